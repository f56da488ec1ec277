package com.dalmevia.google.topModelSportsEdition;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevia.google.topModelSportsEdition.MainScenes.GameScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;

import java.lang.reflect.Field;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the game as a player would: launches TopModelActivity through the launcher intent, lets
 * the main Looper run, and touches the render surface at scene positions.
 */
public class Game {
	public final ActivityController<TopModelActivity> controller;
	public final TopModelActivity activity;

	private Game(final ActivityController<TopModelActivity> pController) {
		this.controller = pController;
		this.activity = pController.get();
	}

	public static Game launch() {
		final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		final Game game = new Game(Robolectric.buildActivity(TopModelActivity.class, intent).setup());
		game.controller.windowFocusChanged(true);
		game.run(1);
		return game;
	}

	/** Launches with the first Facebook login not done and declines its popup, so the start screen takes touches. */
	public static Game launchPastLogin() {
		Globals.FirstFacebookLoginCompleted = false;
		final Game game = launch();
		game.tap(get(Globals.FirstFacebookLoginPopUp, "mNo"));
		return game;
	}

	/** launchPastLogin, then the tutorial, the daily bonus and the featured takeover put aside and the start icon tapped. */
	public static Game launchHome() {
		final Game game = launchPastLogin();
		skipHomePopups();
		game.tapStart();
		return game;
	}

	/** Puts aside what entering home would show first: the tutorial, the daily bonus and the featured takeover. */
	public static void skipHomePopups() {
		Globals.finishedTutorial = true;
		Globals.DailyBonusAvailable = false;
		Globals.FeaturedAdShownThisSession = true;
	}

	/** Taps the middle of the start screen's tap icon (200x50 at (60,336)), which goes home. */
	public void tapStart() {
		tap(160, 361);
	}

	/** Lets the main Looper (and so the engine's clock) run for the given seconds. */
	public void run(final double pSeconds) {
		ShadowLooper.idleMainLooper((long) (pSeconds * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Waits for background threads to post their work, then runs the Looper. */
	public void settle() {
		for (int i = 0; i < 20; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			ShadowLooper.idleMainLooper();
		}
		run(0.2);
	}

	public Engine engine() {
		return this.activity.getEngine();
	}

	public Scene scene() {
		return engine().getScene();
	}

	/** The name of the activity's field that holds the current scene (mStartScene, mHomeScene, ...). */
	public String sceneName() {
		for (final Field field : TopModelActivity.class.getDeclaredFields()) {
			final Object value = get(this.activity, field.getName());
			if (value == scene() || value instanceof GameScene && ((GameScene) value).getScene() == scene()) {
				return field.getName();
			}
		}
		return String.valueOf(scene());
	}

	public Scene childScene() {
		return get(scene(), "mChildScene");
	}

	public RenderSurfaceView surface() {
		return find((ViewGroup) this.activity.getWindow().getDecorView());
	}

	private static RenderSurfaceView find(final ViewGroup pGroup) {
		for (int i = 0; i < pGroup.getChildCount(); i++) {
			final View child = pGroup.getChildAt(i);
			if (child instanceof RenderSurfaceView) {
				return (RenderSurfaceView) child;
			}
			if (child instanceof ViewGroup) {
				final RenderSurfaceView found = find((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A down and an up on the surface at the scene position (x, y). */
	public void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		run(0.1);
	}

	/** Taps the middle of a shape, wherever it stands in its scene. */
	public void tap(final RectangularShape pShape) {
		final float[] center = sceneCenter(pShape);
		tap(center[0], center[1]);
	}

	/** A drag on the surface from one scene position to another, in steps. */
	public void drag(final float pX, final float pY, final float pToX, final float pToY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, pX + (pToX - pX) * i / 5, pY + (pToY - pY) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, pToX, pToY);
		run(0.1);
	}

	public void touch(final int pAction, final float pX, final float pY) {
		final RenderSurfaceView view = surface();
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction,
				pX * view.getWidth() / 320f, pY * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The scene position of a shape's middle, from the inverse of its scene-to-local mapping. */
	public static float[] sceneCenter(final RectangularShape pShape) {
		final float[] o = pShape.convertSceneToLocalCoordinates(0, 0);
		final float[] ex = pShape.convertSceneToLocalCoordinates(1, 0);
		final float[] ey = pShape.convertSceneToLocalCoordinates(0, 1);
		final float a = ex[0] - o[0], b = ey[0] - o[0], c = ex[1] - o[1], d = ey[1] - o[1];
		final float lx = pShape.getWidth() / 2 - o[0], ly = pShape.getHeight() / 2 - o[1];
		final float det = a * d - b * c;
		return new float[] { (d * lx - b * ly) / det, (a * ly - c * lx) / det };
	}

	/** Reads a field of an object (or of a class, for a static one), declared anywhere up its classes. */
	@SuppressWarnings("unchecked")
	public static <T> T get(final Object pOwner, final String pName) {
		Class<?> type = pOwner instanceof Class ? (Class<?>) pOwner : pOwner.getClass();
		for (; type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pOwner instanceof Class ? null : pOwner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(pName);
	}
}
