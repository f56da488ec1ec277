/*
 * Builds the title screen. loadScene creates the Scene once and gives it a full-screen image
 * background loaded from assets under gfx/. loadTitleAnimation then adds two touchable sprites to
 * that scene: an animated tap icon that switches to the home scene, and a labelled rate button
 * that opens the app rater popup. loadTitleAnimation uses mScene, so loadScene must run first.
 */
package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.spritesheets.galnofenBtns;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class StartScene extends GameScene {

	public StartScene( Context context, Engine engine, Camera camera ) {
		super( context, engine, camera );
	}
	
	@Override
	public void loadSceneResource() {

	}

	@Override
	public void loadScene() {
		// The null check makes repeat calls reuse the existing scene, so the background texture is
		// only loaded once.
		if ( mScene == null ) {		
			mScene = new Scene( );
			loadBackground( );
		}
	}	

	private ITexture animationSpritesheetTexture;
	private TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary;
	@Override
	public void disposeSceneResource() {

	}

	@Override
	public void loadBackground() {
		final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas( 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath( "gfx/" );
		TextureRegion  titleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset( bitmapTextureAtlas, mContext, "title/title_screen_en_00047.jpg", 0, 0 );
		// The atlas must be loaded into the engine's texture manager before the sprite that uses
		// it can draw.
		mEngine.getTextureManager( ).loadTexture( bitmapTextureAtlas );
	
		SpriteBackground mSpriteBG = new SpriteBackground(new Sprite( 0, 0, titleTextureRegion ) );
		mScene.setBackground( mSpriteBG );
	}
	
	/**
	 * Each call creates new atlases and attaches another set of sprites and touch areas to the
	 * scene.
	 */
	public void loadTitleAnimation(){

		BitmapTextureAtlas tapIconTextureAtlas = new BitmapTextureAtlas( 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Cutting the image into 1 column by 2 rows gives the two tiles that the animation cycles
		// through.
		final TiledTextureRegion tapIconTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tapIconTextureAtlas, mContext, "title/tapIcon_en.png", 0, 0, 1, 2);
		mEngine.getTextureManager( ).loadTexture( tapIconTextureAtlas );

		final AnimatedSprite taptostart = new AnimatedSprite( 160, 336, tapIconTextureRegion )
		{	
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,	float pTouchAreaLocalY) {	 
				 // Reacting only to the down action means one tap triggers one scene change, not
				 // one each for down, move and up.
				 if (pSceneTouchEvent.isActionDown()) {	  
					 ((TopModelActivity) mContext).changeSceneToHome( );
				 }		 
				 return true; 
			}

		};
		// This replaces the x given to the constructor so the icon is centred on x=160: a width of
		// 100 puts its left edge at 110.
		taptostart.setPosition(160 - taptostart.getWidth()/2, 336 );
		mScene.attachChild( taptostart );
		// Each of the two tiles is shown for 300 ms in a loop.
		taptostart.animate(300);
		// Without registering the touch area, onAreaTouched is never called.
		mScene.registerTouchArea( taptostart );
		
		final Sprite rateBtn = new Sprite( 260, 10, Globals.galnofenBtnsLib.get( galnofenBtns.ICON_RATE_ID ) ){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,	float pTouchAreaLocalY) {	
				
				 if (pSceneTouchEvent.isActionDown()) {	
					 ((TopModelActivity) mContext).openAppRaterPopUp();
				 }		
				 return true; 
			}
		};
		
		Text mRateText = new Text( 0, 0, Globals.DefaultFont, Globals.TopModelActivity.getResources( ).getString( R.string.rate ), HorizontalAlign.CENTER );;
		// Colour components are floats in the range 0 to 1.
		mRateText.setColor( 0.023529412f, 0.149019608f, 0.356862745f);
		// The text is a child of the button, so these are button-local coordinates: centred
		// horizontally and 26 px down from the button's top.
		mRateText.setPosition( rateBtn.getWidth( )/2 -  mRateText.getWidth( )/2,26 );
		rateBtn.attachChild( mRateText );
		// The scale also shrinks the attached text, because children scale with their parent.
		rateBtn.setScale( 0.9f );
		
		mScene.registerTouchArea( rateBtn);
		mScene.attachChild( rateBtn );

	}
	
	public void unloadresource( ){

	}
}
