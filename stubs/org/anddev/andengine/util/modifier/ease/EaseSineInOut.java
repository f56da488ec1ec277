/* Stand-in for the AndEngine (GLES1) engine: the sine ease-in-out curve. */
package org.anddev.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {

	private static EaseSineInOut INSTANCE;

	private EaseSineInOut() {
	}

	public static EaseSineInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseSineInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return (float) (-0.5 * (Math.cos(Math.PI * pSecondsElapsed / pDuration) - 1));
	}
}
