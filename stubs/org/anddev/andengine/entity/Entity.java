/* Stand-in for the AndEngine (GLES1) engine: a node of the scene tree with its look, modifiers and update handlers. Draws nothing. */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the scene tree: a position, a scale about a scale centre, colour and alpha,
 * visibility, a z-index and children. On each tick it runs its entity modifiers (dropping the
 * finished ones), then its update handlers, then its children, unless mChildrenIgnoreUpdate is
 * set; invisible entities are updated too.
 */
public class Entity implements IEntity {

	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pEntityA, final IEntity pEntityB) {
			return Integer.compare(pEntityA.getZIndex(), pEntityB.getZIndex());
		}
	};

	/**
	 * Null until the first child is attached.
	 */
	protected ArrayList<IEntity> mChildren;
	protected boolean mChildrenIgnoreUpdate;
	protected boolean mChildrenVisible = true;
	protected boolean mVisible = true;

	private IEntity mParent;
	private int mZIndex;

	protected final float mInitialX;
	protected final float mInitialY;
	protected float mX;
	protected float mY;

	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;

	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;

	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mInitialX = pX;
		this.mInitialY = pY;
		this.mX = pX;
		this.mY = pY;
	}

	// Tree

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	public boolean hasParent() {
		return this.mParent != null;
	}

	/**
	 * @throws IllegalStateException if pEntity already has a parent.
	 */
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		if (this.mChildren == null) {
			this.mChildren = new ArrayList<IEntity>();
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (this.mChildren != null && this.mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	public void detachChildren() {
		if (this.mChildren != null) {
			for (final IEntity child : this.mChildren) {
				child.setParent(null);
			}
			this.mChildren.clear();
		}
	}

	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		return parent != null && parent.detachChild(this);
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	/**
	 * Orders the children by z-index, keeping the order of equal ones.
	 */
	public void sortChildren() {
		if (this.mChildren != null) {
			Collections.sort(this.mChildren, Z_INDEX_COMPARATOR);
		}
	}

	// Position and scale

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	public float getInitialX() {
		return this.mInitialX;
	}

	public float getInitialY() {
		return this.mInitialY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	/**
	 * Undoes the parents' transformations, then this entity's: its position, then its scale about
	 * the scale centre.
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY) {
		final float[] coordinates = (this.mParent == null) ? new float[] { pSceneX, pSceneY } : this.mParent.convertSceneToLocalCoordinates(pSceneX, pSceneY);
		coordinates[0] = this.mScaleCenterX + (coordinates[0] - this.mX - this.mScaleCenterX) / this.mScaleX;
		coordinates[1] = this.mScaleCenterY + (coordinates[1] - this.mY - this.mScaleCenterY) / this.mScaleY;
		return coordinates;
	}

	// Look

	public float getRed() {
		return this.mRed;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setChildrenVisible(final boolean pChildrenVisible) {
		this.mChildrenVisible = pChildrenVisible;
	}

	// Modifiers and update handlers

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Modifiers (a finished one is dropped), then update handlers, then the children. Each list is
	 * walked on a copy, so a callback may change it; an entry removed meanwhile is skipped.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : this.mEntityModifiers.toArray(new IEntityModifier[this.mEntityModifiers.size()])) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		if (this.mChildren != null && !this.mChildrenIgnoreUpdate) {
			for (final IEntity child : this.mChildren.toArray(new IEntity[this.mChildren.size()])) {
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	/**
	 * Restarts the modifiers and update handlers (the game never resets an entity itself).
	 */
	@Override
	public void reset() {
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
		this.mUpdateHandlers.reset();
	}

	// Drawing: the stand-in renders nothing, but keeps the hooks that subclasses override.

	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		this.onApplyTransformations(pGL);
		this.doDraw(pGL, pCamera);
		this.onDrawChildren(pGL, pCamera);
	}

	protected void onApplyTransformations(final GL10 pGL) {
	}

	protected void doDraw(final GL10 pGL, final Camera pCamera) {
	}

	protected void onDrawChildren(final GL10 pGL, final Camera pCamera) {
	}
}
