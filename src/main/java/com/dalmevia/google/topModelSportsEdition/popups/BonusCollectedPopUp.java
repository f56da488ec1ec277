/*
 * An entity, hidden at first, that reports the result of a daily bonus inside a DailyBonusPopUp.
 * updateInfo builds the message for a given day: either that day's reward or a missed-day notice.
 * It centres the message, registers the check button as a touch area on the parent, and makes the
 * parent's mBonusPopUp visible. Touching the check button hides mBonusPopUp and unregisters the
 * button. So the button responds only between a call to updateInfo and the next press.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.luckydraw;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class BonusCollectedPopUp extends Entity
{
	/**
	 * Parent popup whose touch areas and mBonusPopUp field this entity switches on and off.
	 */
	private DailyBonusPopUp mScene;

	public Sprite checkBtn;
	public Sprite bg;
	private ChangeableText mText;
	private String mComeBackText;
	public BonusCollectedPopUp(final float pX, final float pY, DailyBonusPopUp pScene) {
		super(pX, pY);
		mScene = pScene;
		
		bg = new Sprite(0, 0, Globals.LuckyDraw.get(luckydraw.LUCKYBG01_ID));
		bg.setSize(285, 214);		

		
		checkBtn = new Sprite(80, 160, Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID))
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY)
			{
				// Only a press-down acts, but returning true consumes every touch event on the
				// button.
				if( pSceneTouchEvent.isActionDown() )
				{					
					Log.d("BonusPopUp","Making Bonus popup invisible");
					mScene.mBonusPopUp.setVisible(false);
					mScene.unregisterTouchArea(checkBtn);
					
				}
				return true;
			}
		};
		// Centres the button horizontally on the 285-wide background.
		checkBtn.setPosition( bg.getWidth()/2 - checkBtn.getWidth()/2, 160);

		// Placeholder text with a capacity of 120 characters; every message set by updateInfo must
		// fit in it.
		mText = new ChangeableText(30, 50, Globals.JobFont, "Bonus Collected", HorizontalAlign.CENTER, 120 );
		mText.setColor(0.5f, 0, 0.5f);
		
		mComeBackText = Globals.TopModelActivity.getResources().getString(R.string.comebacktmrw);
		

		

		bg.attachChild(checkBtn);
		
		bg.attachChild(mText);

		attachChild(bg);
		this.setVisible(false);
	}
	
	/**
	 * When collected is false, the missed-day text is built instead. For example, Day 3 gives
	 * missedday_1 + "3" + missedday_2, a newline, then the come-back text.
	 */
	public void updateInfo(int Day, boolean collected)
	{
		if (collected)
		{
			mText.setText( getDayText(Day) );
		}
		else
		{
			String rString1 = Globals.TopModelActivity.getResources().getString(R.string.missedday_1);
			String rString2 = Globals.TopModelActivity.getResources().getString(R.string.missedday_2);
			mText.setText(rString1+Integer.toString(Day)+rString2+"\n"+mComeBackText);
		}
		
		// Re-centred after each change, because the width depends on the new text.
		mText.setPosition( bg.getWidth()/2 - mText.getWidth()/2, 50);
		mScene.registerTouchArea(checkBtn);
		mScene.mBonusPopUp.setVisible(true);
		
	}
	
	/**
	 * Odd days 1, 3, 5 and 7 report 100, 50, 100 and 150 points; even days 2 to 8 name a gift. Day
	 * 8 leaves out the come-back line, and any other day returns an empty string.
	 */
	private String getDayText(int day) {
		String rString = "";
		
		String congratString = Globals.TopModelActivity.getResources().getString(R.string.congrats);
		String pop1 = Globals.TopModelActivity.getResources().getString(R.string.earnedpoints_1);
		String pop2 = Globals.TopModelActivity.getResources().getString(R.string.earnedpoints_2);
		String iString1 = Globals.TopModelActivity.getResources().getString(R.string.receivedgift_1);
		String iString2 = Globals.TopModelActivity.getResources().getString(R.string.receivedgift_2);
		
		switch( day )
		{
			case 1: rString = congratString + "\n" + pop1 + "100" + pop2 + "\n" + mComeBackText; break;
			case 2: 
					String top = Globals.TopModelActivity.getResources().getString(R.string.gift_top);
					rString = congratString + "\n" + iString1 + top + iString2 + "\n" + mComeBackText; 
					break;
			case 3: rString = congratString + "\n" + pop1 + "50" + pop2 + "\n" + mComeBackText; break;
			case 4:
				
				String wig = Globals.TopModelActivity.getResources().getString(R.string.gift_wig);
					rString = congratString + "\n" + iString1 + wig + iString2 + "\n" + mComeBackText;
					break;
			case 5: rString = congratString + "\n" + pop1 + "100" + pop2 + "\n" + mComeBackText; break;
			case 6: 
				String necklace = Globals.TopModelActivity.getResources().getString(R.string.gift_necklace);
					rString = congratString + "\n" + iString1 + necklace + iString2 + "\n" + mComeBackText; 
					break;
			case 7: rString = congratString + "\n" + pop1 + "150" + pop2 + "\n" + mComeBackText; break;
			case 8:
				String glasses = Globals.TopModelActivity.getResources().getString(R.string.gift_glasses);
					rString = congratString + "\n" + iString1 + glasses + iString2 + "\n"; 
					break;			
		}
		return rString;
	}


}
