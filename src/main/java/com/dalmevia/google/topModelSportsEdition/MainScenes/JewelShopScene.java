/*
 * Jewellery shop variant of MakeupScene that differs only in its background. Both constructors let
 * MakeupScene do its setup first, then replace mScene with a new Scene and load pv_BGJEWELLERY.jpg
 * into it. The background atlas is added to the inherited mBitmapTextureAtlasList together with
 * the other atlases tracked there.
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

public class JewelShopScene extends MakeupScene{

	public JewelShopScene(Context mContext, Engine mEngine, Camera mCamera) {
		super(mContext, mEngine, mCamera);
		// mScene must exist before loadBackground, which sets the background on it.
		mScene = new Scene();
		loadBackground();
	}
	public JewelShopScene(Context mContext, Engine mEngine, Camera mCamera,int[] catidlist) {
		super(mContext, mEngine, mCamera,catidlist);
		mScene = new Scene();
		loadBackground();
		
	}
	@Override
	public void loadBackground(){
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
		TextureRegion bgtextureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, mContext, "pv_BGJEWELLERY.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
		final SpriteBackground background = new SpriteBackground(new Sprite(0, 0, bgtextureregion));
		mScene.setBackground(background);
		// Recording the atlas lets code that walks the list unload it together with the scene's
		// other textures.
		mBitmapTextureAtlasList.add(bitmapTextureAtlas);
	}
	
}
