/*
 * Builds the spa bonus popup: a panel showing +10 exp and +10 coins with a confirm button.
 * Touching the button adds 10 gold and 10 exp through Globals.changeGoldAndExp, refreshes the hub,
 * plays both change animations and clears Globals.ExpiryTimerRunning. It then hides
 * mSpaScene.bonusPopUp and resets the spa scene, and when the current quest is 1 it checks that
 * quest's progress.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.SpaScene;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.QuestManager;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class CollectBonusPopUp extends Entity {
	
	public Sprite bg;
	private TexturePackTextureRegionLibrary mSpaLib;
	private TextureRegion bgTR;
	private SpaScene mSpaScene;
	
	public Sprite checkBtn;
	
	public CollectBonusPopUp(float pX, float pY,TexturePackTextureRegionLibrary pTextureLib,TextureRegion bgtr,Scene pScene,SpaScene spaScene)
	{
		super(pX,pY);
		
		mSpaLib = pTextureLib;
		mSpaScene = spaScene;
		bgTR = bgtr;
		
		// The background region comes from the caller; setSize then forces it to 174x210 whatever
		// the region's own size is.
		bg = new Sprite(0, 0, bgTR);
		bg.setSize(174, 210);
		
		Text title = new Text(40,30,Globals.JobFont,Globals.TopModelActivity.getResources().getString(R.string.bonusgained),HorizontalAlign.CENTER);
		// Centers the title across the panel: with a width of 174, x = 87 minus half the text
		// width.
		title.setPosition(bg.getWidth()/2-title.getWidth()/2, 30);
		title.setColor(0.2f, 0, 0.4f);
		
		Sprite heart = new Sprite(40,56,Globals.topBar.get(topBar.EX_ID));
		Sprite coin = new Sprite(37,86,Globals.topBar.get(topBar.COIN_ID));
		
		heart.setScale(0.5f);
		coin.setScale(0.45f);
		
		Text expText = new Text(82,72,Globals.JobFont,"+ 10",HorizontalAlign.CENTER);
		Text coinText = new Text(82,108,Globals.JobFont,"+ 10",HorizontalAlign.CENTER);
		
		expText.setColor(1,0,0.6f);
		coinText.setColor(1,1,0);
		
		
		TextureRegion checkTR = Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID);
		// Centered horizontally the same way, and placed 50 px above the bottom edge, so y = 210 -
		// 50 = 160.
		checkBtn = new Sprite(bg.getWidth()/2-checkTR.getWidth()/2,bg.getHeight()-50,checkTR)
		{
        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
        	{
        		   if(pSceneTouchEvent.isActionDown())
        		   {
        			   Log.d("BonusPopUp","Making bonus popup invisible and collecting bonus");

       				// The return value is ignored, so the hub update and animations always run
       				// after this call.
       				Globals.changeGoldAndExp(10, 10);
       				
       				Globals.Hub.updateHub();
       				
       				Globals.Hub.showExpChangeAnimation(10);
       				Globals.Hub.showGoldChangeAnimation(10);
       				
       				Globals.ExpiryTimerRunning = false;
       				
        			// The popup is hidden through the scene's field, so this only closes this
        			// instance if mSpaScene.bonusPopUp refers to it.
        			mSpaScene.bonusPopUp.setVisible(false);
        			
        			mSpaScene.resetScene();
        			
        			// Quest progress is checked only when quest 1 is current; for any other quest,
        			// collecting the bonus does not touch QuestManager.
        			if(Globals.CurrentQuest == 1)
        			{
        				QuestManager.checkQuestProgress(Globals.CurrentQuest);
        			}
        			
        		   }
        		   return true;
        	}
    	};

		bg.attachChild(expText);
		bg.attachChild(coinText);
		bg.attachChild(heart);
		bg.attachChild(coin);
		bg.attachChild(title);
		bg.attachChild(checkBtn);
		
		this.attachChild(bg);
	}
}
