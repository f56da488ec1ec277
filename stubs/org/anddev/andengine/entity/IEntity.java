/* Stand-in for the AndEngine (GLES1) engine: a node of the scene tree. Draws nothing. */
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * A node of the scene tree, updated on every tick.
 */
public interface IEntity extends IUpdateHandler {

	public IEntity getParent();

	public void setParent(final IEntity pEntity);

	public boolean detachChild(final IEntity pEntity);

	public int getZIndex();

	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public void setAlpha(final float pAlpha);

	/**
	 * @return the point of the scene given, in this entity's own coordinates (through its parents'
	 *         positions and scales).
	 */
	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY);
}
