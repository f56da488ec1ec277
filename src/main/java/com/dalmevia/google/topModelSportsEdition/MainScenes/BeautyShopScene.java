/*
 * Builds the beauty-shop backdrop on top of MakeupScene. Each constructor runs the superclass
 * constructor, replaces mScene with a new Scene, and calls loadBackground. loadBackground loads
 * one JPEG asset into its own texture atlas and sets it as that scene's background.
 */
package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BeautyShopScene extends MakeupScene{
	
	
	public BeautyShopScene(Context context, Engine engine, Camera camera){
		super(context, engine, camera);
		mScene = new Scene();
		loadBackground();
	}
	
	public BeautyShopScene(Context context, Engine engine, Camera camera, int[] catidlist) {
		super(context, engine, camera, catidlist);
		mScene = new Scene();
		loadBackground();
	}
	
	/**
	 * mScene must already be assigned, as both constructors do first, because the background is
	 * set on it. Each call creates and loads another 512x512 atlas, with the image placed at its
	 * top-left corner.
	 */
	public void  loadBackground(){
		BitmapTextureAtlas mBackgroundTexture = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
    	// The asset base path is a static setting of the region factory, so it stays
    	// "gfx/background/" for any later createFromAsset call elsewhere.
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
		TextureRegion mTitleBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackgroundTexture, mContext, "pv_BGMAKEUP.jpg", 0, 0);

	    mEngine.getTextureManager().loadTexture(mBackgroundTexture);

		SpriteBackground titlebackground = new SpriteBackground(new Sprite(0, 0,mTitleBackgroundTextureRegion));
		
		mScene.setBackground(titlebackground);
		// The local atlas reference ends here, so the inherited list is this object's only handle
		// on it.
		mBitmapTextureAtlasList.add(mBackgroundTexture);
	}
	
}
