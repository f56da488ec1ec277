/* Stand-in for the AndEngine (GLES1) engine: scene, update handlers, touch input and time on the main Looper. Draws nothing. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Holds the current scene and runs it. While started, it ticks every {@link #TICK_MILLISECONDS} on
 * the main Looper with the time really elapsed (SystemClock.uptimeMillis), so Robolectric's clock
 * drives it; stop() freezes it and start() resumes it without counting the stopped time. Touches
 * on the surface reach the scene in camera coordinates.
 */
public class Engine {

	static final long TICK_MILLISECONDS = 50;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMilliseconds;
	private boolean mMethodTracing;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void onLoadComplete(final Scene pScene) {
		this.setScene(pScene);
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/**
	 * Runs the runnable at the start of the next update.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMilliseconds = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	/**
	 * One tick on the main Looper: posts the next, then updates with the seconds since the previous
	 * tick.
	 */
	private void onTick() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMilliseconds) / 1000f;
		this.mLastTickMilliseconds = now;
		this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
		this.onUpdate(secondsElapsed);
	}

	/**
	 * Runs what was posted with runOnUpdateThread, the engine's update handlers, then the current
	 * scene.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = this.mUpdateThreadRunnables.toArray(new Runnable[this.mUpdateThreadRunnables.size()]);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Turns a touch on the surface into camera coordinates (the surface is stretched over the
	 * camera; before the surface has a size, pixels are taken as they are) and lets the current
	 * scene dispatch it. Touches are ignored while the engine is stopped.
	 *
	 * @return whether the scene handled the touch.
	 */
	public boolean onTouch(final View pView, final MotionEvent pSurfaceMotionEvent) {
		if (!this.mRunning || this.mScene == null) {
			return false;
		}
		float x = pSurfaceMotionEvent.getX();
		float y = pSurfaceMotionEvent.getY();
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			x = x * this.mCamera.getWidth() / pView.getWidth();
			y = y * this.mCamera.getHeight() / pView.getHeight();
		}
		final TouchEvent touchEvent = new TouchEvent(x, y, pSurfaceMotionEvent.getActionMasked(), pSurfaceMotionEvent.getEventTime());
		return this.mScene.onSceneTouchEvent(touchEvent);
	}

	public boolean isMethodTracing() {
		return this.mMethodTracing;
	}

	public void startMethodTracing(final String pTraceFileName) {
		this.mMethodTracing = true;
	}

	public void stopMethodTracing() {
		this.mMethodTracing = false;
	}
}
