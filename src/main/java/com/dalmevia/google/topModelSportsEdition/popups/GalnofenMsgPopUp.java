/*
 * Shows a one-button message popup as a child scene over another scene. The constructor builds a
 * framed panel with bling and gloss sprites and an empty centered title. Pressing the yes item
 * plays a click and clears the host scene's child scene. updatePopUp sets the message and
 * re-centers it inside the bling sprite, so call it whenever the text changes. setScene changes
 * which scene gets cleared, so one instance can be reused from different scenes.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;

public class GalnofenMsgPopUp extends MenuScene {
	protected static final int MENU_YES = 0;

	private Scene mScene;
    private SpriteMenuItem mYes;
    private Sprite bling;
    private ChangeableText mTitle;
	public Sprite exitBtn;

    public GalnofenMsgPopUp(final Camera pCamera, final Scene pScene) {
    	super(pCamera);
    	
    	this.mScene = pScene;

    	
        this.mYes = new SpriteMenuItem(MENU_YES, Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID));
    	
    	// The outer frame sits at (10,160) and is 300x190. The inner bg is inset 10 on every side,
    	// which makes it 280x170 in the frame's local coordinates.
    	final Rectangle border = new Rectangle(10, 160.0f, 300.0f, 190.0f);
    	border.setColor(1.0f, 0.4f, 1.0f);
    	final Rectangle bg = new Rectangle(10.0f, 10.0f, border.getWidth() - 20.0f, border.getHeight() - 20.0f);
    	bg.setColor(0.8f, 0.4f, 1.0f);
    	border.attachChild(bg);

    	
    	// The bling is placed at the frame origin plus 10, at (20,170), and sized 280x170, so it
    	// lies exactly over the inner bg. The gloss, as its child at (0,0), covers the same area.
    	bling = new Sprite(20.0f, 170.0f, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
    	bling.setSize(border.getWidth() - 20.0f, border.getHeight() - 20.0f);
    	
		final Sprite gloss = new Sprite(0.0f, 0.0f, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth() - 20.0f, border.getHeight() - 20.0f);
		bling.attachChild(gloss);
    	
    	//TitleText
    	mTitle = new ChangeableText(0, 0, Globals.JobFont, "", HorizontalAlign.CENTER, 400);
    	mTitle.setColor(0.5f, 0.0f, 0.5f);
    	
        this.setBackgroundEnabled(false);
        
        this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
                        switch(pMenuItem.getID()) {
                        case MENU_YES:
                        
                        	Debug.d("APO: GalnofenMsgPopUp YES");
                        	Globals.SoundManager.getSound("Click").play();                        	
                        	// Clears the child scene of mScene, which is the scene passed to the
                        	// constructor or the one given last to setScene.
                        	mScene.clearChildScene();
                        	
                            return true;
                        default:
                                return false;
                        }
                }
        });
        
    	bling.attachChild(mTitle);
        this.attachChild(border);
        this.attachChild(bling);
        this.addMenuItem(mYes);
        
        // Centers the yes item horizontally over the bling in scene coordinates. With a 60-wide
        // item, x = 140 - 30 + 20 = 130. The fixed y of 290 lies in the lower part of the frame,
        // which spans 160..350.
        mYes.setPosition(bling.getWidth()/2.0f-mYes.getWidth()/2.0f+bling.getInitialX(), 290);
    }
    public void setScene(Scene ms){
    	mScene = ms;
    }
    public void updatePopUp(String msg){
    	mTitle.setText(msg);
    	// The title is a child of the bling, so its coordinates are relative to the bling, and it
    	// is centered and then raised 30. For a 100x20 text: x = 140 - 50 = 90, y = 85 - 10 - 30 =
    	// 45. This must run after setText because it uses the new width.
    	mTitle.setPosition(bling.getWidth()/2.0f-mTitle.getWidth()/2.0f, bling.getHeight()/2.0f-mTitle.getHeight()/2.0f-30);
    }
}
