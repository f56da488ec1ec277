/* Stand-in for the AndEngine (GLES1) engine: detects a click (a down and up close in time). */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Reports a click when an up follows its down within {@link #TRIGGER_CLICK_MAXIMUM_MILLISECONDS},
 * timed by the touches' own event times.
 */
public class ClickDetector extends BaseDetector {

	static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS = 200;

	private final IClickDetectorListener mClickDetectorListener;
	private long mDownTimeMilliseconds = Long.MIN_VALUE;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		this.mClickDetectorListener = pClickDetectorListener;
	}

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.mDownTimeMilliseconds = pTouchEvent.getEventTime();
			return true;
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			if (this.mDownTimeMilliseconds != Long.MIN_VALUE && pTouchEvent.getEventTime() - this.mDownTimeMilliseconds <= TRIGGER_CLICK_MAXIMUM_MILLISECONDS) {
				this.mDownTimeMilliseconds = Long.MIN_VALUE;
				this.mClickDetectorListener.onClick(this, pTouchEvent);
			}
			return true;
		default:
			return false;
		}
	}

	public static interface IClickDetectorListener {

		public void onClick(final ClickDetector pClickDetector, final TouchEvent pTouchEvent);
	}
}
