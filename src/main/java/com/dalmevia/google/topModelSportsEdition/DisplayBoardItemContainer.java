/*
 * Wraps one shop item sprite in an entity that adds a price tag, a level lock badge and a hidden
 * buy badge, placed from the item sprite's own width and height. The constructor reads the price
 * and unlock level from Configuration.ITEMGROUPS by group and board position. It hides the price
 * tag when Globals.containItem reports the item owned or the lock applies. Later, updateLock and
 * updatePriceAndBuyTag re-check Globals.Level and ownership, and unloadresource removes the entity
 * from its scene. Containers sort by unlock level.
 */
package com.dalmevia.google.topModelSportsEdition;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class DisplayBoardItemContainer extends Entity implements Comparable<DisplayBoardItemContainer> {

	private int mItemId;
	private int mGourpId;

	private AnimGirl mGirl;
	private DisplayBoard mDisplayboard;
	private Sprite mItem;

	private Sprite mBuySprite;
	private Sprite mPriceTag;

	private int mPrice;
	private int mExp;
	private boolean mSale;
	private boolean mNew;

	private boolean isLocked;
	private int mLockLevel;
	private Sprite mLock;

	private Scene mScene;

	private int mPosition;

	public int getmPrice() {
		return mPrice;
	}

	public int getmExp() {
		return mExp;
	}

	/**
	 * Position indexes the group's item property list, while mItemId is the id passed to
	 * Configuration.isNew and Globals.containItem. An mItemId of -1 attaches only the item sprite,
	 * so the price, lock and buy sprites are never created.
	 */
	public DisplayBoardItemContainer(float pX, float pY, TextureRegion pTextureRegion, int mGourpId, int position, int mItemId, AnimGirl mGirl, DisplayBoard mDisplayboard, Sprite mItem, boolean mNew, Scene pScene) {

		super(pX, pY);

		this.mGourpId = mGourpId;
		this.mItemId = mItemId;
		this.mGirl = mGirl;
		this.mDisplayboard = mDisplayboard;
		this.mItem = mItem;
		this.mNew = mNew;
		mScene = pScene;
		mPosition = position;

		/* Attach the item sprite. */
		attachChild(mItem);

		if (this.mItemId != -1) {

			// The price comes from the entry at the board position, not from the item id.
			mPrice = Configuration.ITEMGROUPS.values()[this.mGourpId].mItemPropsList[mPosition].price;

			/* Add price tag */

			Text pricetext = new Text(20, 0, Globals.DefaultFont, Integer.toString(mPrice), HorizontalAlign.RIGHT);

			pricetext.setColor(0, 0, 0);

			// The four dress groups put the tag 5 px further left and 4 px lower than other
			// groups. For an item 100 px wide and 80 px tall, a dress tag sits at (22.5, 70) and
			// any other tag at (27.5, 66).
			if (mGourpId == Configuration.ITEMGROUPS.DRESSINNER.mId || mGourpId == Configuration.ITEMGROUPS.DRESSOUTER.mId || mGourpId == Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId || mGourpId == Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId) {
				mPriceTag = new Sprite((getWidth() - 45) / 2 - 5, getHeight() - 10, Globals.commonUI.get(CommonUI.PRICE_ID).deepCopy());
			} else {
				mPriceTag = new Sprite((getWidth() - 45) / 2, getHeight() - 14, Globals.commonUI.get(CommonUI.PRICE_ID).deepCopy());

			}

			// Centres the price text across the tag, then shifts it 5 px right.
			pricetext.setPosition(mPriceTag.getWidth() / 2 - pricetext.getWidth() / 2 + 5, 0);

			mPriceTag.attachChild(pricetext);
			attachChild(mPriceTag);

			// When an item id is given, the mNew argument is replaced by the value from
			// Configuration.
			this.mNew = Configuration.isNew(mGourpId, mItemId);
			mLockLevel = Configuration.ITEMGROUPS.values()[mGourpId].mItemPropsList[position].levelLocked;

			/* Add lock */
			Text locktext = new Text(18, 17, Globals.DefaultFont, "Lv" + Integer.toString(mLockLevel), HorizontalAlign.CENTER);

			TextureRegion tr = Globals.commonUI.get(CommonUI.LOCK2_ID);
			// The lock badge is centred horizontally and sits flush with the item's bottom edge.
			mLock = new Sprite((getWidth() - tr.getWidth()) / 2, getHeight() - tr.getHeight(), tr.deepCopy());
			mLock.attachChild(locktext);
			attachChild(mLock);
			// The item is locked only while its unlock level is above the player's level. With
			// unlock level 5, a player at level 5 is already unlocked.
			if (mLockLevel > Globals.Level) {
				mLock.setVisible(true);
				isLocked = true;
			} else {
				mLock.setVisible(false);
				isLocked = false;
			}

			/* Add buy sprite. */
			TextureRegion buyTR = Globals.commonUI.get(CommonUI.BUY_ID);
			// The buy badge is centred on the item's top edge and starts hidden. It is only shown
			// through setBuyEnable.
			mBuySprite = new Sprite((getWidth() - buyTR.getWidth()) / 2, 0, buyTR.deepCopy());
			mBuySprite.setScale(0.8f);
			attachChild(mBuySprite);
			mBuySprite.setVisible(false);

			// An owned or locked item shows no price.
			if (Globals.containItem(mGourpId, mItemId) || isLocked) {
				mPriceTag.setVisible(false);
				mBuySprite.setVisible(false);
			}
		}

	}

	public Entity getmItem() {
		return mItem;
	}

	public void setmItem(Sprite mItem) {
		this.mItem = mItem;
	}

	/**
	 * Width and height come from the item sprite, and the constructor's layout depends on them.
	 * mItem must therefore be set before any decoration is placed.
	 */
	public float getWidth() {
		return mItem.getWidth();
	}

	public float getHeight() {
		return mItem.getHeight();
	}

	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		mItem.setAlpha(pAlpha);
	}

	/**
	 * Casts mItem to ShadowBoxItem, so any other item type throws ClassCastException here.
	 */
	public void setAlphaToShadowBoxItem(int pUIId, float pAlpha, float pOtherAlpha) {
		super.setAlpha(pAlpha);
		((ShadowBoxItem) mItem).setAlpha(pUIId, pAlpha, pOtherAlpha);
	}

	/**
	 * The touch area is unregistered before detaching, so the scene no longer routes touches to
	 * the item. Only a ShadowBoxItem releases its own resources afterwards.
	 */
	public void unloadresource() {
		mScene.unregisterTouchArea(mItem);
		if (!(mItem instanceof NoItem)) {
			mPriceTag.detachChildren();
		}
		detachChildren();
		detachSelf();
		

		if (mItem instanceof ShadowBoxItem) {
			((ShadowBoxItem) mItem).unLoadResouce();
		}
	}

	public void setTagsEnable(boolean pEnable) {
		mPriceTag.setVisible(pEnable);
	}

	public void setBuyEnable(boolean pEnable) {
		if (!(mItem instanceof NoItem)) {
			mBuySprite.setVisible(pEnable);
		}
	}

	public boolean isNew() {
		return mNew;
	}

	public boolean isSale() {
		return mSale;
	}

	/**
	 * Returns -2 when the item is neither a NormalItem nor a ShadowBoxItem.
	 */
	public int getUIBindId() {
		return (mItem instanceof NormalItem) ? ((NormalItem) mItem).getUIBindId() : (mItem instanceof ShadowBoxItem ? ((ShadowBoxItem) mItem).getUIBindId() : -2);
	}

	public void setUIBindId(int mUIBindId) {
		if (mItem instanceof NormalItem)
			((NormalItem) mItem).setUIBindId(mUIBindId);
		else if (mItem instanceof ShadowBoxItem) {
			((ShadowBoxItem) mItem).setUIBindId(mUIBindId);
		}
	}

	public boolean isLocked() {
		return isLocked;
	}

	/**
	 * Re-applies the level rule from the constructor using the current Globals.Level. When the
	 * item unlocks, the price tag is shown again.
	 */
	public void updateLock() {
		if (!(mItem instanceof NoItem)) {
			if (mLockLevel > Globals.Level) {
				mLock.setVisible(true);
				isLocked = true;
			} else {
				mLock.setVisible(false);
				isLocked = false;

				mPriceTag.setVisible(true);
			}
		}
	}

	/**
	 * Once the item is owned, its price and buy badges are hidden and any visible lock is cleared.
	 */
	public void updatePriceAndBuyTag() {
		if (!(mItem instanceof NoItem)) {
			if (Globals.containItem(mGourpId, mItemId)) {
				mPriceTag.setVisible(false);
				mBuySprite.setVisible(false);
				if (mLock.isVisible()) {
					mLock.setVisible(false);
					isLocked = false;
				}
			}
		}
	}

	public int getLockLevel() {
		return mLockLevel;
	}

	public void setLockLevel(int pLevel) {
		mLockLevel = pLevel;
	}

	public int getPosition() {
		return mPosition;
	}

	public int getItemId() {
		return mItemId;
	}

	/**
	 * Orders containers by ascending unlock level. Level 3 against level 7 gives -4.
	 */
	@Override
	public int compareTo(DisplayBoardItemContainer another) {
		return mLockLevel - another.getLockLevel();
	}
}
