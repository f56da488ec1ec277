/*
 * Shows a menu popup that offers a Facebook login reward. A framed bling panel displays a title, a
 * coin sprite and the reward amount taken from FacebookIntegration.FIRSTFACEBOOKLOGIN_REWARD, with
 * go and no thanks menu items under it. Either choice plays a click, passes the answer as a
 * boolean to closeFirstFacebookLoginPopUp on the activity, and then clears the child scene of the
 * stored parent scene, so the popup is shown as that scene's child. setScene changes which parent
 * scene gets cleared.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.content.Context;

import com.dalmevia.google.topModelSportsEdition.Integration.FacebookIntegration;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.DailyBonus;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;

public class FirstFacebookLoginPopUp extends MenuScene
{
	protected static final int MENU_YES = 0;
	protected static final int MENU_NO = MENU_YES + 1;
	
	private 	SpriteMenuItem 	mYes;
	private 	SpriteMenuItem 	mNo;
	private Sprite bling;
	private ChangeableText mTitle;
	private Scene mScene;
	public Sprite mCoin;
	private ChangeableText mPoints;
	public Sprite rateBtn;
	public Sprite exitBtn;
	
	public FirstFacebookLoginPopUp(final Camera pCamera, Scene pScene, final Context mContext){
		super(pCamera);
		mScene = pScene;
		
		// Both items use the same texture, so their widths are equal; the placement of mNo below
		// relies on this because it uses the width of mYes.
		mYes = new SpriteMenuItem(MENU_YES, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
		mNo = new SpriteMenuItem(MENU_NO, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
		
		final Text mYesText = new Text(0,0,Globals.DefaultFont,
				Globals.TopModelActivity.getResources().getString(R.string.go),
				HorizontalAlign.CENTER);
		mYesText.setColor(1.f,0.f,0.8f);
		mYesText.setPosition(mYes.getWidth()/2 - mYesText.getWidth()/2, 7);
		mYes.attachChild(mYesText);
		
		final Text mNoText = new Text(0,0,Globals.DefaultFont,
				Globals.TopModelActivity.getResources().getString(R.string.nothanks),
				HorizontalAlign.CENTER);
		mNoText.setColor(1.f,0.f,0.8f);
		mNoText.setPosition(mNo.getWidth()/2 - mNoText.getWidth()/2, 7);
		mNo.attachChild(mNoText);
		
		final Rectangle border = new Rectangle(32, 170, 260, 210);
		border.setColor(1.f,0.4f,1.f);
		
		// In scene coordinates the fill sits at 42,180 with size 240x190, which is where the bling
		// is placed and sized next, so the fill lies exactly beneath it.
		final Rectangle bg = new Rectangle(10, 10, border.getWidth()-20, border.getHeight()-20);
		bg.setColor(0.8f,0.4f,1.f);
		border.attachChild(bg);
		
		bling = new Sprite(42,180,Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		bling.setSize(border.getWidth()-20, border.getHeight()-20);
		
		final Sprite gloss = new Sprite(0, 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth()-20, border.getHeight()-20);
		bling.attachChild(gloss);
		
		mTitle = new ChangeableText(0,0,Globals.JobFont,
				Globals.TopModelActivity.getResources().getString(R.string.firstfblogin),
				HorizontalAlign.CENTER, 50);
		mTitle.setColor(0.5f, 0.f, 0.5f);
		mTitle.setPosition(bling.getWidth()/2 - mTitle.getWidth()/2, 28);
		mTitle.setSize(bling.getWidth(), 62);
		
		// points earned
		this.mCoin = new Sprite(42, 80, Globals.DailyBonus.get(DailyBonus.DAILYBONUS_COINS_ID)); 
		mPoints = new ChangeableText(0, 0, Globals.JobFont, 
				new StringBuilder()
				.append(FacebookIntegration.FIRSTFACEBOOKLOGIN_REWARD)
				.append(Globals.TopModelActivity.getResources().getString(R.string.earnedpoints_2))
				.toString(),
				HorizontalAlign.CENTER, 50);
		mPoints.setColor(0.5f, 0.f, 0.5f);
		// Places the points text 10 right of the coin and 10 below its top, using the coin's
		// initial coordinates; the text's width then takes up the rest of the bling to its right.
		mPoints.setPosition(mCoin.getInitialX() + mCoin.getWidth() + 10,
				mCoin.getInitialY()+10);
		mPoints.setSize(bling.getWidth() - mPoints.getX(),
				62);
		
		// With the menu background turned off, the scene underneath stays visible around the
		// panel.
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(new IOnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
					float pMenuItemLocalY){
				// Any item ID other than the two buttons falls through and returns false, so the
				// click is left unhandled.
				switch(pMenuItem.getID())	{
					case MENU_YES:
						Debug.d("APO: FirstFacebookLoginPopUp YES");
						Globals.SoundManager.getSound("Click").play();
						Globals.TopModelActivity.closeFirstFacebookLoginPopUp(true);
						// Clearing the scene runs after the activity callback and removes this
						// popup from the stored parent scene.
						mScene.clearChildScene();
						return true;
					case MENU_NO:
						Debug.d("APO: FirstFacebookLoginPopUp NO");
						Globals.SoundManager.getSound("Click").play();
						Globals.TopModelActivity.closeFirstFacebookLoginPopUp(false);
						mScene.clearChildScene();
						return true;
				}
					return false;
			}
			
		});

		bling.attachChild(mTitle);
		bling.attachChild(mCoin);
		bling.attachChild(mPoints);
		////////////////////////// ATTACH TO PARENT
		this.attachChild(border);
		this.attachChild(bling);
		
		
		///////////////////////// MENU ITEM WITHIN PARENT
		this.addMenuItem(mYes);
		// Centres the item on the bling's scene x and then shifts it 60 left; with the bling at 42
		// and 240 wide, an item w wide lands at 102 - w/2, and mNo lands at 222 - w/2, both at y
		// 320.
		mYes.setPosition(bling.getWidth()/2 - mYes.getWidth()/2 + bling.getInitialX() - 60, 320);
		
		this.addMenuItem(mNo);
		mNo.setPosition(bling.getWidth()/2 - mYes.getWidth()/2 + bling.getInitialX() + 60, 320);
				
	}


	/**
	 * Replaces the scene whose child scene is cleared when either button is pressed.
	 */
	public void setScene(Scene pScene){
		this.mScene = pScene;
	}
	
	
}
