/*
 * Sprite for one wardrobe item. A touch applies its group and item to the girl and then to the
 * display board. Decorate optionally attaches item, price, new and buy sprites at fixed offsets.
 * Only the second constructor supplies the girl and board that touch handling needs. The third
 * constructor stores gold and heart prices.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.util.Log;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ItemSprite extends Sprite {

	private int mItemId;
	private int mGroupId;

	private AnimGirl mGirl;
	private DisplayBoard mDisplayboard;
	private int mprice_gold;
	private int mprice_heart;

	private Sprite mItemSprite;
	private Sprite mPriceSprite;
	private Sprite mNewSprite;
	private Sprite mBuySprite;

	public ItemSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public ItemSprite(float pX, float pY, TextureRegion pTextureRegion, int mGroupId, int mItemId, AnimGirl mGirl, DisplayBoard mDisplayboard) {
		super(pX, pY, pTextureRegion);
		this.mGroupId = mGroupId;
		this.mItemId = mItemId;
		this.mGirl = mGirl;
		this.mDisplayboard = mDisplayboard;
		
	}

	/**
	 * Only the two prices are kept from these arguments.
	 */
	public ItemSprite(float pX, float pY, TextureRegion pTextureRegion, boolean pShowBuy, boolean pShowPrice, boolean pShowNew, int pPrice_gold, int pPrice_heart) {
		this(pX, pY, pTextureRegion);

		mprice_gold = pPrice_gold;
		mprice_heart = pPrice_heart;

	}

	/**
	 * Children are attached in the order item, price, new, buy, which determines their drawing
	 * order.
	 */
	public void Decorate(TextureRegion pBuyTextureRegion, TextureRegion pPriceTextureRegion, TextureRegion pNewTextureRegion, TextureRegion pItemTextureRegion) {

		mItemSprite = new Sprite(10, 10, pItemTextureRegion);
		mBuySprite = new Sprite(10, 0, pBuyTextureRegion);
		mNewSprite = new Sprite(50, 0, pNewTextureRegion);
		mPriceSprite = new Sprite(0, 100, pPriceTextureRegion);

		this.attachChild(mItemSprite);
		this.attachChild(mPriceSprite);
		this.attachChild(mNewSprite);
		this.attachChild(mBuySprite);
	}

	/**
	 * Handles every touch action, not only action-down, and logs the group and item ids each time.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		Log.v("itemsprite", "itemsprite touched " + mGroupId + " " + mItemId);
		// The plain and price constructors set no girl or board, so there is nothing to apply.
		if (mGirl == null || mDisplayboard == null) {
			return false;
		}
		// The girl is updated first. The board then receives the item id with false as its second
		// argument.
		mGirl.changeItem(mGroupId, mItemId);
		mDisplayboard.changeItem(mItemId, false);

		return true;
	}


}
