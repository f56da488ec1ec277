/*
 * A makeup scene whose only addition is its background image. Both constructors call the parent
 * constructor, replace mScene with a new Scene, and set the background on that new scene.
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

public class TuzkiShopScene extends MakeupScene {
	
	public TuzkiShopScene(Context pContext, Engine pEngine, Camera pCamera) { 
		   super(pContext, pEngine, pCamera);
		   
		   mScene = new Scene();
		   this.loadBackground();
	       
	}
	public TuzkiShopScene(Context pContext, Engine pEngine, Camera pCamera, int[] catIDToAdd) { 
		  super(pContext, pEngine, pCamera, catIDToAdd);
		   
		   mScene = new Scene();
		   this.loadBackground();
	       
	}

	@Override
	public void loadBackground() {
		
	    // Loads the background jpg at 0,0 into a 512×512 atlas and uploads it to the texture
	    // manager. The atlas is recorded in mBitmapTextureAtlasList so it can be unloaded later.
	    final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
	    final TextureRegion textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, mContext, "pv_BGTUZKI.jpg", 0, 0);
	    mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
	    final SpriteBackground spriteBackground = new SpriteBackground(new Sprite(0, 0, textureregion));
	        
		mScene.setBackground(spriteBackground);
		mBitmapTextureAtlasList.add(bitmapTextureAtlas);
		
	}

}
