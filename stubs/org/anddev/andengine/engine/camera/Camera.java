/* Stand-in for the AndEngine (GLES1) engine: the camera's visible rectangle. Draws nothing. */
package org.anddev.andengine.engine.camera;

/**
 * The part of the scene shown on the surface. The game's camera sits at the origin, so scene and
 * camera coordinates are the same.
 */
public class Camera {

	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
