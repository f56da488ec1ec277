/*
 * Shows a popup telling the player they lack energy. It offers an add-energy item that clears the
 * host scene's child scene and then calls Globals.JobScene.goToEnergyScene(), and a close item
 * that plays a click and clears the child scene. The constructor loads the luckydraw sprite sheet
 * from assets and registers its texture with the engine before building the background sprite from
 * it. The mOnLeadving flag only has a getter and setter here and is not read inside this class.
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

public class NoEnergyPopUp extends MenuScene{
    private final int MENU_ADDENERGY = 0;
    private final int MENU_CANCEL = 1;
    private SpriteMenuItem mAddEner;
    private SpriteMenuItem mCancel;

    private boolean mOnLeadving = false;
    
    private Scene mScene;
    
    public NoEnergyPopUp(Camera pCamera, Scene pScene, Context mContext, Engine mEngine){
    	super(pCamera);
    	mScene = pScene;
    	
		// Each construction parses luckydraw.xml from the spritesheets/ asset folder again and
		// loads its texture again.
		TexturePack ldTexturePack = null;
		TexturePackLoader ldTexturePackLoader = null;
		try {
			ldTexturePackLoader = new TexturePackLoader(mContext, "spritesheets/");
			ldTexturePack = ldTexturePackLoader.loadFromAsset(mContext, "luckydraw.xml");
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}

		final ITexture ldSpritesheetTexture = ldTexturePack.getTexture();
		final TexturePackTextureRegionLibrary mLDTextureLib = ldTexturePack.getTexturePackTextureRegionLibrary();
		// The texture has to be loaded through the engine's texture manager before sprites made
		// from its regions can be drawn.
		mEngine.getTextureManager().loadTexture(ldSpritesheetTexture);

    	final Sprite background = new Sprite(60.0f, 110.0f, mLDTextureLib.get(luckydraw.LUCKYBG01_ID));
    	// The background is forced to 202x243, whatever the size of the source region.
    	background.setSize(202.0f, 243.0f);

    	final Text notenoughtext = new Text(45.0f, 70.0f,Globals.JobFont,  Globals.TopModelActivity.getResources().getString(R.string.notenoughenergy), HorizontalAlign.CENTER);
        notenoughtext.setColor(0.5f, 0.0f, 0.5f);
        // The text is a child of the background, so this centers it within the background's own
        // coordinates: x = 101 - width/2, y = 70.
        notenoughtext.setPosition((background.getWidth()/2.0f-(notenoughtext.getWidth()/2.0f)), 70.0f);
    	
    	this.mCancel = new SpriteMenuItem(MENU_CANCEL, Globals.commonUI.get(CommonUI.POPUPCLOSE_ID));

    	// The energy icon goes at (15,5) inside the add-energy item, to the left of the label at x
    	// 44.
    	final Sprite addEn = new Sprite(15.0f,5.0f,Globals.commonUI.get(CommonUI.EN_ID));
        mAddEner = new SpriteMenuItem(MENU_ADDENERGY, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
        // Only the width is forced, to 150, so the label and icon fit. The height stays that of
        // the texture region.
        this.mAddEner.setWidth(150.0f);
        
        
        //AddenergyText
        final Text addEnTxt = new Text(44.0f, 7.0f,Globals.DefaultFont,Globals.TopModelActivity.getResources().getString(R.string.addenergy), HorizontalAlign.CENTER);
        addEnTxt.setColor(1.0f, 0.0f, 0.8f);
        mAddEner.attachChild(addEnTxt);
        
        mAddEner.attachChild(addEn);

        this.attachChild(background);
        background.attachChild(notenoughtext);
        this.addMenuItem(mAddEner);
        this.addMenuItem(mCancel);

        this.setBackgroundEnabled(false);
        // Puts close just right of the background's right edge (30 + 202 = 232) and near its top
        // (105, against the background's top at 110).
        this.mCancel.setPosition(30.0f+background.getWidth(), 105.0f);
        // The add-energy item sits at (80,290), inside the lower part of the background, which
        // spans y 110..353.
        this.mAddEner.setPosition(80.0f, 290.0f);

        this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
                        switch(pMenuItem.getID()) {
                        case MENU_ADDENERGY:
                                // The popup is removed from mScene before switching, so it is not
                                // left attached when the energy scene takes over. Unlike cancel,
                                // this path plays no click sound.
                                mScene.clearChildScene();
                                Globals.JobScene.goToEnergyScene();
                                
                                return true;
                                
                        case MENU_CANCEL:
                        	Globals.SoundManager.getSound("Click").play();
                        	mScene.clearChildScene();
							return true;

                        default:
                                return false;
                        }
                }
        });
    }

	/**
	 * Holds a flag that callers set and read; nothing in this class acts on it.
	 */
	public boolean ismOnLeadving() {
		return mOnLeadving;
	}

	public void setmOnLeadving(boolean mOnLeadving) {
		this.mOnLeadving = mOnLeadving;
	}
    
    


}
