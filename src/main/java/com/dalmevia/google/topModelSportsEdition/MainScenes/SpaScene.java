package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.popups.CollectBonusPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.FacialInfoPopUp;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.SpaView;
import com.dalmevia.google.topModelSportsEdition.spritesheets.luckydraw;

import java.util.Calendar;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Spa with its facial mask. Loaded eagerly in preload, before loadData and adjustTimer. The two
 * timer handlers run on the engine, not on the scene, so they tick in every scene. Both count
 * from Globals.StartTimeInMilli: the mask for FACEMASKTIMER seconds, then the collect window for
 * FACEMASKEXPIRYTIME more.
 */
public class SpaScene extends GameScene {
	private TexturePackTextureRegionLibrary mSpaLib;
	public FacialInfoPopUp facialPopUp;
	public CollectBonusPopUp bonusPopUp;
	/** Transparent touch area over the girl's face; the mask and hand are its children. */
	private Rectangle face;
	private Sprite mask, hand;
	private ChangeableText timerText, messageText;
	/** Mask steps applied since resetMask, 0 to 5. */
	private int maskStage;

	/**
	 * Ticks TimerCounter once a second and opens the collect window at 0 or below, since
	 * adjustTimer registers it with a counter of 0 at exactly 600 s.
	 */
	public IUpdateHandler maskTimerHandler = new TimerHandler(1f, true, new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if (!Globals.TimerRunning) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				return;
			}
			Globals.TimerCounter--;
			if (Globals.TimerCounter <= 0) {
				// Mirrors adjustTimer; StartTimeInMilli is kept, the window counts from it too.
				Globals.TimerRunning = false;
				Globals.TimerCounter = Configuration.FACEMASKTIMER;
				Globals.ExpiryTimerRunning = true;
				Globals.ExpiryTimerCounter = Configuration.FACEMASKEXPIRYTIME;
				mEngine.unregisterUpdateHandler(pTimerHandler);
				maskExpiryTimerHandler.reset();
				register(maskExpiryTimerHandler);
			}
			refresh();
		}
	});

	/**
	 * Ticks ExpiryTimerCounter once a second. Stops itself when the bonus was collected, since
	 * CollectBonusPopUp only clears ExpiryTimerRunning.
	 */
	public IUpdateHandler maskExpiryTimerHandler = new TimerHandler(1f, true, new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if (!Globals.ExpiryTimerRunning) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				return;
			}
			Globals.ExpiryTimerCounter--;
			if (Globals.ExpiryTimerCounter <= 0) {
				Globals.ExpiryTimerRunning = false;
				Globals.ExpiryTimerExpired = true;
				Globals.ExpiryTimerCounter = Configuration.FACEMASKEXPIRYTIME;
				mEngine.unregisterUpdateHandler(pTimerHandler);
			}
			refresh();
		}
	});

	public SpaScene(Context context, Engine engine, Camera camera) {
		super(context, engine, camera);
	}

	@Override
	public void loadSceneResource() {
		try {
			TexturePack spaTexturePack = new TexturePackLoader(mContext, "spritesheets/").loadFromAsset(mContext, "SpaView.xml");
			mSpaLib = spaTexturePack.getTexturePackTextureRegionLibrary();
			mEngine.getTextureManager().loadTexture(spaTexturePack.getTexture());
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadScene() {
		mScene = new Scene();
		loadBackground();
		final float camW = mCamera.getWidth();

		// The touch area over the face of the full-size girl (resetGirl places her at the origin).
		face = new Rectangle(110, 50, 100, 120) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && maskStage < 5) {
					patMask();
				}
				return true;
			}
		};
		face.setAlpha(0f);
		// Each tap shows the next MASKn region with the HAND over it.
		mask = new Sprite(0, 0, mSpaLib.get(SpaView.MASK1_ID));
		hand = new Sprite(60, 60, mSpaLib.get(SpaView.HAND_ID));
		face.attachChild(mask);
		face.attachChild(hand);

		// An mm:ss countdown below the face, and one line of text under it.
		timerText = new ChangeableText(0, 330, Globals.TimerFont, "10:00", 5);
		timerText.setPosition(camW/2 - timerText.getWidth()/2, 330);
		messageText = new ChangeableText(0, 300, Globals.DefaultFont, "", HorizontalAlign.CENTER, 100);

		// The exit of the other street shops (CafeScene), back to the street.
		Sprite exitBtn = new Sprite(-7f, 22, Globals.commonUI.get(CommonUI.OUT_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					((TopModelActivity) mContext).changeSceneToStreet();
				}
				return true;
			}
		};
		exitBtn.setScale(0.7f);

		final TextureRegion blingTR = Globals.commonUI.get(CommonUI.POPUP_BLING_ID);
		facialPopUp = new FacialInfoPopUp(camW/2 - blingTR.getWidth()/2, 120, mSpaLib, mScene, this);
		// The bonus popup uses the background of its sibling popups (BonusCollectedPopUp).
		bonusPopUp = new CollectBonusPopUp(camW/2 - 87, 130, mSpaLib, Globals.LuckyDraw.get(luckydraw.LUCKYBG01_ID), mScene, this);

		mScene.attachChild(face);
		mScene.attachChild(timerText);
		mScene.attachChild(messageText);
		mScene.attachChild(exitBtn);
		mScene.attachChild(facialPopUp);
		mScene.attachChild(bonusPopUp);
		mScene.registerTouchArea(exitBtn);
		showState();
	}

	@Override
	public void disposeSceneResource() {

	}

	@Override
	public void loadBackground() {
		mScene.setBackground(new SpriteBackground(new Sprite(0, 0, mSpaLib.get(SpaView.SPA_BG_ID))));
	}

	/**
	 * Runs on each entry and on resume. Moves the Hub and the girl (in her robe) here, then shows
	 * the timer state. It never registers the timers; adjustTimer and the mask do.
	 */
	public void resetScene() {
		if (Globals.Hub.hasParent()) {
			synchronized (((Scene) Globals.Hub.getParent()).getChildren()) {
				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();
			}
		}
		Globals.Hub.attachHub(mScene);
		Globals.Hub.updateHub();
		if (Globals.Girl.hasParent()) {
			synchronized (((Scene) Globals.Girl.getParent()).getChildren()) {
				Globals.Girl.detachSelf();
			}
		}
		Globals.Girl.resetGirl();
		Globals.Girl.setUpSpaGirl();
		mScene.attachChild(Globals.Girl);
		mScene.sortChildren();
		showState();
	}

	/**
	 * Called after the facial popup's OK: the mask back to stage 0 and the face armed for taps.
	 */
	public void resetMask() {
		mScene.unregisterTouchArea(facialPopUp.checkBtn);
		maskStage = 0;
		mask.setVisible(false);
		hand.setVisible(true);
		showMessage(R.string.tapface);
		mScene.unregisterTouchArea(face);
		mScene.registerTouchArea(face);
	}

	/**
	 * One pat: the next mask step with PatOnMask. The fifth starts the mask timer.
	 */
	private void patMask() {
		Globals.SoundManager.getSound("PatOnMask").play();
		TextureRegion stepTR = mSpaLib.get(SpaView.MASK1_ID + maskStage);
		mask.setTextureRegion(stepTR);
		mask.setSize(stepTR.getWidth(), stepTR.getHeight());
		mask.setVisible(true);
		maskStage++;
		if (maskStage == 5) {
			mScene.unregisterTouchArea(face);
			startMask();
		}
	}

	private void startMask() {
		Globals.StartTimeInMilli = Calendar.getInstance().getTimeInMillis();
		Globals.saveStartTime(mContext);
		Globals.TimerRunning = true;
		Globals.TimerCounter = Configuration.FACEMASKTIMER;
		Globals.ExpiryTimerRunning = false;
		Globals.ExpiryTimerExpired = false;
		Globals.ExpiryTimerCounter = Configuration.FACEMASKEXPIRYTIME;
		mEngine.unregisterUpdateHandler(maskExpiryTimerHandler);
		maskTimerHandler.reset();
		register(maskTimerHandler);
		Globals.SoundManager.getSound("MaskOn").play();
		showState();
	}

	/** The engine keeps duplicates, which would tick twice, so every register comes after an unregister. */
	private void register(IUpdateHandler pHandler) {
		mEngine.unregisterUpdateHandler(pHandler);
		mEngine.registerUpdateHandler(pHandler);
	}

	/** Timer callbacks redraw the state only while the spa is showing. */
	private void refresh() {
		if (mScene != null && mEngine.getScene() == mScene) {
			showState();
		}
	}

	/**
	 * Shows the running mask and its countdown, the collect window, or the facial offer when idle
	 * (after the bonusexpired notice, whose flag is cleared here so a new treatment can start).
	 */
	private void showState() {
		facialPopUp.setVisible(false);
		bonusPopUp.setVisible(false);
		mScene.unregisterTouchArea(facialPopUp.checkBtn);
		mScene.unregisterTouchArea(bonusPopUp.checkBtn);
		mScene.unregisterTouchArea(face);
		hand.setVisible(false);
		messageText.setVisible(false);
		timerText.setVisible(false);
		mask.setVisible(false);
		if (Globals.TimerRunning) {
			// The full FACEMASK on the face while it works.
			showMask(SpaView.FACEMASK_ID);
			showMessage(R.string.facialtreatment);
			showTime(Globals.TimerCounter);
		} else if (Globals.ExpiryTimerRunning) {
			// The done text and the collection window's countdown, with the popup.
			showMask(SpaView.FACEMASK_ID);
			showMessage(R.string.facialtreatmentdone);
			showTime(Globals.ExpiryTimerCounter);
			bonusPopUp.setVisible(true);
			mScene.registerTouchArea(bonusPopUp.checkBtn);
		} else {
			if (Globals.ExpiryTimerExpired) {
				showMessage(R.string.bonusexpired);
				Globals.ExpiryTimerExpired = false;
			}
			facialPopUp.setVisible(true);
			mScene.registerTouchArea(facialPopUp.checkBtn);
		}
	}

	private void showMask(int pId) {
		TextureRegion maskTR = mSpaLib.get(pId);
		mask.setTextureRegion(maskTR);
		mask.setSize(maskTR.getWidth(), maskTR.getHeight());
		mask.setVisible(true);
	}

	private void showMessage(int pResId) {
		messageText.setText(mContext.getResources().getString(pResId));
		messageText.setPosition(mCamera.getWidth()/2 - messageText.getWidth()/2, 300);
		messageText.setVisible(true);
	}

	/** mm:ss of a counter in seconds, e.g. 599 gives 09:59. */
	private void showTime(int pSeconds) {
		int s = Math.max(pSeconds, 0);
		timerText.setText(String.format("%02d:%02d", s / 60, s % 60));
		timerText.setVisible(true);
	}
}
