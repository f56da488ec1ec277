/* Stand-in for the AndEngine (GLES1) engine: the root of an entity tree, with touch areas and a child scene. Draws nothing. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A scene: the root of an entity tree, with registered touch areas, an optional touch listener and
 * an optional child scene shown over it.
 *
 * A touch goes first (if not a down) to what took the last down, when binding is on; then to the
 * child scene, which with modal touch keeps it from this scene; then to the touch areas hit, in
 * registration order (reversed by {@link #setOnAreaTouchTraversalFrontToBack()}), each asked in
 * its own coordinates until one takes it; then to the scene's touch listener. Visibility is not
 * looked at. Areas and child scenes may change while a touch is dispatched.
 */
public class Scene extends Entity {

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mOnAreaTouchTraversalBackToFront = true;
	private IOnSceneTouchListener mOnSceneTouchListener;
	protected IOnAreaTouchListener mOnAreaTouchListener;

	private boolean mTouchAreaBindingEnabled;
	private boolean mOnSceneTouchListenerBindingEnabled;
	private ITouchArea mBoundTouchArea;
	private boolean mOnSceneTouchListenerBound;

	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	private IBackground mBackground;
	private boolean mBackgroundEnabled = true;

	public Scene() {
		super(0, 0);
	}

	/**
	 * The child list (not in the stock engine); null until a child is attached.
	 */
	public ArrayList<IEntity> getChildren() {
		return this.mChildren;
	}

	// Background

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	// Child scene

	/**
	 * Shows pChildScene over this scene, not modal.
	 */
	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	/**
	 * Shows pChildScene over this scene (replacing any other). With modal update this scene's own
	 * tree stops updating meanwhile; with modal touch it gets no touch the child leaves.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	// Update

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// Touch

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalBackToFront = false;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void setOnSceneTouchListenerBindingEnabled(final boolean pOnSceneTouchListenerBindingEnabled) {
		this.mOnSceneTouchListenerBindingEnabled = pOnSceneTouchListenerBindingEnabled;
	}

	/**
	 * Dispatches a touch given in scene coordinates.
	 *
	 * @return whether something took it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final boolean isActionDown = pSceneTouchEvent.isActionDown();
		final boolean isEnd = pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL;
		if (!isActionDown) {
			if (this.mOnSceneTouchListenerBindingEnabled && this.mOnSceneTouchListenerBound) {
				if (isEnd) {
					this.mOnSceneTouchListenerBound = false;
				}
				if (this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
					return true;
				}
			}
			if (this.mTouchAreaBindingEnabled && this.mBoundTouchArea != null) {
				final ITouchArea boundTouchArea = this.mBoundTouchArea;
				if (isEnd) {
					this.mBoundTouchArea = null;
				}
				if (this.onAreaTouchEvent(pSceneTouchEvent, boundTouchArea)) {
					return true;
				}
			}
		}

		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			} else if (this.mChildSceneModalTouch) {
				return false;
			}
		}

		final ITouchArea[] touchAreas = this.mTouchAreas.toArray(new ITouchArea[this.mTouchAreas.size()]);
		final int count = touchAreas.length;
		for (int i = 0; i < count; i++) {
			final ITouchArea touchArea = touchAreas[this.mOnAreaTouchTraversalBackToFront ? i : count - 1 - i];
			if (this.mTouchAreas.contains(touchArea) && touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				if (this.onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
					if (this.mTouchAreaBindingEnabled && isActionDown) {
						this.mBoundTouchArea = touchArea;
					}
					return true;
				}
			}
		}

		if (this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			if (this.mOnSceneTouchListenerBindingEnabled && isActionDown) {
				this.mOnSceneTouchListenerBound = true;
			}
			return true;
		}
		return false;
	}

	/**
	 * Asks the area in its own coordinates, then the area touch listener if the area declined.
	 */
	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
			return true;
		}
		return this.mOnAreaTouchListener != null && this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}

	/**
	 * Something on a scene that can be touched.
	 */
	public static interface ITouchArea {

		public boolean contains(final float pX, final float pY);

		public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}

	public static interface IOnSceneTouchListener {

		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}

	/**
	 * Asked about a touch that a touch area declined.
	 */
	public static interface IOnAreaTouchListener {

		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}
}
