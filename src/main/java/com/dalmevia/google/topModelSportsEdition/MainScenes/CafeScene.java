/*
 * Runs the café screen. loadSceneResource parses a TexturePacker sheet from assets and loads its
 * texture. loadScene then builds a new Scene with the sheet's background, a centred menu panel
 * holding three food items, and exit and job buttons that switch the activity's scene when
 * touched. The background and the items both read the region library, so loadSceneResource must
 * run before loadScene. resetScene moves the shared Globals.Hub onto this scene and rechecks each
 * item's buy button.
 */
package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;

import com.dalmevia.google.topModelSportsEdition.CafeItemSprite;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.popups.EnergyFullPopUp;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CafeView;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class CafeScene extends GameScene{
	private ITexture cafeSpritesheetTexture;
	private TexturePackTextureRegionLibrary mCafeLibrary;
	public EnergyFullPopUp mEnergyFullPopUp;
	private CafeItemSprite coffee;
	private CafeItemSprite sandwich;
	private CafeItemSprite pasta;
	
	private Sprite menuBg ;
	
	public CafeScene(Context context, Engine engine, Camera camera) {
		super(context, engine, camera);
	}

	@Override
	public void loadSceneResource() {
		// If the XML fails to parse, the exception is only printed and mCafeLibrary keeps its
		// previous value. On a first call that value is null, so the following loadScene would
		// fail on its first region lookup.
		try {
			TexturePackLoader cafeTexturePackLoader = new TexturePackLoader(mContext, "spritesheets/");
			TexturePack cafeTexturePack = cafeTexturePackLoader.loadFromAsset(mContext, "CafeView.xml");
			
			cafeSpritesheetTexture = cafeTexturePack.getTexture();
			
		    mCafeLibrary = cafeTexturePack.getTexturePackTextureRegionLibrary();		//spritesheet resource
		    
		    mEngine.getTextureManager().loadTexture(cafeSpritesheetTexture);
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadScene() {
		
		mScene = new Scene();

		// loadBackground sets the background on mScene, so the new Scene has to be created just
		// before it.
		loadBackground();
		
		TextureRegion menuBgTR = mCafeLibrary.get(CafeView.CAFE_MENU_BG_EN_ID);
		// Centred horizontally and 50 down.
		menuBg = new Sprite(mCamera.getWidth()/2-menuBgTR.getWidth()/2, 50, menuBgTR);
		
		// menuBg must exist before this call because the items are attached to it as children.
		loadCafeItems();
		
		Sprite exitBtn = new Sprite(-7f,22, Globals.commonUI.get(CommonUI.OUT_ID))
		{
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			 float pTouchAreaLocalX, float pTouchAreaLocalY) {
			  if(pSceneTouchEvent.isActionDown())
			  {
				  ((TopModelActivity)mContext).changeSceneToStreet();  
			   
			  }
			  // Returning true for every event, not only action down, marks each touch on the
			  // button as handled.
			  return true;
			 }
			}; 
		exitBtn.setScale(0.7f);
		mScene.registerTouchArea(exitBtn);
		
		
		// The x places the button's right edge 7 pixels past the camera's right edge, mirroring
		// the exit button's -7 on the left. For example, a 480-wide camera and a 100-wide region
		// give x = 480 - 100 + 7 = 387.
		Sprite jobBtn = new Sprite(mCamera.getWidth()-Globals.commonUI.get(CommonUI.JOB_EN_ID).getWidth()+7f,22, Globals.commonUI.get(CommonUI.JOB_EN_ID))
		{
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			 float pTouchAreaLocalX, float pTouchAreaLocalY) {
			  if(pSceneTouchEvent.isActionDown())
			  {
				  
				  ((TopModelActivity)mContext).changeSceneToJob();  
			   
			  }
			  return true;
			 }
			}; 
		jobBtn.setScale(0.7f);
		mScene.registerTouchArea(jobBtn);
		
		
		// Children are drawn in attach order, so both buttons are drawn over the menu panel.
		mScene.attachChild(menuBg);
		mScene.attachChild(exitBtn);
		mScene.attachChild(jobBtn);
		
		// The popup is built only after every child is attached, and it is given this scene and
		// engine.
		mEnergyFullPopUp= new EnergyFullPopUp(mCamera, mScene, mContext, mEngine);
	}
	
	private void loadCafeItems() {
		// Item coordinates are relative to menuBg, so the three items form a column 19 pixels in
		// from the panel's left edge at y 80, 190 and 310. Passing CafeScene.this gives each item
		// a reference back to this scene.
		coffee = new CafeItemSprite(19, 80, mCafeLibrary.get(CafeView.COFFEE_ID), mCafeLibrary, Globals.TopModelActivity.getResources().getString(R.string.coffee), 1, 10, mScene, CafeScene.this);
		menuBg.attachChild(coffee);
		
		sandwich = new CafeItemSprite(19, 190, mCafeLibrary.get(CafeView.SANDWICH_ID), mCafeLibrary, Globals.TopModelActivity.getResources().getString(R.string.sandwich), 10, 90, mScene, CafeScene.this);
		menuBg.attachChild(sandwich);
		
		pasta = new CafeItemSprite(19, 310, mCafeLibrary.get(CafeView.PASTA_ID), mCafeLibrary, Globals.TopModelActivity.getResources().getString(R.string.pasta), 50, 400, mScene, CafeScene.this);
		menuBg.attachChild(pasta);
	}
	
	/**
	 * Depends on loadScene having created the three items; before that these fields are null.
	 */
	public void updateBuyButtons() {
		coffee.checkBuyButtonEnabled();
		sandwich.checkBuyButtonEnabled();
		pasta.checkBuyButtonEnabled();
	}

	/**
	 * Nothing is released here, so the café texture stays loaded in the engine's texture manager.
	 */
	@Override
	public void disposeSceneResource() {
		
	}

	@Override
	public void loadBackground() {
		SpriteBackground cafeBackground = new SpriteBackground(new Sprite(0, 0,mCafeLibrary.get(CafeView.CAFE_BG_ID)));
		mScene.setBackground(cafeBackground);
	}
	
	public void resetScene() {
		if (Globals.Hub.hasParent()) {
			// The hub may still be attached to another scene. It is detached while holding the
			// lock on that parent's child list, and the cast requires that parent to be a Scene.
			synchronized (((Scene)Globals.Hub.getParent()).getChildren()) {
				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();
			}
		}
		Globals.Hub.attachHub(mScene);
		updateBuyButtons();
		// Re-sorts the scene's children by Z index once the hub has been added.
		mScene.sortChildren();
	}
}
