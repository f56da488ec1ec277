/*
 * A menu popup with two buttons over a drawn panel: one opens the app's store page, the other only
 * closes. The constructor builds both items, a bordered rectangle, and a sprite layer with a gloss
 * overlay and title text, then registers a click listener. Both choices play the click sound and
 * call clearChildScene on the stored host scene, so the popup is meant to be shown as that scene's
 * child. setScene points the same instance at another host.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalmevia.google.topModelSportsEdition.R;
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
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;

public class AppRaterPopUp extends MenuScene {
	
	/**
	 * Item ids that the click listener switches on.
	 */
	protected static final int MENU_YES = 0;
	protected static final int MENU_NO = MENU_YES + 1;

	protected static final String APP_PNAME = "com.dalmevia.google.topModelSportsEdition";	//name of app to open
	private Scene mScene;
	private SpriteMenuItem mYes;
	private SpriteMenuItem mNo;
	public Sprite exitBtn;
	public Sprite rateBtn;
	private Sprite bling;
	private ChangeableText mTitle;

	/**
	 * mContext is captured by the listener to start the store activity.
	 */
	public AppRaterPopUp(final Camera pCamera, Scene pScene, final Context mContext) {
		super(pCamera);
		mScene = pScene;
		
		//menu items
		mYes = new SpriteMenuItem(MENU_YES, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
		mNo = new SpriteMenuItem(MENU_NO, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));

		//go
		Text mYesText = new Text(0, 0, Globals.DefaultFont, Globals.TopModelActivity.getResources().getString( R.string.go), HorizontalAlign.CENTER);
		mYesText.setColor(1, 0, 0.8f);
		// Centres the label horizontally: x = item width / 2 - text width / 2. For example, a
		// 100-wide item with 60-wide text gives x = 20.
		mYesText.setPosition(mYes.getWidth() / 2 - mYesText.getWidth() / 2, 7);
		mYes.attachChild(mYesText);
		//no thanks
		Text mNoText = new Text(0, 0, Globals.DefaultFont, Globals.TopModelActivity.getResources().getString( R.string.nothanks), HorizontalAlign.CENTER);
		mNoText.setColor(1, 0, 0.8f);
		mNoText.setPosition(mNo.getWidth() / 2 - mNoText.getWidth() / 2, 7);
		mNo.attachChild(mNoText);
		
		// The border sits at (32,170) and is 260x160; bg is inset 10 on each side, giving 240x140.
		Rectangle border = new Rectangle(32, 170, 260, 160);
		border.setColor(1, 0.4f, 1);

		Rectangle bg = new Rectangle(10, 10, border.getWidth() - 20, border.getHeight() - 20);
		bg.setColor(0.8f, 0.4f, 1.0f);

		border.attachChild(bg);			
		
		// Placed at the border origin plus 10 and sized 240x140, so it lies exactly over bg.
		bling = new Sprite(42, 180, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		bling.setSize(border.getWidth() - 20, border.getHeight() - 20);
		
		
		Sprite gloss = new Sprite( 0,0,Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth() - 20, border.getHeight() - 20);
		bling.attachChild(gloss);
		
		String rateme = Globals.TopModelActivity.getResources().getString(R.string.levelup);
		// The 50 is the text's character capacity; the levelup string is replaced at once by
		// rateme, which must fit in it.
		mTitle = new ChangeableText(0, 0, Globals.JobFont, rateme, HorizontalAlign.CENTER, 50 );
		mTitle.setColor(0.5f, 0, 0.5f);
		mTitle.setText(Globals.TopModelActivity.getResources().getString(R.string.rateme));
		mTitle.setPosition(bling.getWidth() / 2 - mTitle.getWidth() / 2, 28);
		mTitle.setSize(bling.getWidth(), 62);

		// No dimming background is drawn, so the host scene stays visible around the panel.
		setBackgroundEnabled(false);

		setOnMenuItemClickListener(new IOnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene,IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) 
			{
				switch (pMenuItem.getID()) {
				case MENU_YES:
					Debug.d("APO: AppRaterPopUp YES");
					Globals.SoundManager.getSound("Click").play();
					
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME));
						try {
							mContext.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// No app store on the device: the popup just closes.
							Debug.e(e);
						}
					// Runs whether or not the store opened, so the popup always closes on this
					// choice.
					mScene.clearChildScene();
					
					return true;
				case MENU_NO:
					Debug.d("APO: AppRaterPopUp NO" );
					Globals.SoundManager.getSound("Click").play();
					mScene.clearChildScene();
					return true;
				default:
					// Any other item id is reported as not handled.
					return false;
				}
			}
		});
		
		bling.attachChild(mTitle);
		
		attachChild(border);
		attachChild(bling);

		

		addMenuItem(mYes);
		mYes.setPosition(50,270);
		addMenuItem(mNo);
		mNo.setPosition(165,270);
	}
	
	
	public void setScene(Scene pScene)
	{
		mScene = pScene;
	}



}
