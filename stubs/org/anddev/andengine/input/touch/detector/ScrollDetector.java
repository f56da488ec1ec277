/* Stand-in for the AndEngine (GLES1) engine: detects a drag and reports it step by step. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Reports a drag once the touch has moved more than {@link #TRIGGER_SCROLL_MINIMUM_DISTANCE} from
 * where it went down, then every further move, each time with the change since the last report.
 * A down is taken (true); a move or up counts as handled only once the drag has started, so a
 * plain tap is left to the caller (the game relies on this; the stock engine takes every touch).
 */
public class ScrollDetector extends BaseDetector {

	static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mTriggered;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
		final float touchX = pTouchEvent.getX();
		final float touchY = pTouchEvent.getY();
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.mLastX = touchX;
			this.mLastY = touchY;
			this.mTriggered = false;
			return true;
		case TouchEvent.ACTION_MOVE:
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			final float distanceX = touchX - this.mLastX;
			final float distanceY = touchY - this.mLastY;
			if (this.mTriggered || Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
				this.mTriggered = true;
				this.mLastX = touchX;
				this.mLastY = touchY;
				this.mScrollDetectorListener.onScroll(this, pTouchEvent, distanceX, distanceY);
			}
			return this.mTriggered;
		default:
			return false;
		}
	}

	public static interface IScrollDetectorListener {

		public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY);
	}
}
