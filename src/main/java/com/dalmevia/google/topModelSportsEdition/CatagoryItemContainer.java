/*
 * Pairs a highlight bubble with one category icon at a single bar position. The bubble is attached
 * first, so it draws under the icon, and it starts hidden until CatagoryBar shows it for the
 * selected category.
 */
package com.dalmevia.google.topModelSportsEdition;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;

public class CatagoryItemContainer extends Entity {

	public Sprite mBubble;
	public CatagoryItemSprite mCatagoryItemSprite;

	public CatagoryItemContainer(final float pX, final float pY,final Sprite pBubble, final CatagoryItemSprite pCatagoryItemSprite) {
		super(pX, pY);

		mBubble = pBubble;
		mCatagoryItemSprite = pCatagoryItemSprite;
		
		this.attachChild(mBubble);
		this.attachChild(mCatagoryItemSprite);

		mBubble.setVisible(false);

	}

	public void setBubbleVisible(final boolean pVisible) {
		mBubble.setVisible(pVisible);

	}
}
