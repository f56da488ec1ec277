/*
 * Builds a static spa info popup as a tree of entities. A pink border and fill rectangle sit
 * behind a bling sprite, and the bling carries the gloss, the title, the facial treatment text, an
 * hourglass with a fixed 10Min label, and +10 exp and +10 coin labels. The only behaviour is the
 * check button: a press hides the SpaScene's facialPopUp and calls resetMask on that scene.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.SpaScene;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.SpaView;
import com.dalmevia.google.topModelSportsEdition.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class FacialInfoPopUp extends Entity
{
	/**
	 * This sprite receives touches only once some scene registers it as a touch area, and this
	 * class never registers it.
	 */
	public Sprite checkBtn;
	private SpaScene  	mSpaScene;
	private TexturePackTextureRegionLibrary	mSpaLib;
	
	public FacialInfoPopUp(final float pX, final float pY, 
			TexturePackTextureRegionLibrary pTextureLib,
			Scene pScene, SpaScene spaScene){
		super(pX, pY);
		this.mSpaLib = pTextureLib;
		this.mSpaScene = spaScene;
		
		///// bling
		final Sprite bling = new Sprite(0,0,Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		
		///gloss
		final Sprite gloss = new Sprite(0, 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		bling.attachChild(gloss);
			
		//// Background
		final Rectangle bg = new Rectangle(10, 10, bling.getWidth(), bling.getHeight()); 
		bg.setColor(0.8f,0.4f,1.f);
				
		////border
		final Rectangle border = new Rectangle(-10, -10, bling.getWidth()+20, bling.getHeight()+20); 
		border.setColor(1.f,0.4f,1.f);
		border.attachChild(bg);
		
		//// Spa Title
		Text title = new Text(110, 30, Globals.JobFont, 
				Globals.TopModelActivity.getResources().getString(R.string.spa),
				HorizontalAlign.CENTER);
		title.setColor(0.2f, 0.0f, 0.4f);
		
		
		////// come back text
		final Text comeBackText = new Text(5, 135, Globals.DefaultFont, 
				Globals.TopModelActivity.getResources().getString(R.string.facialtreatment),
				HorizontalAlign.CENTER);
		comeBackText.setColor(1.f, 0.8f, 1.f);
		// Recentres the text on the bling once its rendered width is known; for example, a
		// 240-wide bling and 100-wide text give x = 120 - 50 = 70.
		comeBackText.setPosition((bling.getWidth()/2) - (comeBackText.getWidth()/2), 135);
		
		final TextureRegion arrTR = Globals.commonUI.get(CommonUI.ARROWLR_ID);
		Sprite doubleArr = new Sprite(bling.getWidth()/2 - arrTR.getWidth()/2, 70, arrTR);
		
		
		Sprite hourGlass = new Sprite(20, 78, mSpaLib.get(SpaView.HOURGLASS_ID));
		hourGlass.setScale(0.8f);
		
		final Sprite heart = new Sprite(160, 56, Globals.topBar.get(topBar.EX_ID));
		final Sprite coin = new Sprite(157, 76, Globals.topBar.get(topBar.COIN_ID));
		heart.setScale(0.5f);
		coin.setScale(0.45f);
		
		final Text minText = new Text(45, 84, Globals.JobFont, 
				"10Min",
				HorizontalAlign.CENTER);
		final Text expText = new Text(202, 72, Globals.JobFont, "+ 10", HorizontalAlign.CENTER);
		final Text coinText = new Text(202, 98, Globals.JobFont, "+ 10", HorizontalAlign.CENTER);
		expText.setColor(1.f, 0, 0.6f);
		coinText.setColor(1.f, 1.f, 0);
		
		final TextureRegion checkTR = Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID);
		checkBtn = new Sprite(bling.getWidth()/2 - checkTR.getWidth()/2, bling.getHeight()-50, checkTR){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, final float pTouchAreaLocalY){
				// The popup acts only on the down action, yet move and up events are still
				// consumed because the method always returns true.
				if(pSceneTouchEvent.isActionDown()){
					Log.d("FacialPopUp", "Making facial popup invisible");
					Globals.SoundManager.getSound("Click").play();
					mSpaScene.facialPopUp.setVisible(false);
					mSpaScene.resetMask();
				}				
				return true;
			}
		};
		
		//////////// Finally
		bling.attachChild(expText);
		bling.attachChild(coinText);
		bling.attachChild(minText);
		bling.attachChild(heart);
		bling.attachChild(coin);
		bling.attachChild(hourGlass);
		bling.attachChild(doubleArr);
		bling.attachChild(comeBackText);
		bling.attachChild(title);
		bling.attachChild(checkBtn);
		
		//// Attached
		this.attachChild(border);
		this.attachChild(bling);
		
	}
	
	
}
