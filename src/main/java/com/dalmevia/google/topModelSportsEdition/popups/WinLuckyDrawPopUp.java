/*
 * Draws a lucky draw reward panel as an entity. Its title, framed picture, coin icon, "+amount"
 * label and check button are all children of bg. setCongratsScene picks the picture and the
 * amount. A touch-down on the check button plays a click, hides lDScene.winLDPopUp, resets the
 * lucky draw scene, and adds winAmt gold through Globals.changeGoldAndExp. The hub is refreshed
 * and a gold animation played only when that call returns true.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.LuckyDrawScene;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.luckydraw;
import com.dalmevia.google.topModelSportsEdition.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class WinLuckyDrawPopUp extends Entity {
	private TexturePackTextureRegionLibrary mLib;
	private LuckyDrawScene lDScene;
	
	
	public Sprite bg;
	public Sprite mag1;
	public Sprite checkBtn;

	ChangeableText coin1Txt;
	
	//To determine how much to add
	int winAmt;
	
	
	public WinLuckyDrawPopUp(float pX, float pY,
			org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary pTextureLib, Scene mainScene, LuckyDrawScene ldScene) {
		super(pX, pY);
		mLib = pTextureLib;		

		lDScene = ldScene;
		
		bg = new Sprite(0,0,mLib.get(luckydraw.LUCKYBG01_ID));
		bg.setSize(260,305);

		// Starts at 20 so that the initial state matches the MAG1 picture and the "+20" label, the
		// same state setCongratsScene(1) produces.
		winAmt = 20; //hardcode first
		
		checkBtn = new Sprite(76, 240, Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID)){               
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) { 
				// Only the down action does anything, so one tap awards gold once. The return
				// below consumes every touch event on the button.
				if(pSceneTouchEvent.isActionDown()){
					Globals.SoundManager.getSound("Click").play();
                	
					//close
					Log.d("WinLDPopUp","Making WinLD popup invisible");
					lDScene.winLDPopUp.setVisible(false);
					lDScene.resetScene();
					// Gold rises by winAmt and experience by 0. The hub update and animation run
					// only if the change reports success.
					if (Globals.changeGoldAndExp(winAmt, 0)){
						Globals.Hub.updateHub();
						Globals.Hub.showGoldChangeAnimation(winAmt);
					}					
					

				}
	            return true;
			}
        };
        
         Text titleTxt = new Text(70,36,Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.congrats), HorizontalAlign.CENTER);
         titleTxt.setColor(0.5f, 0f, 0.5f);
 
         
        
        Sprite border = new Sprite(40,100,mLib.get(luckydraw.LUCKYBORDER_ID));
        // The frame is 130 - 52 = 78 wide and 220 / 2 = 110 tall.
        border.setSize(130-52, 220/2);      
        mag1 = new Sprite(3,2,mLib.get(luckydraw.MAG1_ID));
        border.attachChild(mag1);
        
        Sprite coin1 = new Sprite(125,135,Globals.topBar.get(topBar.COIN_ID));
        coin1.setSize(42,42); 
        
        
        // The capacity of 5 characters covers every label setCongratsScene writes, such as "+50"
        // with 3.
        coin1Txt = new ChangeableText(170, 135+8, Globals.JobFont, "+20", HorizontalAlign.CENTER, 5);
        coin1Txt.setColor(1,1,0);
        
        //attach stuff
        bg.attachChild(checkBtn);
        bg.attachChild(titleTxt);
        bg.attachChild(border);
        bg.attachChild(coin1);
        bg.attachChild(coin1Txt);
       
     
        this.attachChild(bg);
	}
	
	
	/**
	 * Maps 1, 2 and 3 to the MAG1, MAG2 and MAG3 regions and rewards of 20, 30 and 50 gold. Any other
	 * value keeps the previous texture and winAmt.
	 */
	public void setCongratsScene(int pMag)
	{
		switch (pMag) {
		case 1:
			mag1.setTextureRegion(mLib.get(luckydraw.MAG1_ID));
			winAmt = 20;
			break;
		case 2:
			mag1.setTextureRegion(mLib.get(luckydraw.MAG2_ID));
			winAmt = 30;
			break;
		case 3:
			mag1.setTextureRegion(mLib.get(luckydraw.MAG3_ID));
			winAmt = 50;
			break;
		default:
			break;
		}
		
		// Runs for every input, so an unmatched value rewrites the label with the old amount; pMag
		// 3 gives "+50".
		coin1Txt.setText("+" + Integer.toString(winAmt));
		
	}

}
