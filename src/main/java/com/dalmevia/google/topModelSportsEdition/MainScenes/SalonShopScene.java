/*
 * Shows the makeup shop with a salon background: each constructor creates the scene, then loads a
 * single background texture whose atlas is tracked for unloading in the inherited list.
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

public class SalonShopScene extends MakeupScene{

	public SalonShopScene(Context context, Engine engine, Camera camera, int[] catidlist) {
		super(context, engine, camera, catidlist);
		// The scene must exist before loadBackground runs, because that method sets its
		// background.
		mScene = new Scene();
		loadBackground();
	}
	public SalonShopScene(Context context, Engine engine, Camera camera) {
		super(context, engine, camera);
		mScene = new Scene();
		loadBackground();
	}
	
	@Override
	public void loadBackground() {
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is shared factory state, so it stays set to the background folder
		// for later asset loads.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
		TextureRegion textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, mContext, "pv_BGSALON.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
		SpriteBackground mBackground = new SpriteBackground(new Sprite(0, 0, textureregion));
		mScene.setBackground(mBackground);	
		// Registering the atlas lets unloadTexture free it.
		this.mBitmapTextureAtlasList.add(bitmapTextureAtlas);
	}
	
}
