/* Stand-in for the AndEngine (GLES1) engine: something run on every engine tick. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	/**
	 * @param pSecondsElapsed the time since the previous tick.
	 */
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
