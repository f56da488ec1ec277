/* Stand-in for the AndEngine (GLES1) engine: something that changes an item over time. */
package org.anddev.andengine.util.modifier;

/**
 * Changes an item over time, ticked by the item's owner.
 */
public interface IModifier<T> {

	/**
	 * Advances by up to pSecondsElapsed and applies the new value to pItem.
	 *
	 * @return the seconds used; less than given once it finishes.
	 */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public void reset();

	public static interface IModifierListener<T> {

		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
