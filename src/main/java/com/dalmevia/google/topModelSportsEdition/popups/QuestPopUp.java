/*
 * Shows the current quest as a sliding popup. It holds a background sprite with description,
 * reward and progress texts, a completed badge and a two-frame OK button that plays a click and
 * clears mScene's child scene. updateQuest fills the texts and badge from Globals.CurrentQuest,
 * Globals.QUESTPROGCOUNT and Configuration.QUESTDATA, and also rebinds the host scene, so call it
 * before each showing. addReward pays the quest's reward only when progress equals the target
 * count. setAnimation slides the popup in from y 480.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.opengl.GLES10;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.QuestManager;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Quest;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class QuestPopUp extends MenuScene{
	
	protected static final int MENU_OK = 0;

	private Scene mScene;
	private final AnimatedSpriteMenuItem mOK;
    private Sprite mBg;
    private Sprite mComplete;
    private ChangeableText mQuestText;
    private ChangeableText mRewardText;
    private ChangeableText mProgressText;

    public QuestPopUp(final Camera pCamera, final Scene pScene) {
    	super(pCamera);
    	
    	this.mScene = pScene;
    	
        final TextureRegion   okTR =   Globals.QuestLib.get(Quest.OKBUTTONANIM_ID);
        // Splits the single OK region into 1 column by 2 rows. Tile 0 is the normal look and tile
        // 1 the pressed look.
        final TiledTextureRegion okTTR = new TiledTextureRegion(okTR.getTexture(),   okTR.getTexturePositionX(),   okTR.getTexturePositionY(), 	okTR.getWidth(),   okTR.getHeight(),   1, 2);
        
        this.mOK = new AnimatedSpriteMenuItem(MENU_OK, okTTR) {
                @Override
                public void onSelected() {
                	// Swaps to the pressed frame while the item is selected; onUnselected swaps
                	// back to tile 0.
                	setCurrentTileIndex(1);
                    super.onSelected();
                }

                @Override
                public void onUnselected() {
                	setCurrentTileIndex(0);
                    super.onUnselected();
                }
        };
               
        final TextureRegion bgTR = Globals.QuestLib.get(Quest.QUEST03_EN_ID);
        // Centers the background horizontally on the camera, x = cameraWidth/2 - bgWidth/2, at y
        // 60. All texts and the badge are its children.
        mBg = new Sprite((mCamera.getWidth()/2.0f-bgTR.getWidth()/2), 60, bgTR);
                        
        mComplete = new Sprite(12.0f, 60.0f,Globals.QuestLib.get(Quest.COMPLETED_EN_ID));
        
        //Quest description
        mQuestText = new ChangeableText(30.0f, 45.0f,Globals.JobFont, "Buy 3 items", HorizontalAlign.LEFT, 50);
        
        //Reward text
        mRewardText = new ChangeableText(93.0f, 289.0f,Globals.DefaultFont, "200 Points", HorizontalAlign.LEFT, 11);
        
        //Progress Text
        mProgressText = new ChangeableText(93.0f, 319.0f,Globals.DefaultFont, "0/3", HorizontalAlign.LEFT, 6);
        
        mRewardText.setColor(0.8f, 0.4f, 0.8f);
        mProgressText.setColor(0.8f, 0.4f, 0.8f);
        
        this.setBackgroundEnabled(false);

        this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
                	
                    switch(pMenuItem.getID()) {
	                    case MENU_OK:
	                    
		                	Globals.SoundManager.getSound("Click").play();
		                	
		                	mScene.clearChildScene();

		    				return true;

                        default:
                                return false;
                    }
                }
        });
           	       
        // Standard alpha blending, so the button's transparent pixels show what is behind it.
        this.mOK.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);

        
        //Attach items
        mBg.attachChild(mQuestText);
        mBg.attachChild(mRewardText);
        mBg.attachChild(mProgressText);
        mBg.attachChild(mComplete);
        this.attachChild(mBg);
        this.addMenuItem(mOK);
        mOK.setPosition(197.0f, 351);

    }
    public void updateQuest(Scene s){
    	mScene = s;
    	// Reward text: a reward of 200 gives "200 " followed by the localized points string.
    	mRewardText.setText(Integer.toString(Configuration.QUESTDATA[Globals.CurrentQuest].reward)+ " "+Globals.TopModelActivity.getResources().getString(R.string.points));
    	// Progress text: a count of 2 on a target of 3 gives "2/3".
    	mProgressText.setText(Integer.toString(Globals.QUESTPROGCOUNT[Globals.CurrentQuest])+"/"+Integer.toString(Configuration.QUESTDATA[Globals.CurrentQuest].count));
    
		// Shows the all-quests-done message only when the current quest is the last entry of
		// QUESTDATA and its count has reached the target. With 5 quests, that means CurrentQuest 4
		// and progress equal to count. The badge is hidden in that case.
		if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest]==Configuration.QUESTDATA[Globals.CurrentQuest].count && Globals.CurrentQuest==Configuration.QUESTDATA.length-1){
	    	mQuestText.setText(Globals.TopModelActivity.getResources().getString(R.string.questscomplete));
	    	mComplete.setVisible(false);
	    }else{
		    mQuestText.setText(QuestManager.getQuestText());
		    // For any other quest, the badge shows only when progress exactly equals the target
		    // count.
		    mComplete.setVisible(Globals.QUESTPROGCOUNT[Globals.CurrentQuest]==Configuration.QUESTDATA[Globals.CurrentQuest].count);

	    }
    }
    
    public void addReward(){
    	// Pays nothing unless progress exactly equals the target count. This method does not
    	// change CurrentQuest or the progress count.
    	if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest]==Configuration.QUESTDATA[Globals.CurrentQuest].count){ //If quest is completed//
    		// Passes the quest's reward as the first amount and 0 as the second.
    		Globals.changeGoldAndExp(Configuration.QUESTDATA[Globals.CurrentQuest].reward, 0); //Grant reward to user

    		// Refreshes the hub after the change so its displayed totals match.
    		Globals.Hub.updateHub();
    	}
    }

    public void setAnimation(){
    	// Moves the popup to y 480, and the modifier then animates it back to y 0 over 0.3
    	// seconds. Call this each time before showing it.
    	this.setPosition(this.getX(), 480);
    	registerEntityModifier(new MoveYModifier(0.3f, 480, 0));
    }
}
