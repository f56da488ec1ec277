/*
 * A full-screen point shop, built as a MenuScene. It shows the current gold, five purchase tiles,
 * a back button and, when offers exist, an earn-free-points tile. Each tappable element is an
 * anonymous Sprite whose onAreaTouched acts only on action-down: it plays a click, then either
 * closes the shop, opens offers, or starts an in-app purchase through IapManager with a product id
 * string. The back handler clears the child scene of the engine's current scene, so the menu is
 * meant to be shown as that scene's child. setAnimation slides it in, and updateCurrentPoints
 * refreshes the gold figure.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.widget.Toast;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.spritesheets.InAppPurchase;
import com.dalmevia.google.topModelSportsEdition.spritesheets.topBar;

import galnofen.android.core.Galnofen;
import galnofen.android.iap.IapManager;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.Debug;

public class BuyPointsMenu extends MenuScene {
	/**
	 * Serves as the engine handle, the UI-thread runner, the resource source, and the
	 * context/listener passed to the offer and purchase calls.
	 */
	private TopModelActivity mTopModelActivity;
	
	private Sprite mBackground;
	private Sprite mBackSprite;
	private Sprite mTopBarSprite;
	private Sprite mCurrentPointsSprite;
	private ChangeableText mCurrentPointsText;
	private Sprite mEarnFreePointsSprite;
	private Sprite mBuy250PointsSprite;
	private Sprite mBuy525PointsSprite;
	private Sprite mBuy1150PointsSprite;
	private Sprite mBuy3200PointsSprite;
	private Sprite mBuy7000PointsSprite;
	private Text mBuy250PointsTitleText;
	private Text mBuy525PointsTitleText;
	private Text mBuy1150PointsTitleText;
	private Text mBuy3200PointsTitleText;
	private Text mBuy7000PointsTitleText;
	private Text mBuy250PointsPriceText;
	private Text mBuy525PointsPriceText;
	private Text mBuy1150PointsPriceText;
	private Text mBuy3200PointsPriceText;
	private Text mBuy7000PointsPriceText;
	
	public BuyPointsMenu(final Camera pCamera, TopModelActivity pTopModelActivity) {
		super(pCamera);
		Debug.d("APO: BuyPointsMenu");
		mTopModelActivity = pTopModelActivity;
		
		mBackground = new Sprite(0, 0, Globals.inApp.get(InAppPurchase.BUYPOINT_BG_EN_ID));
		// Every touch action returns true, so move and up events are consumed too, but only
		// action-down closes the shop.
		mBackSprite = new Sprite(3, 3, Globals.inApp.get(InAppPurchase.BUYPOINT_BACK_EN_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					mTopModelActivity.getEngine().getScene().clearChildScene();
				} 
				return true;
			}
		};
		mTopBarSprite = new Sprite(0, 0, Globals.topBar.get(topBar.TOP_BAR_ID));
		mCurrentPointsSprite = new Sprite(60, 70, Globals.inApp.get(InAppPurchase.BUYPOINT_MONEY_BAR_ID));
		// Holds up to 7 characters and is filled from Globals.Gold at construction. It stays stale
		// until updateCurrentPoints is called.
		mCurrentPointsText = new ChangeableText(80, 20, Globals.DefaultFont, Integer.toString(Globals.Gold),7); 
		mEarnFreePointsSprite = new Sprite(90, 435, Globals.inApp.get(InAppPurchase.BUYPOINT_EARN_POINT_EN_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					// The Toast and the offer screen are Android UI work, so this work runs on the
					// activity's UI thread rather than inline in the touch handler.
					mTopModelActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Both the connectivity flag and available offers are required. If
							// either is missing, the same no-network toast is shown.
							if (Globals.HasInternetConnection &&
								Galnofen.hasOffers())
							{
								Galnofen.showOffers(mTopModelActivity, mTopModelActivity);
								// A failure to pause the music is only logged, so the offer screen
								// opens regardless.
								try {
									Globals.BackgroundMusic.pause();
								}catch (Exception e) {
									Debug.e(e);
								}
							}
							else {
								Toast.makeText(mTopModelActivity, mTopModelActivity.getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
							}
						}
					});
				} 
				return true;
			}
		};
		// Tiles form two columns at x 10 and 170, on rows y 150 and 250, with the larger 7000 tile
		// centered below them at (75,340).
		mBuy250PointsSprite = new Sprite(10, 150, Globals.inApp.get(InAppPurchase.PARTS_01_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					// This only starts the purchase request for the product id string; nothing in
					// this class changes Globals.Gold or the displayed points.
					IapManager.getInstance(mTopModelActivity).requestPurchase("250Points", mTopModelActivity);
				} 
				return true;
			}
		};
		mBuy525PointsSprite = new Sprite(170, 150, Globals.inApp.get(InAppPurchase.PARTS_02_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					IapManager.getInstance(mTopModelActivity).requestPurchase("525Points", mTopModelActivity);
				} 
				return true;
			}
		};
		mBuy1150PointsSprite = new Sprite(10, 250, Globals.inApp.get(InAppPurchase.PARTS_03_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					IapManager.getInstance(mTopModelActivity).requestPurchase("1150Points", mTopModelActivity);
				} 
				return true;
			}
		};
		mBuy3200PointsSprite = new Sprite(170, 250, Globals.inApp.get(InAppPurchase.PARTS_04_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					IapManager.getInstance(mTopModelActivity).requestPurchase("3200Points", mTopModelActivity);
				} 
				return true;
			}
		};
		mBuy7000PointsSprite = new Sprite(75, 340, Globals.inApp.get(InAppPurchase.PARTS_05_01_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					IapManager.getInstance(mTopModelActivity).requestPurchase("7000Points", mTopModelActivity);
				} 
				return true;
			}
		};
		// Positions are relative to the tile each title is attached to.
		mBuy250PointsTitleText = new Text(50, 18, Globals.DefaultFont, "+250FP");
		mBuy525PointsTitleText = new Text(55, 18, Globals.DefaultFont, "+525FP");
		mBuy1150PointsTitleText = new Text(45, 18, Globals.DefaultFont, "+1150FP");
		mBuy3200PointsTitleText = new Text(45, 18, Globals.DefaultFont, "+3200FP");
		mBuy7000PointsTitleText = new Text(62, 30, Globals.DefaultFont, "+7000FP");
		mBuy250PointsPriceText = new Text(40, 52, Globals.DefaultFont, "US$0.99");
		mBuy525PointsPriceText = new Text(40, 52, Globals.DefaultFont, "US$1.99");
		mBuy1150PointsPriceText = new Text(40, 52, Globals.DefaultFont, "US$3.99");
		mBuy3200PointsPriceText = new Text(40, 52, Globals.DefaultFont, "US$9.99");
		mBuy7000PointsPriceText = new Text(40, 52, Globals.DefaultFont, "US$19.99");
		
		mCurrentPointsText.setScale(0, 0);
		// A top-left scale center keeps each text anchored at its position when it is scaled. For
		// example, a 40 px wide title at scale 1.5 grows to 60 px extending only rightward.
		mBuy250PointsTitleText.setScaleCenter(0, 0);
		mBuy525PointsTitleText.setScaleCenter(0, 0);
		mBuy1150PointsTitleText.setScaleCenter(0, 0);
		mBuy3200PointsTitleText.setScaleCenter(0, 0);
		mBuy7000PointsTitleText.setScaleCenter(0, 0);
		mBuy250PointsPriceText.setScaleCenter(0, 0);
		mBuy525PointsPriceText.setScaleCenter(0, 0);
		mBuy1150PointsPriceText.setScaleCenter(0, 0);
		mBuy3200PointsPriceText.setScaleCenter(0, 0);
		mBuy7000PointsPriceText.setScaleCenter(0, 0);
		mCurrentPointsText.setScale(1.5f);
		mBuy250PointsTitleText.setScale(1.5f);
		mBuy525PointsTitleText.setScale(1.5f);
		mBuy1150PointsTitleText.setScale(1.5f);
		mBuy3200PointsTitleText.setScale(1.5f);
		mBuy7000PointsTitleText.setScale(1.5f);
		// Everything except the background is attached beneath mBackground, so the move in
		// setAnimation carries the whole shop.
		this.attachChild(mBackground);
		mBackground.attachChild(mBackSprite);
		mBackground.attachChild(mCurrentPointsSprite);
		mBackground.attachChild(mBuy250PointsSprite);
		mBackground.attachChild(mBuy525PointsSprite);
		mBackground.attachChild(mBuy1150PointsSprite);
		mBackground.attachChild(mBuy3200PointsSprite);
		mBackground.attachChild(mBuy7000PointsSprite);
		mCurrentPointsSprite.attachChild(mCurrentPointsText);
		mBuy250PointsSprite.attachChild(mBuy250PointsTitleText);
		mBuy525PointsSprite.attachChild(mBuy525PointsTitleText);
		mBuy1150PointsSprite.attachChild(mBuy1150PointsTitleText);
		mBuy3200PointsSprite.attachChild(mBuy3200PointsTitleText);
		mBuy7000PointsSprite.attachChild(mBuy7000PointsTitleText);

		// Attaching alone does not deliver touches; onAreaTouched runs only for registered areas.
		this.registerTouchArea(mBuy250PointsSprite);
		this.registerTouchArea(mBuy525PointsSprite);
		this.registerTouchArea(mBuy1150PointsSprite);
		this.registerTouchArea(mBuy3200PointsSprite);
		this.registerTouchArea(mBuy7000PointsSprite);
		this.registerTouchArea(mBackSprite);
		
		// Offers are checked once here, when the menu is built, to decide whether the
		// earn-free-points tile exists. They are checked again on each tap.
		if (Galnofen.hasOffers())
		{
			mBackground.attachChild(mEarnFreePointsSprite);
			this.registerTouchArea(mEarnFreePointsSprite);
		}
		Debug.d("APO: BuyPointsMenu end");
	}
	
	/**
	 * Must be called after gold changes, since the text is not bound to Globals.Gold.
	 */
	public void updateCurrentPoints() {
		mCurrentPointsText.setText(Integer.toString(Globals.Gold));
	}
	
	public void setAnimation(){
		Debug.d("APO: BuyPointsMenu setAnimation");
		// The background is snapped to x 320, then moved from (320,0) to (0,0) over 0.4 s, sliding
		// in from the right.
		mBackground.setPosition(320, 0);
		mBackground.registerEntityModifier(new MoveModifier(0.4f, 320, 0, 0, 0));
	}
}
