/*
 * A street-view shop sprite with its own Go button and hint arrow, all built and wired into the
 * scene by the constructor. A tap that the street's scroll detector does not take toggles the Go
 * button. Showing it stores this shop in Globals.ShopVisited after the street clears its go
 * buttons, and hiding it resets ShopVisited to 0. Pressing the Go button calls goToStore with this
 * shop's number.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.StreetScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.streetview;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class StreetShop extends Sprite {
	private Scene mScene;
	private StreetScene mStreet;
	private int mShopNum;
	private List<Sprite> mShopItems;
	public AnimatedSprite  mGoButton;
	private Sprite mHintArrow;
	
	/**
	 * Go button position in the shop's local space; the hint arrow is placed relative to it.
	 */
	private float pGoX,pGoY;
	
	TexturePackTextureRegionLibrary mStreetLib;
	private SurfaceScrollDetector mScrollDetector;
	
	public StreetShop(float pX, float pY, TextureRegion pTextureRegion, TexturePackTextureRegionLibrary pStreetTextureLib, int shopNum,
			float goX,float goY,
			Scene pScene,StreetScene pStreet) {
		super(pX, pY, pTextureRegion);
		this.mScene = pScene;
		this.mStreet = pStreet;
		this.mShopNum = shopNum;
		this.mShopItems = this.mStreet.mUIItems;
		this.mStreetLib = pStreetTextureLib;
		this.mScrollDetector = this.mStreet.mScrollDetector;
		// Children inherit this scale.
		this.setScale(0.67f);
		pGoX = goX;
		pGoY = goY;
		

		// Arrow bobs 15 units between goY+50 and goY+65 each second, looping with sine easing; for
		// goY 100 it swings between 150 and 165.
		mHintArrow = new Sprite(pGoX+10,pGoY+50,Globals.commonUI.get(CommonUI.HINT_ARROW_ID));
		mHintArrow.registerEntityModifier(new LoopEntityModifier(new PathModifier(1, new PathModifier.Path(3)
		  .to(pGoX+10, pGoY+50+15)
		  .to(pGoX+10, pGoY+50)
		  .to(pGoX+10, pGoY+50+15),null,
	      new PathModifier.IPathModifierListener() {
	          @Override
	          public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
	          }

	          @Override
	          public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
	          }

	          @Override
	          public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
	          }

	          @Override
	          public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
	          }
	      },EaseSineInOut.getInstance())));
		
		// The 2-by-1 split gives two frames, and animate(200) shows each for 200 ms.
		TextureRegion goTR = this.mStreetLib.get(streetview.GOBUTTON_ID);
		// Splits goTR into 2 columns by 1 row. animate(200) switches frames every 200 ms.
		final TiledTextureRegion goTTR = new TiledTextureRegion(goTR.getTexture(), goTR.getTexturePositionX(), goTR.getTexturePositionY(), goTR.getWidth(), goTR.getHeight(), 2, 1);		
		
		mGoButton = new AnimatedSprite(goX,goY,goTTR){		    
        	// Fires on finger down, not release, and consumes every touch.
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
        		if(pSceneTouchEvent.isActionDown()){
        			Log.d("Shop","Do button is touched");
        			mStreet.goToStore(mShopNum);
               }
		       return true;
	           
        	}
		};
		// Offsets the shop's 0.67 scale: 0.67 × 1.34 ≈ 0.90 of texture size on screen.
		this.mGoButton.setScale(1.34f);
		this.mGoButton.animate(200);
		// Button and arrow start hidden; a tap on the shop reveals the button.
		this.mGoButton.setVisible(false);
		this.attachChild(this.mGoButton);
		
		mHintArrow.setVisible(false);
		this.attachChild(mHintArrow);
		
		this.mScene.registerTouchArea(this.mGoButton);
		this.mScene.registerTouchArea(this);
		// The shop adds itself to the scene, so callers must not attach it again.
		this.mScene.attachChild(this);
		
		// List.add at an index needs mShopNum between 0 and the current list size or it throws
		// IndexOutOfBoundsException; later entries shift up one.
		this.mStreet.mUIItems.add(mShopNum,this);
	}
	
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

		// Only a touch the scroll detector does not handle counts as a tap on the shop.
		final boolean handled = this.mStreet.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		if (!handled){
			Globals.SoundManager.getSound("Click").play();
         	Log.v("debug","not handled y="+pTouchAreaLocalY);
         	
         	Log.v("Shop Touched", Integer.toString(Globals.ShopVisited));
         	// A tap while the button shows hides it and clears the selection.
         	if(this.mGoButton.isVisible()){
         		Log.d("GoButton is visible","Turn invisible and reset to shop view");
         		Globals.ShopVisited = 0;
         		this.mGoButton.setVisible(false);
         		mScene.unregisterTouchArea(this.mGoButton);
         		
         	}else {
         		Log.d("Register button","register button");
         		Globals.ShopVisited = mShopNum;
         		// The street clears its go buttons before this one is registered and shown.
         		this.mStreet.clearGoButtons();
         		
         		mScene.registerTouchArea(this.mGoButton);
             	this.mGoButton.setVisible(true);
             
         }
         }
		
        return true;
        
	}
	

	/**
	 * The arrow starts hidden; this is its only visibility switch.
	 */
	public void setHintArrowVisible(boolean vis) {
		this.mHintArrow.setVisible(vis);
	}
	
	
	
}
