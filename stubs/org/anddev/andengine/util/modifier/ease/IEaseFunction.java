/* Stand-in for the AndEngine (GLES1) engine: an easing curve for modifiers. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {

	/**
	 * @return how far along (0 to 1) a modifier is after pSecondsElapsed of pDuration.
	 */
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
