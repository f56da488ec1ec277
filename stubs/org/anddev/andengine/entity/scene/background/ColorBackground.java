/* Stand-in for the AndEngine (GLES1) engine: a plain colour background. Draws nothing. */
package org.anddev.andengine.entity.scene.background;

public class ColorBackground implements IBackground {

	private float mRed;
	private float mGreen;
	private float mBlue;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
