package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.QuestManager;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Studio;
import com.dalmevia.google.topModelSportsEdition.spritesheets.photo;

import java.io.FileOutputStream;
import java.io.IOException;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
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

		// Guess: the studio backdrop centred under the top bar, framed by PHOTO_BORDER, with the
		// girl between the two (her Z index is -1).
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
		Sprite exitBtn = new Sprite(-7f, 22, Globals.commonUI.get(65)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				TopModelActivity activity = (TopModelActivity) mContext;
				if (pSceneTouchEvent.isActionDown() && !activity.captureFB && !activity.captureRoll) {
					activity.changeScene();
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
		// Guess: scaled into the studio area.
		Globals.Girl.setSize(0.7f);
		Globals.Girl.setGirlPosition((int) studio.getX() + 30, (int) studio.getY());
		mScene.attachChild(Globals.Girl);
		mScene.sortChildren();
	}

	/**
	 * Sets the pending flag and plays Camera; the picture is taken on a later update, as an engine
	 * screen capture is taken on a later frame (guess: after 0.2 s).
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
				// The engine stand-in draws nothing, so the picture is a blank image of the
				// studio area's size.
				Bitmap picture = Bitmap.createBitmap((int) studio.getWidth(), (int) studio.getHeight(), Bitmap.Config.ARGB_8888);
				if (pFacebook) {
					uploadToFacebook(activity, picture);
				} else {
					saveToRoll(activity, picture);
				}
			}
		}));
	}

	private void saveToRoll(TopModelActivity activity, Bitmap picture) {
		String url = null;
		try {
			url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), picture, "Top Model", "Top Model photo");
		} catch (Exception e) {
			Debug.e(e);
		}
		activity.showToastMessage(activity.getResources().getString(url != null ? R.string.camsaved : R.string.camnotsaved));
		activity.captureRoll = false;
		// Guess: quest 2, the only quest nothing else advances, is the saved photo.
		if (url != null && Globals.CurrentQuest == 2) {
			QuestManager.checkQuestProgress(Globals.CurrentQuest);
		}
	}

	/**
	 * Writes snap.png where FacebookIntegration reads it, then uploads on the UI thread, since the
	 * upload shows toasts and may start the login activity.
	 */
	private void uploadToFacebook(final TopModelActivity activity, Bitmap picture) {
		try {
			FileOutputStream out = new FileOutputStream(FileUtils.getAbsolutePathOnInternalStorage(activity, "snap.png"));
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Debug.e(e);
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.captureFB = false;
				activity.fbUploadPhoto();
			}
		});
	}
}
