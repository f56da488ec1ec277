/* Stand-in for the AndEngine (GLES1) engine: base of the touch gesture detectors. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public abstract class BaseDetector {

	/**
	 * @return whether the detector took the touch as part of its gesture.
	 */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		return this.onManagedTouchEvent(pTouchEvent);
	}

	protected abstract boolean onManagedTouchEvent(final TouchEvent pTouchEvent);
}
