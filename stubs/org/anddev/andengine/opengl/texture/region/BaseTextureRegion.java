// Stand-in for AndEngine's BaseTextureRegion: a rectangle on a texture, with its size.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public abstract class BaseTextureRegion {
	protected final ITexture mTexture;
	protected int mX;
	protected int mY;
	protected int mWidth;
	protected int mHeight;
	protected boolean mFlippedHorizontal;

	public BaseTextureRegion(final ITexture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mX = pTexturePositionX;
		this.mY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	/**
	 * The setters only store the number, unlike AndEngine, which also updates the region's
	 * texture-coordinate buffer.
	 */
	public void setWidth(final int pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final int pHeight) {
		this.mHeight = pHeight;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public int getTexturePositionX() {
		return this.mX;
	}

	public int getTexturePositionY() {
		return this.mY;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	public boolean isFlippedHorizontal() {
		return this.mFlippedHorizontal;
	}
}
