/* Stand-in for the AndEngine (GLES1) engine: a touch in scene coordinates. */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/**
 * A touch on the scene: where (in scene coordinates), what (the MotionEvent action) and when (the
 * MotionEvent's event time, in uptime milliseconds).
 */
public class TouchEvent {

	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private final float mX;
	private final float mY;
	private final int mAction;
	private final long mEventTime;

	public TouchEvent(final float pX, final float pY, final int pAction, final long pEventTime) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
		this.mEventTime = pEventTime;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public int getAction() {
		return this.mAction;
	}

	public long getEventTime() {
		return this.mEventTime;
	}

	public boolean isActionDown() {
		return this.mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return this.mAction == ACTION_UP;
	}
}
