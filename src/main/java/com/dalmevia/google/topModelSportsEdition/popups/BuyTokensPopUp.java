/*
 * Builds the lucky-draw popup for buying tokens with coins. It has a close button, three purchase
 * rows (20 coins for 1 token, 95 for 5, 180 for 10) and a button that opens the point-buying menu
 * as a child scene. Each purchase row passes a negative gold amount to Globals.changeGoldAndExp,
 * and only when that call returns true does it add the tokens, refresh the hub, play the gold
 * animation, hide the popup and reset the lucky-draw scene. Every visible piece is a child of bg,
 * and bg is the only direct child of this entity, so moving or hiding the entity moves or hides
 * the whole popup.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.content.Context;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.LuckyDrawScene;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.luckydraw;
import com.dalmevia.google.topModelSportsEdition.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class BuyTokensPopUp extends Entity {
	
	public Sprite bg;
	private TopModelActivity mTopModelActivity;
	private TexturePackTextureRegionLibrary mLib;
	/**
	 * Owning lucky-draw scene; the handlers close the popup through its buyTokPopUp field and
	 * resetScene, not through this entity.
	 */
	private LuckyDrawScene lDScene;
	
	public Sprite exitBtn;
	public Sprite btn1;
	public Sprite btn2;
	public Sprite btn3;
	public Sprite addCoinRect;
	
	public BuyTokensPopUp(float pX, float pY,TexturePackTextureRegionLibrary pTextureLib,Scene pScene,LuckyDrawScene ldScene, Context pContext)
	{
		super(pX,pY);
		
		// The cast throws ClassCastException unless the context passed in is a TopModelActivity.
		mTopModelActivity = (TopModelActivity)pContext;
		mLib = pTextureLib;
		lDScene = ldScene; 
		
		// Background panel forced to 235x316; all later child coordinates are relative to its
		// top-left corner.
		bg = new Sprite(0, 0, mLib.get(luckydraw.LUCKYBG01_ID));
		bg.setSize(235, 316);
		
		// At x=207 and y=-13 the close icon hangs over the panel's top-right edge.
		exitBtn = new Sprite(207, -13, mLib.get(luckydraw.POPUPCLOSE_ID))
		{
        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
        	{
        		   if(pSceneTouchEvent.isActionDown())
        		   {
        			   Globals.SoundManager.getSound("Click").play();

       				Log.d("BuyTokenPopUp","Making BuyToken popup invisible");
       				
       				// This hides the popup through the scene's field, so it only closes this
       				// instance if lDScene.buyTokPopUp refers to it.
       				lDScene.buyTokPopUp.setVisible(false);
       				
       				lDScene.resetScene();
       				
        		   }
        		   // Returning true consumes every touch on the button, including moves and
        		   // releases that do nothing here.
        		   return true;
        	}
    	};
		
		Sprite ldSymbol = new Sprite(38,26,mLib.get(luckydraw.LUCKYDRAW_ID));
		
		Text titleTxt = new Text(83,36,Globals.JobFont,Globals.TopModelActivity.getResources().getString(R.string.buytokens),HorizontalAlign.CENTER);
		titleTxt.setColor(0.5f,0,0.5f);
		
		
		// Purchase rows sit at y=83, 137 and 191, 54 px apart, and share the same 136x38 size and
		// child layout.
		btn1 = new Sprite(46,83,mLib.get(luckydraw.LUCKYBG02_ID))
		{      	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
        	{
        		   if(pSceneTouchEvent.isActionDown())
        		   {
        			   Globals.SoundManager.getSound("Click").play();
        			// A false result is treated as not paid, and the handler then does nothing
        			// further, leaving the popup open and the token count unchanged.
        			boolean isPaid = Globals.changeGoldAndExp(-20, 0);
       				
       				if(isPaid)
       				{
	       				Log.d("BuyCredits","Option 1 touched -20coins +1 token");
	       				
	       				// Tokens are added only after the gold change has succeeded, so a failed
	       				// payment never grants tokens.
	       				Globals.changeTokens(1);
	       				
	       				Globals.Hub.updateHub();
	       				
	       				// The animation amount matches the charge passed to changeGoldAndExp;
	       				// change both together if the price changes.
	       				Globals.Hub.showGoldChangeAnimation(-20);
	       				
	       				lDScene.buyTokPopUp.setVisible(false);
	       				
	       				lDScene.resetScene();
       				}
        		   }
        		   return true;
        	}
    	};
		
		btn1.setSize(136, 38);
		
		// Icon offsets are relative to the button: the coin sits partly left of it at x=-24, the
		// arrow at 59 and the token at 116.
		Sprite coin1 = new Sprite(-24,-5,Globals.topBar.get(topBar.COIN_ID));
		coin1.setSize(52, 52);
		// The run of spaces spreads the price and the token count so they fall beside the coin and
		// token icons around the arrow.
		Text optionTxt1 = new Text(30,9,Globals.JobFont,"20           1",HorizontalAlign.CENTER);
		optionTxt1.setColor(0.2f, 0, 0.4f);
		
		Sprite token1 = new Sprite(116,-3,mLib.get(luckydraw.TOKEN_ID));
		token1.setSize(44, 44);
		
		Sprite arrow1 = new Sprite(59,5,mLib.get(luckydraw.ARROWLR_ID));
		arrow1.setSize(28, 28);
		
		btn1.attachChild(optionTxt1);
		btn1.attachChild(coin1);
		btn1.attachChild(token1);
		btn1.attachChild(arrow1);
		
		btn2 = new Sprite(46,137,mLib.get(luckydraw.LUCKYBG02_ID))
		{      	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
        	{
        		   if(pSceneTouchEvent.isActionDown())
        		   {
        			   Globals.SoundManager.getSound("Click").play();
        			// At 95 coins for 5 tokens each token costs 19, against 20 in the single-token
        			// row.
        			boolean isPaid = Globals.changeGoldAndExp(-95, 0);
       				
       				if(isPaid)
       				{
	       				Log.d("BuyCredits","Option 2 touched -95coins +5 token");
	       				
	       				Globals.changeTokens(5);
	       				
	       				Globals.Hub.updateHub();
	       				
	       				Globals.Hub.showGoldChangeAnimation(-95);
	       				
	       				lDScene.buyTokPopUp.setVisible(false);
	       				
	       				lDScene.resetScene();
       				}
        		   }
        		   return true;
        	}
    	};
		
		btn2.setSize(136, 38);
		
		Sprite coin2 = new Sprite(-24,-5,Globals.topBar.get(topBar.COIN_ID));
		coin2.setSize(52, 52);
		
		Text optionTxt2 = new Text(30,9,Globals.JobFont,"95           5",HorizontalAlign.CENTER);
		optionTxt2.setColor(0.2f, 0, 0.4f);
		
		Sprite token2 = new Sprite(116,-3,mLib.get(luckydraw.TOKEN_ID));
		token2.setSize(44, 44);
		
		Sprite arrow2 = new Sprite(59,5,mLib.get(luckydraw.ARROWLR_ID));
		arrow2.setSize(28, 28);
		
		btn2.attachChild(optionTxt2);
		btn2.attachChild(coin2);
		btn2.attachChild(token2);
		btn2.attachChild(arrow2);
		
				btn3 = new Sprite(46,191,mLib.get(luckydraw.LUCKYBG02_ID))
				{      	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		        	{
		        		   if(pSceneTouchEvent.isActionDown())
		        		   {
		        			   Globals.SoundManager.getSound("Click").play();
		        			// At 180 coins for 10 tokens each token costs 18, the lowest rate of
		        			// the three rows.
		        			boolean isPaid = Globals.changeGoldAndExp(-180, 0);
		       				
		       				if(isPaid)
		       				{
			       				Log.d("BuyCredits","Option 3 touched -180coins +10 token");
			       				
			       				Globals.changeTokens(10);
			       				
			       				Globals.Hub.updateHub();
			       				
			       				Globals.Hub.showGoldChangeAnimation(-180);
			       				
			       				lDScene.buyTokPopUp.setVisible(false);
			       				
			       				lDScene.resetScene();
		       				}
		        		   }
		        		   return true;
		        	}
		    	};
				
				btn3.setSize(136, 38);
				
				Sprite coin3 = new Sprite(-24,-5,Globals.topBar.get(topBar.COIN_ID));
				coin3.setSize(52, 52);
				
				// This label starts at x=26 rather than 30 and has fewer spaces, keeping the
				// three-digit price and two-digit count aligned with the icons.
				Text optionTxt3 = new Text(26,9,Globals.JobFont,"180         10",HorizontalAlign.CENTER);
				optionTxt3.setColor(0.2f, 0, 0.4f);
				
				Sprite token3 = new Sprite(116,-3,mLib.get(luckydraw.TOKEN_ID));
				token3.setSize(44, 44);
				
				Sprite arrow3 = new Sprite(59,5,mLib.get(luckydraw.ARROWLR_ID));
				arrow3.setSize(28, 28);
				
				btn3.attachChild(optionTxt3);
				btn3.attachChild(coin3);
				btn3.attachChild(token3);
				btn3.attachChild(arrow3);

		Sprite addCoin = new Sprite(30,246,Globals.topBar.get(topBar.ADDCOIN2_ID));
		addCoin.setScale(0.7f);
		
		// Unlike the purchase rows, this button leaves the popup visible and only opens the point
		// menu on top of the scene.
		addCoinRect = new Sprite(90,260,Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID))
		{
        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
        	{
        		   if(pSceneTouchEvent.isActionDown())
        		   {
        			   Globals.SoundManager.getSound("Click").play();
        			
       				// The menu's points display is refreshed and its animation set before it is
       				// shown, so it opens with current values.
       				Globals.BuyPointMenu.updateCurrentPoints();
       	    		Globals.BuyPointMenu.setAnimation();
       				// In AndEngine the flags are modal draw, update and touch; with false, true,
       				// true the lucky-draw scene is still drawn but is neither updated nor touched
       				// while the menu is open.
       				lDScene.getScene().setChildScene(Globals.BuyPointMenu, false, true, true);
       				
        		   }
        		   return true;
        	}
    	};
    	
    	Text addCoinsTxt = new Text(7,7,Globals.DefaultFont,Globals.TopModelActivity.getResources().getString(R.string.addpoints),HorizontalAlign.CENTER);
    	addCoinsTxt.setColor(1,0,0.8f);
    	addCoinRect.attachChild(addCoinsTxt);
    	
		// Children are drawn in attach order, so the coin icon attached last draws over the
		// add-points button it overlaps.
		bg.attachChild(exitBtn);
		bg.attachChild(btn1);
		bg.attachChild(btn2);
		bg.attachChild(btn3);
		bg.attachChild(ldSymbol);
		bg.attachChild(titleTxt);
		bg.attachChild(addCoinRect);
		bg.attachChild(addCoin);
		
		attachChild(bg);
	}
}
