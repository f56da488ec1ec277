/* Stand-in for the AndEngine (GLES1) engine: a tiled sprite that steps through its tiles over time. Draws nothing. */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Steps through frames (a run of tiles, each shown for its duration) as the engine ticks. A loop
 * count of 0 plays the frames once, n plays them n more times, and {@link #LOOP_CONTINUOUS}
 * forever. A finite animation stops on its last frame and then tells its listener.
 */
public class AnimatedSprite extends TiledSprite {

	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mInitialLoopCount;
	private int mLoopCount;
	private long mAnimationDuration;
	private long mAnimationProgress;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, true);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		return this.animate(pFrameDurationEach, pLoop, null);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final int pLoopCount) {
		return this.animate(pFrameDurationEach, pLoopCount, null);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		return this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[this.getTextureRegion().getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		return this.animate(frameDurations, 0, pLoopCount, pAnimationListener);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final boolean pLoop, final IAnimationListener pAnimationListener) {
		return this.animate(pFrameDurations, 0, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	/**
	 * Plays tiles pFirstTileIndex to pLastTileIndex, one duration each.
	 */
	public AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// This stub ignores pLastTileIndex, so the number of tiles played is the length of
		// pFrameDurations; AndEngine plays from pFirstTileIndex to pLastTileIndex.
		return this.animate(pFrameDurations, pFirstTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	private AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mInitialLoopCount = pLoopCount;
		this.mLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationDuration = 0;
		for (final long frameDuration : pFrameDurations) {
			this.mAnimationDuration += frameDuration;
		}
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mAnimationProgress += (long) (pSecondsElapsed * 1000);
		if (this.mAnimationProgress > this.mAnimationDuration) {
			if (this.mInitialLoopCount != LOOP_CONTINUOUS) {
				this.mLoopCount -= (int) (this.mAnimationProgress / this.mAnimationDuration);
			}
			this.mAnimationProgress %= this.mAnimationDuration;
		}
		if (this.mInitialLoopCount == LOOP_CONTINUOUS || this.mLoopCount >= 0) {
			int frame = 0;
			long frameEnd = this.mFrameDurations[0];
			while (frameEnd < this.mAnimationProgress && frame < this.mFrameDurations.length - 1) {
				frame++;
				frameEnd += this.mFrameDurations[frame];
			}
			this.setCurrentTileIndex(this.mFirstTileIndex + frame);
		} else {
			this.mAnimationRunning = false;
			this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrameDurations.length - 1);
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationEnd(this);
			}
		}
	}

	public static interface IAnimationListener {

		public void onAnimationEnd(final AnimatedSprite pAnimatedSprite);
	}
}
