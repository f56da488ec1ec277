/*
 * Builds the top status bar: level number, experience and energy bars whose fill sprites are
 * scaled by the current ratios, a gold count and a touchable add-coin button. All values are read
 * from Globals. The bar reflects new values only when updateHub is called. attachHub and detachHub
 * add or remove the bar together with the add-coin touch area. Three change animations float a
 * signed amount with an icon past the bar while it fades out over two seconds.
 */
package com.dalmevia.google.topModelSportsEdition;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;

public class Hub extends Entity {

	private Sprite topBar_bg = new Sprite(0, 0, Globals.topBar.get(topBar.TOP_BAR_ID));
	private Sprite heart = new Sprite(-3, 1, Globals.topBar.get(topBar.EX_ID));
	private Sprite coin = new Sprite(210, 2, Globals.topBar.get(topBar.COIN_ID));

	private Sprite energy = new Sprite(-3, 1, Globals.topBar.get(topBar.EN2_ID));

	private Sprite levelBar = new Sprite(40, 1, Globals.topBar.get(topBar.EN_BAR2_ID));
	private Sprite energyBar = new Sprite(125, 1, Globals.topBar.get(topBar.EN_BAR2_ID));

	private Sprite levelBarFill = new Sprite(16, 3, Globals.topBar.get(topBar.EXP_BAR1_ID));
	private Sprite energyBarFill = new Sprite(16, 3, Globals.topBar.get(topBar.EN_BAR1_ID));

	/**
	 * Any touch on the add-coin button is consumed. Only action-down plays the click, refreshes
	 * the buy menu's points and its animation, and opens that menu as a child scene of the current
	 * scene.
	 */
	private Sprite addcoin = new Sprite(285, 2, Globals.topBar.get(topBar.ADDCOIN2_ID)) {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				Globals.SoundManager.getSound("Click").play();
				Globals.BuyPointMenu.updateCurrentPoints();// Update the current points
				Globals.BuyPointMenu.setAnimation();
				mCoverBeautyActivity.getCurrentScene().setChildScene(Globals.BuyPointMenu, false, true, true);
				return true;
			}
			return true;
		}
	};

	private Text lv = new Text(8, 4, Globals.DefaultFont, "Lv", HorizontalAlign.CENTER);

	/**
	 * The last argument is each text's character capacity: 5 for the level and energy, 15 for
	 * experience and 7 for gold.
	 */
	private ChangeableText lv_num = new ChangeableText(25, 4, Globals.DefaultFont, Integer.toString(Globals.Level), 5);

	private ChangeableText exp = new ChangeableText(20, 3, Globals.DefaultFont, Integer.toString(Globals.Exp) + "/" + Integer.toString(Globals.NextLevelExp), 15);
	private ChangeableText ener = new ChangeableText(30, 3, Globals.DefaultFont, Integer.toString(Globals.Energy) + "/" + Integer.toString(Globals.FinalEnergy), 5);
	private ChangeableText gold = new ChangeableText(240, 4, Globals.DefaultFont, Integer.toString(Globals.Gold), 7);

	private TopModelActivity mCoverBeautyActivity;

	/********************************* For Gold/Exp/Ener change animation ***************************************/
	private Rectangle mGoldChangeAnimation;
	private Sprite mGoldSprite;
	private Rectangle mExpChangeAnimation;
	private Sprite mExpSprite;
	private Rectangle mEnerChangeAnimation;
	private Sprite mEnerSprite;
	private ChangeableText mGoldText;
	private ChangeableText mExpText;
	private ChangeableText mEnerText;

	public Hub(TopModelActivity pContext) {

		mCoverBeautyActivity = pContext;

		/* Scale each of the sprites. */
		heart.setScale(0.45f);
		coin.setScale(0.4f);
		addcoin.setScale(0.4f);

		/* Position icons according to the scaling center. */
		heart.setScaleCenter(0, 0);
		coin.setScaleCenter(0, 0);
		addcoin.setScaleCenter(0, 0);

		/* Adjust level bar properties. */
		float ratio = (float) Globals.Exp / (float) Globals.NextLevelExp;
		lv.setColor(0.5f, 0, 0.5f);
		levelBar.setScale(0.9f);

		energyBar.setScale(0.9f);

		levelBarFill.setScale(ratio * 1.08f, 0.9f);
		levelBarFill.setScaleCenter(0, 0);

		System.out.println("Initial X" + levelBarFill.getX());

		ratio = (float) Globals.Energy / (float) Globals.FinalEnergy;
		energyBarFill.setScale(ratio * 1.08f, 0.9f);
		energyBarFill.setScaleCenter(0, 0);

		// Gold change animation

		mGoldChangeAnimation = new Rectangle(200, 30, 100, 20);
		mGoldChangeAnimation.setAlpha(0f);
		mGoldSprite = new Sprite(0, 0, Globals.topBar.get(topBar.COIN_ID));
		mGoldSprite.setScaleCenter(0, 0);
		mGoldSprite.setScale(0.3f);

		// Exp change animation
		mExpChangeAnimation = new Rectangle(50, 30, 100, 20);
		mExpChangeAnimation.setAlpha(0f);
		mExpSprite = new Sprite(0, 0, Globals.topBar.get(topBar.EX_ID));
		mExpSprite.setScaleCenter(0, 0);
		mExpSprite.setScale(0.3f);

		// Ener change animation
		mEnerChangeAnimation = new Rectangle(135, 30, 100, 20);
		mEnerChangeAnimation.setAlpha(0f);
		mEnerSprite = new Sprite(0, 0, Globals.topBar.get(topBar.EN2_ID));
		mEnerSprite.setScaleCenter(0, 0);

		// Texts
		mGoldText = new ChangeableText(40, 0, Globals.DefaultFont, "123456");
		mExpText = new ChangeableText(40, 0, Globals.DefaultFont, "45678");
		mEnerText = new ChangeableText(40, 0, Globals.DefaultFont, "78901");

		/* Attaches the badges (icons) to their respective parental level bar. */
		mGoldChangeAnimation.attachChild(mGoldSprite);
		mGoldChangeAnimation.attachChild(mGoldText);
		// All three change groups start hidden until a show method runs.
		mGoldChangeAnimation.setVisible(false);
		mExpChangeAnimation.attachChild(mExpSprite);
		mExpChangeAnimation.attachChild(mExpText);
		mExpChangeAnimation.setVisible(false);
		mEnerChangeAnimation.attachChild(mEnerSprite);
		mEnerChangeAnimation.attachChild(mEnerText);
		mEnerChangeAnimation.setVisible(false);

		levelBar.attachChild(levelBarFill);
		levelBar.attachChild(exp);
		levelBar.attachChild(heart);

		energyBar.attachChild(energyBarFill);
		energyBar.attachChild(energy);
		energyBar.attachChild(ener);

		/* Attaches all elemental items to the top bar background. */
		topBar_bg.attachChild(lv);
		topBar_bg.attachChild(lv_num);
		topBar_bg.attachChild(levelBar);
		topBar_bg.attachChild(energyBar);
		topBar_bg.attachChild(coin);
		topBar_bg.attachChild(addcoin);
		topBar_bg.attachChild(gold);
		// The experience text is centred on the energy bar's width. Both bars use the same texture
		// region, so the widths match.
		exp.setPosition(energyBar.getWidth() / 2 - exp.getWidth() / 2 + 5, exp.getY());

		/* Finally, attach the board to this entity. */

		this.attachChild(topBar_bg);
		this.attachChild(mGoldChangeAnimation);
		this.attachChild(mExpChangeAnimation);
		this.attachChild(mEnerChangeAnimation);

	}

	public Sprite getAddcoin() {
		return addcoin;
	}

	/**
	 * Registering the add-coin touch area is what makes it respond to touches in that scene.
	 */
	public void attachHub(Scene pScene) {

		pScene.attachChild(this);

		pScene.registerTouchArea(addcoin);

	}

	public void detachHub(Scene pScene) {
		pScene.detachChild(this);

		pScene.unregisterTouchArea(addcoin);
	}

	public void updateHub() {
		lv_num.setText(Integer.toString(Globals.Level));
		// The top level is the last index of Configuration.LEVELEXPS. There the experience text
		// reads "Max Lv" instead of a count.
		if (Globals.Level == Configuration.LEVELEXPS.length - 1) { // means already max level.
			exp.setText("Max Lv");
		} else {
			exp.setText(Integer.toString(Globals.Exp) + "/" + Integer.toString(Globals.NextLevelExp));
		}
		exp.setPosition(energyBar.getWidth() / 2 - exp.getWidth() / 2 + 5, exp.getY());
		// Longer experience strings are shrunk to fit the bar: under 9 characters keep scale 1,
		// exactly 9 get 0.9, and more get 0.8. For example, "1234/5678" has 9 characters.
		if (exp.getText().length() < 9) {
			exp.setScale(1f);
		} else if (exp.getText().length() == 9) {
			exp.setScale(0.9f);
		} else if (exp.getText().length() > 9) {
			exp.setScale(0.8f);
		}
		ener.setText(Integer.toString(Globals.Energy) + "/" + Integer.toString(Globals.FinalEnergy));
		gold.setText(Integer.toString(Globals.Gold));

		// The experience ratio is capped at 1, so the fill never exceeds the full bar width.
		float ratio = Math.min((float) Globals.Exp / (float) Globals.NextLevelExp,1.0f);
		levelBarFill.setScale(ratio * 1.08f, 0.9f);
		System.out.println("Updated X" + levelBarFill.getX());
		ratio = (float) Globals.Energy / (float) Globals.FinalEnergy;
		energyBarFill.setScale(ratio * 1.08f, 0.9f);
	}

	/**
	 * A loss moves the group down from y = 10 to 30, and a gain moves it up from 30 to 10, at x =
	 * 200 over 2 seconds. Meanwhile the text and coin fade from 1 to 0. When the coin's fade ends,
	 * the group is hidden and moved to (220, 30).
	 */
	public void showGoldChangeAnimation(int pGold) {
		// A change still showing is cut off here, so its end cannot hide this one.
		mGoldChangeAnimation.clearEntityModifiers();
		mGoldText.clearEntityModifiers();
		mGoldSprite.clearEntityModifiers();
		if (pGold < 0) {
			mGoldText.setText(Integer.toString(pGold));
			mGoldChangeAnimation.registerEntityModifier(new MoveModifier(2f, 200, 200, 10, 30));
		} else {
			mGoldText.setText("+" + Integer.toString(pGold));
			mGoldChangeAnimation.registerEntityModifier(new MoveModifier(2f, 200, 200, 30, 10));
		}
		mGoldChangeAnimation.setVisible(true);
		mGoldText.setAlpha(0f);
		mGoldSprite.setAlpha(0f);
		mGoldText.registerEntityModifier(new AlphaModifier(2f, 1f, 0f));
		mGoldSprite.registerEntityModifier(new AlphaModifier(2f, 1f, 0f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mGoldChangeAnimation.setVisible(false);
				mGoldChangeAnimation.setPosition(220, 30);
			}

		}));
	}

	/**
	 * The amount is always shown with a "+" prefix and always rises from y = 30 to 10 at x = 50.
	 */
	public void showExpChangeAnimation(int pExp) {
		mExpChangeAnimation.clearEntityModifiers();
		mExpText.clearEntityModifiers();
		mExpSprite.clearEntityModifiers();

		mExpText.setText("+" + Integer.toString(pExp));
		mExpChangeAnimation.registerEntityModifier(new MoveModifier(2f, 50, 50, 30, 10));
		mExpChangeAnimation.setVisible(true);

		mExpText.setAlpha(0f);
		mExpSprite.setAlpha(0f);

		mExpText.registerEntityModifier(new AlphaModifier(2f, 1f, 0f));
		mExpSprite.registerEntityModifier(new AlphaModifier(2f, 1f, 0f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mExpChangeAnimation.setVisible(false);
				// Restores the group to its starting position, ready for the next change.
				mExpChangeAnimation.setPosition(50, 30);
			}

		}));
	}

	/**
	 * Works like the gold animation, but at x = 135 with the energy icon, which keeps its full
	 * size.
	 */
	public void showEnerChangeAnimation(int pEner) {
		mEnerChangeAnimation.clearEntityModifiers();
		mEnerText.clearEntityModifiers();
		mEnerSprite.clearEntityModifiers();
		if (pEner < 0) {
			mEnerText.setText(Integer.toString(pEner));
			mEnerChangeAnimation.registerEntityModifier(new MoveModifier(2f, 135, 135, 10, 30));
		} else {
			mEnerText.setText("+" + Integer.toString(pEner));
			mEnerChangeAnimation.registerEntityModifier(new MoveModifier(2f, 135, 135, 30, 10));
		}
		mEnerChangeAnimation.setVisible(true);

		mEnerText.setAlpha(0f);
		mEnerSprite.setAlpha(0f);

		mEnerText.registerEntityModifier(new AlphaModifier(2f, 1f, 0f));
		mEnerSprite.registerEntityModifier(new AlphaModifier(2f, 1f, 0f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mEnerChangeAnimation.setVisible(false);
				mEnerChangeAnimation.setPosition(135, 30);
			}

		}));
	}
}
