/*
 * Shows a small popup that tells the player energy is full, drawn over a parent scene as a menu
 * overlay with only a close button. The constructor loads the lucky draw texture pack from assets
 * and registers its texture with the engine. It then places a resized background, a centered text
 * and the close button. The click listener removes the overlay by clearing the parent scene's
 * child scene.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.content.Context;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.luckydraw;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.util.HorizontalAlign;

public class EnergyFullPopUp extends MenuScene{
	/**
	 * The scene this popup is shown on; its child scene is cleared on close.
	 */
	private Scene mScene;
	private final int MENU_CANCEL = 0; 
	private SpriteMenuItem mCancel;
	
	public EnergyFullPopUp(Camera pCamera, Scene pScene, Context mContext, Engine mEngine) {
		super(pCamera);
		this.mScene = pScene;
		
		TexturePack ldTexturePack = null;
		try {
			// Every construction parses the pack again and loads its texture into the engine's
			// texture manager. A parse failure is only printed, which leaves ldTexturePack null
			// when getTexture is called below.
			ldTexturePack = new TexturePackLoader(mContext, "spritesheets/").loadFromAsset(mContext, "luckydraw.xml");
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		ITexture ldSpritesheetTexture = ldTexturePack.getTexture();
		TexturePackTextureRegionLibrary mLDTextureLib = ldTexturePack.getTexturePackTextureRegionLibrary();	
		mEngine.getTextureManager().loadTexture(ldSpritesheetTexture);
		
		Sprite background = new Sprite(60, 165, mLDTextureLib.get(luckydraw.LUCKYBG01_ID));
		// Forces the panel to 202 by 170 regardless of the region's own size.
		background.setSize(202, 170);
		
		Text energyFulltext = new Text(47, 65, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.energyfull), HorizontalAlign.CENTER);
		energyFulltext.setColor(0.5f, 0.0f, 0.5f);
		// The text is a child of the background, so this centers it within the panel's 202-pixel
		// width in panel coordinates.
		energyFulltext.setPosition((background.getWidth()/2)-energyFulltext.getWidth()/2, 65);			
		mCancel = new SpriteMenuItem(MENU_CANCEL, Globals.commonUI.get(CommonUI.POPUPCLOSE_ID));
		
		this.attachChild(background);
		background.attachChild(energyFulltext);
		this.addMenuItem(mCancel);
		this.setBackgroundEnabled(false);
	
		// x = 30 + 202 = 232, which is left of the panel's right edge at 262, so the button
		// overlaps that corner; y = 160 is 5 pixels above the panel's top.
		mCancel.setPosition(30 + background.getWidth(), 160);
					
		this.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {
    	    @Override
    	    public boolean onMenuItemClicked(
    	            final MenuScene pMenuScene, 
    	            final IMenuItem pMenuItem, 
    	            final float pMenuItemLocalX, 
    	            final float pMenuItemLocalY) {

    	        switch(pMenuItem.getID()) {
    	            case MENU_CANCEL:    	            	
    	            	Globals.SoundManager.getSound("Click").play();
                		// Clearing mScene's child scene removes this overlay.
                		mScene.clearChildScene();
	                    return true;
    	            default:
    	                return false;
    	        }
    	    }
		});				

	}

}
