/* Stand-in for the AndEngine (GLES1) engine: a shape showing a texture region. Draws nothing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.RectangularShape;

public abstract class BaseSprite extends RectangularShape {

	protected boolean mFlippedVertical;

	public BaseSprite(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setFlippedVertical(final boolean pFlippedVertical) {
		this.mFlippedVertical = pFlippedVertical;
	}
}
