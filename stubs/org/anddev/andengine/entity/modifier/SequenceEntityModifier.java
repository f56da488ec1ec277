/* Stand-in for the AndEngine (GLES1) engine: runs modifiers one after another. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Runs its modifiers in turn; time left over when one finishes goes to the next.
 */
public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mSubModifiers;
	private int mCurrentIndex;
	private boolean mStarted;
	private boolean mSubStarted;
	private boolean mFinished;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mSubModifiers = pEntityModifiers;
	}

	/**
	 * Called on the first tick of the sequence.
	 */
	protected void onSequenceStarted(final IEntity pEntity) {
	}

	/**
	 * Called on the first tick of the modifier at pIndex.
	 */
	protected void onSubSequenceStarted(final int pIndex, final IEntity pEntity) {
	}

	/**
	 * Called when the modifier at pIndex has finished.
	 */
	protected void onSubSequenceFinished(final int pIndex, final IEntity pEntity) {
	}

	/**
	 * Called when the last modifier has finished.
	 */
	protected void onSequenceFinished(final IEntity pEntity) {
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onSequenceStarted(pEntity);
		}
		float secondsLeft = pSecondsElapsed;
		while (true) {
			final IEntityModifier current = this.mSubModifiers[this.mCurrentIndex];
			if (!this.mSubStarted) {
				this.mSubStarted = true;
				this.onSubSequenceStarted(this.mCurrentIndex, pEntity);
			}
			secondsLeft -= current.onUpdate(secondsLeft, pEntity);
			if (!current.isFinished()) {
				break;
			}
			this.onSubSequenceFinished(this.mCurrentIndex, pEntity);
			this.mSubStarted = false;
			this.mCurrentIndex++;
			if (this.mCurrentIndex == this.mSubModifiers.length) {
				this.mFinished = true;
				this.onSequenceFinished(pEntity);
				break;
			}
			if (secondsLeft <= 0) {
				break;
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mCurrentIndex = 0;
		this.mStarted = false;
		this.mSubStarted = false;
		this.mFinished = false;
		for (final IEntityModifier subModifier : this.mSubModifiers) {
			subModifier.reset();
		}
	}
}
