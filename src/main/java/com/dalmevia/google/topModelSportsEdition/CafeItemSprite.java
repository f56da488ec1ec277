/*
 * Builds one cafe menu entry: a menu bar background that carries the item image, its name, an
 * energy banner, a price banner and a buy button. Touching the buy button spends Globals.Gold for
 * energy, refreshes the hub and its change animations, then asks the owning CafeScene to refresh
 * its buy buttons. checkBuyButtonEnabled registers or unregisters the button as a touch area on
 * the scene according to the current gold, and it runs once at the end of construction.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.CafeScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CafeView;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class CafeItemSprite extends Sprite {
	public Sprite mBuyButton;
	private String title;
	private Scene mScene;
	/**
	 * Energy gained and gold spent per purchase; the banners show them as "+energy" and as the
	 * plain cost.
	 */
	private int enerVal, costVal;
	TexturePackTextureRegionLibrary mCafeLib;
	private CafeScene mCafeScene;

	public CafeItemSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion,
			final TexturePackTextureRegionLibrary pCafeTextureLib,
			final String pItemName, final int energy, final int cost, final Scene pScene,final CafeScene pCafeScene) {
		super(pX, pY, pTextureRegion);

		mCafeLib = pCafeTextureLib;

		// The region passed in is drawn as the item image; the entry's own background is replaced
		// with the menu bar region and resized to match it.
		TextureRegion bgTR = mCafeLib.get(CafeView.CAFE_MENU_BAR_ID);
		this.setTextureRegion(bgTR);
		this.setSize(bgTR.getWidth(), bgTR.getHeight());

		mScene = pScene;

		enerVal = energy;
		costVal = cost;

		// energy item
		title = pItemName;
		mCafeScene = pCafeScene;

		// item image
		Sprite itemImg = new Sprite(2f, 2f, pTextureRegion);

		// buy button
		mBuyButton = new Sprite(
				bgTR.getWidth() - Globals.commonUI.get(CommonUI.BUY_ID).getWidth() + 5, 0,
				Globals.commonUI.get(CommonUI.BUY_ID)) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					Log.d("Shop", "Buy button is touched");

					Globals.SoundManager.getSound("Click").play();

					// The full-energy popup appears only when energy already equals FinalEnergy
					// and the button has the full red tint that checkBuyButtonEnabled sets when
					// the item is affordable. Otherwise the purchase path runs.
					if (Globals.Energy == Globals.FinalEnergy
							&& this.getRed() == 1) {
						Log.d("MaxEnergy", "Show popup for already at max energy");
						mScene.setChildScene(mCafeScene.mEnergyFullPopUp, false,
								true, true);
					} else {
						// check cost
						if (Globals.Gold >= costVal) {
							// Subtract gold & add energy
							Globals.changeEnergy(enerVal);
							Globals.changeGoldAndExp(-costVal, 0);

							// update hub
							Globals.Hub.updateHub();

							// show gold and energy change animations
							Globals.Hub.showEnerChangeAnimation(enerVal);
							Globals.Hub.showGoldChangeAnimation(-costVal);
							
							mCafeScene.updateBuyButtons();

						}

					}
					
				}
				// Returning true for every event, not only action-down, keeps the touch from
				// reaching areas beneath the button.
				return true;
			}

		};

		// title text
		Text itemName = new Text(83, 5, Globals.JobFont, title,
				HorizontalAlign.CENTER);
		itemName.setColor(0, 0.2f, 0.2f);
		this.attachChild(itemName);

		Sprite enerBanner = new Sprite(83, 45, mCafeLib.get(CafeView.EN_BAR_ID));
		Sprite coinBanner = new Sprite(174, 45, Globals.commonUI.get(CommonUI.PRICE2_ID));

		Text enerText = new Text(37, 8, Globals.DefaultFont, "+"
				+ Integer.toString(enerVal), HorizontalAlign.CENTER);
		enerBanner.attachChild(enerText);

		Text coinText = new Text(38, 8, Globals.DefaultFont,
				Integer.toString(costVal), HorizontalAlign.CENTER);
		coinText.setColor(0.6f, 0.6f, 0.2f);
		coinBanner.attachChild(coinText);

		this.attachChild(enerBanner);
		this.attachChild(coinBanner);

		this.attachChild(itemImg);
		this.attachChild(mBuyButton);

		checkBuyButtonEnabled();

	}

	// enable or disable the buy button depending on available gold

	public void checkBuyButtonEnabled() {
		if (Globals.Gold >= costVal) {
			mScene.registerTouchArea(mBuyButton);
			mBuyButton.setColor(1, 1, 1);
		} else {
			mScene.unregisterTouchArea(mBuyButton);
			mBuyButton.setColor(0.3f, 0.3f, 0.3f);
		}
	}

}
