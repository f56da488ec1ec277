/*
 * Shows a popup telling the player they lack points, as a child scene of mScene. The add-points
 * item refreshes Globals.BuyPointMenu and shows it as the new child scene. The close item can
 * first run the makeup scene's post-leaving step. That step runs only when a caller set
 * mOnLeadving before showing the popup. The flag is reset on close, so each showing has to set it
 * again.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.topBar;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;

public class NotEnoughMenu extends MenuScene{
private final int MENU_ADDPOINT = 0;
private final int MENU_CANCEL = 1;
private SpriteMenuItem mAddPoint;
private SpriteMenuItem mCancel;

private boolean mOnLeadving = false;

private Scene mScene;

public NotEnoughMenu(Camera pCamera, Scene pScene){
	super(pCamera);
	mScene = pScene;
	
	// The frame is 260x295 at (30,70). The inner bg, inset 10, is 240x275 in the frame's local
	// coordinates.
	final Rectangle border = new Rectangle(30, 70.0f, 260.0f, 295.0f);
	border.setColor(1.0f, 0.4f, 1.0f);
	final Rectangle bg = new Rectangle(10.0f, 10.0f, border.getWidth() - 20.0f, border.getHeight() - 20.0f);
	bg.setColor(0.8f, 0.4f, 1.0f);
	border.attachChild(bg);
	
	// The bling at the frame origin plus 10, (40,80), with the same 240x275 size, lies exactly
	// over the inner bg.
	final Sprite bling = new Sprite(40, 80.0f, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
	bling.setSize(border.getWidth() - 20.0f, border.getHeight() - 20.0f);
	
	final Sprite gloss = new Sprite(0.0f, 0.0f, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
	gloss.setSize(border.getWidth() - 20.0f, border.getHeight() - 20.0f);
	bling.attachChild(gloss);
	
	// The coin and the message are children of the bling, so their coordinates are relative to it.
	final Sprite coin = new Sprite(90.0f, 50.0f, Globals.topBar.get(topBar.COIN_ID));
	
	//NoCoinsText
	final Text notenoughtext = new Text(45.0f, 120.0f,Globals.JobFont,  Globals.TopModelActivity.getResources().getString(R.string.notenoughpoints), HorizontalAlign.CENTER);
    // Centers the message in the 240-wide bling: x = 120 - width/2, at y 120 below the coin.
    notenoughtext.setPosition((bling.getWidth()/2.0f-(notenoughtext.getWidth()/2.0f)), 120.0f);

	
	this.mCancel = new SpriteMenuItem(MENU_CANCEL, Globals.commonUI.get(CommonUI.POPUPCLOSE_ID));

	// The coin-plus icon is offset up and to the left of the add-points item's origin and scaled
	// to 0.7.
	final Sprite addCoin = new Sprite(-62.0f,-14.0f,Globals.topBar.get(topBar.ADDCOIN2_ID));
	addCoin.setScale(0.7f);
    this.mAddPoint = new SpriteMenuItem(MENU_ADDPOINT, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
    
    //AddPointsText
    final Text addCoinsTxt = new Text(5.0f, 7.0f,Globals.DefaultFont,Globals.TopModelActivity.getResources().getString(R.string.addpoints), HorizontalAlign.CENTER);
    addCoinsTxt.setColor(1.0f, 0.0f, 0.8f);
    mAddPoint.attachChild(addCoinsTxt);
    
    this.mAddPoint.attachChild(addCoin);
    
    this.attachChild(border);
    this.attachChild(bling);

    bling.attachChild(coin);
    bling.attachChild(notenoughtext);
    
    
    this.addMenuItem(mAddPoint);
    this.addMenuItem(mCancel);

    this.setBackgroundEnabled(false);
    // Shrinks close to 29x29 and sets it at (50,90), inside the top-left corner of the bling at
    // (40,80).
    this.mCancel.setSize(29.0f, 29.0f);
    this.mCancel.setPosition(50.0f, 90.0f);
    this.mAddPoint.setPosition(130.0f, 290.0f);

    this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
                    switch(pMenuItem.getID()) {
                    case MENU_ADDPOINT:
                            // This popup is cleared before the buy-points menu is attached,
                            // because a scene holds one child scene at a time. The point count is
                            // refreshed and the animation set before it appears.
                            mScene.clearChildScene();
                            Globals.BuyPointMenu.updateCurrentPoints();
                            Globals.BuyPointMenu.setAnimation();
                    		// The flags false, true, true keep the parent drawing under the buy
                    		// menu while its updates and touches are stopped.
                    		mScene.setChildScene(Globals.BuyPointMenu, false, true, true);
                            return true;
                            
                    case MENU_CANCEL:
                    	// The makeup scene's post-leaving step runs only when the flag was set
                    	// before this popup was shown.
                    	if(mOnLeadving){
                    		Globals.MakeupScene.onPostLeavingScene();
                    	}
                    	// The flag is reset before clearing, so a later showing without
                    	// setmOnLeadving(true) skips the makeup step.
                    	setmOnLeadving(false);
                    	mScene.clearChildScene();
						return true;

                    default:
                            return false;
                    }
            }
    });
}

/**
 * Reports the flag that decides whether closing triggers the makeup scene's post-leaving step.
 */
public boolean ismOnLeadving() {
	return mOnLeadving;
}

public void setmOnLeadving(boolean mOnLeadving) {
	this.mOnLeadving = mOnLeadving;
}



}
