/*
 * Builds the fashion-shop backdrop on top of MakeupScene. Each constructor runs the superclass
 * constructor, replaces mScene with a new Scene, and calls loadBackground. loadBackground loads
 * one JPEG asset into its own texture atlas and makes it that scene's background.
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

public class FashionShopScene extends MakeupScene { 

	public FashionShopScene(Context context, Engine engine, Camera camera){
		super(context, engine, camera);
		mScene = new Scene();
		loadBackground();
	}
	
	public FashionShopScene(Context context, Engine engine, Camera camera, int[] catidlist) {
		super(context, engine, camera, catidlist);
		mScene = new Scene();
		loadBackground();
	}
	
	/**
	 * mScene must be assigned before this runs, as both constructors ensure, since the background
	 * is set on it. Every call creates and loads a further 512x512 atlas, with the image at offset
	 * 0,0.
	 */
	public void  loadBackground(){
		BitmapTextureAtlas mBackgroundTexture = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
    	// This base path is static state of the region factory and stays in force for later asset
    	// loads made anywhere.
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
		TextureRegion mTitleBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackgroundTexture, mContext, "pv_BGFASHION.jpg", 0, 0);

	    mEngine.getTextureManager().loadTexture(mBackgroundTexture);

		SpriteBackground titlebackground = new SpriteBackground(new Sprite(0, 0,mTitleBackgroundTextureRegion));
		
		mScene.setBackground(titlebackground);
		// Once this method returns, the inherited list holds the only reference this object keeps
		// to the atlas.
		mBitmapTextureAtlasList.add(mBackgroundTexture);
	}

}
