/* Stand-in for the AndEngine (GLES1) engine: the scroll detector used on the whole surface. */
package org.anddev.andengine.input.touch.detector;

/**
 * The same as {@link ScrollDetector}: it reads the touch's own scene coordinates (the stock one
 * reads the surface's), which the game's 1:1 camera makes equal.
 */
public class SurfaceScrollDetector extends ScrollDetector {

	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}
}
