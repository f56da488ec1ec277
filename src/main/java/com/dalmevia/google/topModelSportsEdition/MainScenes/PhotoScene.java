package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.QuestManager;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Studio;
import com.dalmevia.google.topModelSportsEdition.spritesheets.photo;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.entity.util.ScreenCapture.IScreenCaptureCallback;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.FileUtils;

/**
 * Photo studio, entered from the home camera icon and loaded on first visit. It takes a picture
 * of the studio area for the camera roll or for Facebook; while one is pending the activity's
 * captureRoll or captureFB is set, and Back and the buttons are ignored.
 */
public class PhotoScene extends GameScene {
	private TexturePackTextureRegionLibrary mPhotoLib, mStudioLib;
	/** The studio area, the part of the screen the picture shows. */
	private Sprite studio;
	private ScreenCapture screenCapture;

	public PhotoScene(Context context, Engine engine, Camera camera) {
		super(context, engine, camera);
	}

	@Override
	public void loadSceneResource() {
		try {
			TexturePackLoader loader = new TexturePackLoader(mContext, "spritesheets/");
			TexturePack photoPack = loader.loadFromAsset(mContext, "photo.xml");
			mPhotoLib = photoPack.getTexturePackTextureRegionLibrary();
			mEngine.getTextureManager().loadTexture(photoPack.getTexture());
			TexturePack studioPack = loader.loadFromAsset(mContext, "Studio.xml");
			mStudioLib = studioPack.getTexturePackTextureRegionLibrary();
			mEngine.getTextureManager().loadTexture(studioPack.getTexture());
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadScene() {
		mScene = new Scene();
		loadBackground();
		final float camW = mCamera.getWidth();

		// The studio backdrop centred under the top bar, framed by PHOTO_BORDER, with the girl
		// between the two (her Z index is -1).
		studio = new Sprite(camW/2 - mStudioLib.get(Studio.STUDIO_BG_ID).getWidth()/2, 60, mStudioLib.get(Studio.STUDIO_BG_ID));
		studio.setZIndex(-2);
		Sprite border = new Sprite(studio.getX(), studio.getY(), mPhotoLib.get(photo.PHOTO_BORDER_ID));
		border.setSize(studio.getWidth(), studio.getHeight());

		Sprite rollBtn = new Sprite(camW/2 - 90, 400, mPhotoLib.get(photo.ROLL_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					capture(false);
				}
				return true;
			}
		};
		Sprite fbBtn = new Sprite(camW/2 + 20, 400, mPhotoLib.get(photo.FACEBOOK_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					capture(true);
				}
				return true;
			}
		};
		Sprite exitBtn = new Sprite(-7f, 22, Globals.commonUI.get(CommonUI.OUT_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				TopModelActivity activity = (TopModelActivity) mContext;
				if (pSceneTouchEvent.isActionDown() && !activity.captureFB && !activity.captureRoll) {
					activity.changeSceneToHome();
				}
				return true;
			}
		};
		exitBtn.setScale(0.7f);

		mScene.attachChild(studio);
		mScene.attachChild(border);
		mScene.attachChild(rollBtn);
		mScene.attachChild(fbBtn);
		mScene.attachChild(exitBtn);
		screenCapture = new ScreenCapture();
		mScene.attachChild(screenCapture);
		mScene.registerTouchArea(rollBtn);
		mScene.registerTouchArea(fbBtn);
		mScene.registerTouchArea(exitBtn);
	}

	@Override
	public void disposeSceneResource() {

	}

	@Override
	public void loadBackground() {
		mScene.setBackground(new SpriteBackground(new Sprite(0, 0, mPhotoLib.get(photo.BG_ID))));
	}

	/**
	 * Moves the girl into the studio on each entry.
	 */
	public void resetScene() {
		if (Globals.Girl.hasParent()) {
			synchronized (((Scene) Globals.Girl.getParent()).getChildren()) {
				Globals.Girl.detachSelf();
			}
		}
		// Scaled to fit the studio area.
		Globals.Girl.setSize(0.7f);
		Globals.Girl.setGirlPosition((int) studio.getX() + 30, (int) studio.getY());
		mScene.attachChild(Globals.Girl);
		mScene.sortChildren();
	}

	/**
	 * Sets the pending flag and plays Camera; 0.2 s later the studio area is captured, to the
	 * camera roll's file or to snap.png for Facebook.
	 */
	private void capture(final boolean pFacebook) {
		final TopModelActivity activity = (TopModelActivity) mContext;
		if (activity.captureFB || activity.captureRoll) {
			return;
		}
		if (pFacebook) {
			activity.captureFB = true;
		} else {
			activity.captureRoll = true;
		}
		Globals.SoundManager.getSound("Camera").play();
		mScene.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mScene.unregisterUpdateHandler(pTimerHandler);
				final String path = FileUtils.getAbsolutePathOnInternalStorage(activity, pFacebook ? "snap.png" : "roll.png");
				screenCapture.capture((int) studio.getX(), (int) studio.getY(), (int) studio.getWidth(), (int) studio.getHeight(), path, new IScreenCaptureCallback() {
					@Override
					public void onScreenCaptured(String pFilePath) {
						if (pFacebook) {
							uploadToFacebook(activity);
						} else {
							saveToRoll(activity, pFilePath);
						}
					}

					@Override
					public void onScreenCaptureFailed(String pFilePath, Exception pException) {
						Debug.e(pException);
						if (pFacebook) {
							activity.runOnUiThread(new Runnable() {
								public void run() {
									activity.captureFB = false;
								}
							});
						} else {
							saveToRoll(activity, null);
						}
					}
				});
			}
		}));
	}

	/**
	 * Puts the captured file into the gallery; a null path is a failed capture.
	 */
	private void saveToRoll(TopModelActivity activity, String pFilePath) {
		String url = null;
		if (pFilePath != null) {
			try {
				url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), BitmapFactory.decodeFile(pFilePath), "Top Model", "Top Model photo");
			} catch (Exception e) {
				Debug.e(e);
			}
		}
		activity.showToastMessage(activity.getResources().getString(url != null ? R.string.camsaved : R.string.camnotsaved));
		activity.captureRoll = false;
		// Quest 2: save a photo from the studio.
		if (url != null && Globals.CurrentQuest == 2) {
			QuestManager.checkQuestProgress(Globals.CurrentQuest);
		}
	}

	/**
	 * Uploads snap.png, where FacebookIntegration reads it, on the UI thread, since the upload
	 * shows toasts and may start the login activity.
	 */
	private void uploadToFacebook(final TopModelActivity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.captureFB = false;
				activity.fbUploadPhoto();
			}
		});
	}
}
