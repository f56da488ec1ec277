/* Stand-in for the AndEngine (GLES1) engine: moves an entity along a path of waypoints. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves from waypoint to waypoint, each segment timed by its share of the path's length and eased
 * on its own, telling the path listener when the path and each segment start and finish.
 */
public class PathModifier extends SequenceEntityModifier {

	private final IEntityModifierListener mEntityModifierListener;
	private final IPathModifierListener mPathModifierListener;

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener, final IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction) {
		super(PathModifier.createSegments(pDuration, pPath, pEaseFunction));
		this.mEntityModifierListener = pEntityModifierListener;
		this.mPathModifierListener = pPathModifierListener;
	}

	private static IEntityModifier[] createSegments(final float pDuration, final Path pPath, final IEaseFunction pEaseFunction) {
		final int segmentCount = pPath.mSize - 1;
		float length = 0;
		for (int i = 0; i < segmentCount; i++) {
			length += pPath.getSegmentLength(i);
		}
		final IEntityModifier[] segments = new IEntityModifier[segmentCount];
		for (int i = 0; i < segmentCount; i++) {
			// When the whole path has zero length, this stub splits the duration evenly between
			// segments, so 2 seconds over 4 segments gives 0.5 each. AndEngine instead times each
			// segment as its length divided by the path's speed (total length over duration),
			// which gives NaN for such a path.
			final float duration = (length == 0) ? pDuration / segmentCount : pDuration * pPath.getSegmentLength(i) / length;
			segments[i] = new MoveModifier(duration, pPath.mXs[i], pPath.mXs[i + 1], pPath.mYs[i], pPath.mYs[i + 1], pEaseFunction);
		}
		return segments;
	}

	@Override
	protected void onSequenceStarted(final IEntity pEntity) {
		if (this.mEntityModifierListener != null) {
			this.mEntityModifierListener.onModifierStarted(this, pEntity);
		}
		if (this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathStarted(this, pEntity);
		}
	}

	@Override
	protected void onSubSequenceStarted(final int pIndex, final IEntity pEntity) {
		if (this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, pIndex);
		}
	}

	@Override
	protected void onSubSequenceFinished(final int pIndex, final IEntity pEntity) {
		if (this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathWaypointFinished(this, pEntity, pIndex);
		}
	}

	@Override
	protected void onSequenceFinished(final IEntity pEntity) {
		if (this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathFinished(this, pEntity);
		}
		if (this.mEntityModifierListener != null) {
			this.mEntityModifierListener.onModifierFinished(this, pEntity);
		}
	}

	/**
	 * The waypoints, added in order with to(x, y).
	 */
	public static class Path {

		private final float[] mXs;
		private final float[] mYs;
		private int mSize;

		public Path(final int pLength) {
			this.mXs = new float[pLength];
			this.mYs = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mXs[this.mSize] = pX;
			this.mYs[this.mSize] = pY;
			this.mSize++;
			return this;
		}

		private float getSegmentLength(final int pIndex) {
			return (float) Math.hypot(this.mXs[pIndex + 1] - this.mXs[pIndex], this.mYs[pIndex + 1] - this.mYs[pIndex]);
		}
	}

	public static interface IPathModifierListener {

		public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity);

		public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity);
	}
}
