/* Stand-in for the AndEngine (GLES1) engine: base of the modifiers that move values from one end to another over a duration. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves values from their start to their end over the duration (linearly, or along the ease
 * function). The start values are applied on the first tick, when the listener hears it has
 * started; the end values on the tick that completes the duration, when it hears it has finished.
 */
public abstract class SpanEntityModifier implements IEntityModifier {

	private final float mDuration;
	private final float[] mFromValues;
	private final float[] mToValues;
	private final float[] mValues;
	private final IEntityModifierListener mEntityModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected SpanEntityModifier(final float pDuration, final float[] pFromValues, final float[] pToValues, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromValues = pFromValues;
		this.mToValues = pToValues;
		this.mValues = new float[pFromValues.length];
		this.mEntityModifierListener = pEntityModifierListener;
		this.mEaseFunction = pEaseFunction;
	}

	/**
	 * Applies the current values to the entity.
	 */
	protected abstract void onSetValues(final IEntity pEntity, final float[] pValues);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onSetValues(pEntity, this.mFromValues);
			if (this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierStarted(this, pEntity);
			}
		}
		final float secondsElapsedUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += secondsElapsedUsed;
		final boolean done = this.mSecondsElapsed >= this.mDuration;
		final float percentage;
		if (done) {
			percentage = 1;
		} else if (this.mEaseFunction == null) {
			percentage = this.mSecondsElapsed / this.mDuration;
		} else {
			percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		}
		for (int i = 0; i < this.mValues.length; i++) {
			this.mValues[i] = this.mFromValues[i] + (this.mToValues[i] - this.mFromValues[i]) * percentage;
		}
		this.onSetValues(pEntity, this.mValues);
		if (done) {
			this.mFinished = true;
			if (this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierFinished(this, pEntity);
			}
		}
		return secondsElapsedUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}
}
