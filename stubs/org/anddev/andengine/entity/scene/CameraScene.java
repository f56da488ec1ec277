/* Stand-in for the AndEngine (GLES1) engine: a scene laid out on the camera, used for overlays. Draws nothing. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

/**
 * A scene placed in camera coordinates. The game's camera sits at the origin, so touches need no
 * conversion.
 */
public class CameraScene extends Scene {

	protected Camera mCamera;

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
