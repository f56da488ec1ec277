/*
 * Shows a horizontally scrolling strip of clothing category icons and keeps the girl's worn items
 * consistent when the selected category changes. loadCatagoryBar loads the CommonUI texture pack
 * and builds one icon per id, each wrapped in a container with a hidden bubble, and it must run
 * before changeCatagory because it sets CatIDList and the region library. Touches on the bar go to
 * a SurfaceScrollDetector, which calls back onScroll to shift every container. changeCatagory and
 * onLeaveScene share the same rule: a previewed item in TEMPONBODYITEMS is kept only if it is
 * owned, and otherwise it is reverted to ONBODYITEMS.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.content.Context;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class CatagoryBar extends Sprite implements ScrollDetector.IScrollDetectorListener {

	private ITexture mCurrentTexture;
	private TexturePackTextureRegionLibrary mCurrentTexturePackTextureRegionLibrary;
	/**
	 * Category ids in bar order; index i here matches index i in mItems.
	 */
	private int[] CatIDList;
	private SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(
			this);
	private Scene mScene;
	private Engine mEngine;
	private Context mContext;
	/**
	 * Filled only through the attachChild(CatagoryItemContainer) overload, in the order
	 * loadCatagoryBar creates containers.
	 */
	private List<CatagoryItemContainer> mItems = new ArrayList<CatagoryItemContainer>();
	/**
	 * -1 means no category has been selected yet, so changeCatagory and onLeaveScene skip
	 * restoring a previous icon and reconciling items.
	 */
	private int mCurrentCatagory = -1;
	private DisplayBoard mDisplayboard;
	private Sprite mSprite = null;
	private AnimGirl mGirl;

	/**
	 * Index into mItems and CatIDList of the currently highlighted category.
	 */
	int position = 0;

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		// Every touch on the bar is handed to the scroll detector, which reports drags through
		// onScroll.
		return mScrollDetector.onTouchEvent(pSceneTouchEvent);

	}

	public CatagoryBar(final float pX, final float pY,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);

	}

	public CatagoryBar(final float pX, final float pY,
			final TextureRegion pTextureRegion, final Scene pScene,
			final Engine pEngine, final Context pContext,
			final DisplayBoard pDisplayboard,AnimGirl pGirl) {
		
		super(pX, pY, pTextureRegion);

		this.mScene = pScene;
		this.mEngine = pEngine;
		this.mContext = pContext;
		this.mDisplayboard = pDisplayboard;
		mGirl=pGirl;
	}

	/**
	 * Adding the container to mItems here is what makes it scroll with the bar and lets it be
	 * addressed by position.
	 */
	public void attachChild(final CatagoryItemContainer pCatagoryItemContainer) {
		super.attachChild(pCatagoryItemContainer);
		mItems.add(pCatagoryItemContainer);

	}

	/**
	 * Method to change CatagoryBar upon catagory change
	 * 
	 * @Params pId: id of catagory that user has clicking
	 */
	public void changeCatagory(final int pId) {

		// Reads CatIDList, so this fails if loadCatagoryBar has not run yet.
		Log.d("Position of category and current category",
				Integer.toString(position) + " "
						+ Integer.toString(CatIDList[position]));

		// change previous catagory icon back to default from preloaded
		// catagory region
		if (mCurrentCatagory != -1) {
			// Resets the previous icon. The three Tuzki groups have their own icons; every other
			// id counts on from BOTTOM_ICON_01, so id 3 uses 15.
			if (mCurrentCatagory == Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId) {
				mItems.get(position).mCatagoryItemSprite
						.setTextureRegion(mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_16_ID)
								.deepCopy());
				mItems.get(position).mBubble.setVisible(false);
			}

			else if (mCurrentCatagory == Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId) {
				mItems.get(position).mCatagoryItemSprite
						.setTextureRegion(mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_15_ID)
								.deepCopy());
				mItems.get(position).mBubble.setVisible(false);
			} else if (mCurrentCatagory == Configuration.ITEMGROUPS.TUZKIHAT.mId) {
				mItems.get(position).mCatagoryItemSprite
						.setTextureRegion(mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_17_ID)
								.deepCopy());
				mItems.get(position).mBubble.setVisible(false);
			} else {
				mItems.get(position).mCatagoryItemSprite
						.setTextureRegion(mCurrentTexturePackTextureRegionLibrary.get(
								mCurrentCatagory + CommonUI.BOTTOM_ICON_01_ID).deepCopy());

				mItems.get(position).mBubble.setVisible(false);

			}

			// if user does not confirm change item, switch back to original
			if (Globals.TEMPONBODYITEMS[mCurrentCatagory] != Globals.ONBODYITEMS[mCurrentCatagory]) {
				// change back to original item

				// if itemwas bought, keep new item
				if (Globals.containItem(mCurrentCatagory,
						Globals.TEMPONBODYITEMS[mCurrentCatagory])) {

					Globals.ONBODYITEMS[mCurrentCatagory] = Globals.TEMPONBODYITEMS[mCurrentCatagory];

				}
				// else revert back to last screen state
				else {
					Globals.TEMPONBODYITEMS[mCurrentCatagory] = Globals.ONBODYITEMS[mCurrentCatagory];
					Globals.Girl.changeItem(mCurrentCatagory,
							Globals.ONBODYITEMS[mCurrentCatagory]);
					
				}

			}
		}

		// loop to find position in CatagoryItemContainer Array of new given ID
		for (int i = 0; i < CatIDList.length; i++) {
			if (CatIDList[i] == pId) {
				position = i;
				mCurrentCatagory = pId;
			}
		}

		// change new catagory's bubble to be visible
		if (mCurrentCatagory == Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId) {
			mItems.get(position).mCatagoryItemSprite
					.setTextureRegion(mCurrentTexturePackTextureRegionLibrary.get(CommonUI.HL_BOTTOM_ICON_16_ID)
							.deepCopy());
			mItems.get(position).mBubble.setVisible(true);

		}

		else if (mCurrentCatagory == Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId) {
			mItems.get(position).mCatagoryItemSprite
					.setTextureRegion(mCurrentTexturePackTextureRegionLibrary.get(CommonUI.HL_BOTTOM_ICON_15_ID)
							.deepCopy());
			mItems.get(position).mBubble.setVisible(true);

			//check to see if inner dress must be visible
			checkIfGirlInnerDressShouldBeVisible();

		} else if (mCurrentCatagory == Configuration.ITEMGROUPS.TUZKIHAT.mId) {

			mItems.get(position).mCatagoryItemSprite
					.setTextureRegion(mCurrentTexturePackTextureRegionLibrary.get(CommonUI.HL_BOTTOM_ICON_17_ID)
							.deepCopy());
			mItems.get(position).mBubble.setVisible(true);

			//check to see if inner dress must be visible
			checkIfGirlInnerDressShouldBeVisible();

		}

		else {

			// The highlighted regions follow the same offset rule as the plain icons, counting
			// from HL_BOTTOM_ICON_01.
			mItems.get(position).mCatagoryItemSprite
					.setTextureRegion(mCurrentTexturePackTextureRegionLibrary.get(
							pId + CommonUI.HL_BOTTOM_ICON_01_ID).deepCopy());

			mItems.get(position).mBubble.setVisible(true);

		}

	}

	/**
	 * Only ever makes the inner dress visible, and only when its temporary slot is -1; it never
	 * hides it.
	 */
	public void checkIfGirlInnerDressShouldBeVisible(){
		
		if(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId]==-1){
			
			mGirl.setInnerDressVisible(true);
			
			
		}
		
	}
	
	/**
	 * Applies the same keep-if-owned or revert rule to the last selected category when the scene
	 * is left, since no later changeCatagory will do it.
	 */
	public void onLeaveScene() {

		if (mCurrentCatagory != -1) {
			// if user does not confirm change item, switch back to original
			if (Globals.TEMPONBODYITEMS[mCurrentCatagory] != Globals.ONBODYITEMS[mCurrentCatagory]) {
				// change back to original item

				// if itemwas bought, keep new item
				if (Globals.containItem(mCurrentCatagory,
						Globals.TEMPONBODYITEMS[mCurrentCatagory])) {

					Globals.ONBODYITEMS[mCurrentCatagory] = Globals.TEMPONBODYITEMS[mCurrentCatagory];

				}
				// else revert back to last screen state
				else {
					Globals.TEMPONBODYITEMS[mCurrentCatagory] = Globals.ONBODYITEMS[mCurrentCatagory];
					Globals.Girl.changeItem(mCurrentCatagory,
							Globals.ONBODYITEMS[mCurrentCatagory]);
				}
			}
		}

	}

	public void loadCatagoryBar(final int[] catIDList)
			throws TexturePackParseException {

		String spritesheetfile = "CommonUI";

		final TexturePack spritesheetTexturePack = new TexturePackLoader(mContext,
				"spritesheets/").loadFromAsset(mContext, spritesheetfile
				+ ".xml");

		mCurrentTexture = spritesheetTexturePack.getTexture();
		mCurrentTexturePackTextureRegionLibrary = spritesheetTexturePack
				.getTexturePackTextureRegionLibrary();

		// The texture must be loaded into the engine's texture manager before any region from this
		// library can be drawn.
		mEngine.getTextureManager().loadTexture(mCurrentTexture);

		CatIDList = catIDList;

		for (int i = 0; i < CatIDList.length; i++) {
			
			CatagoryItemSprite item;
			
			if(CatIDList[i]==Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId){
				 item = new CatagoryItemSprite(
						0,
						0,
						mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_16_ID)
								.deepCopy(), CatIDList[i], null, mDisplayboard,
						CatagoryBar.this);
			}
			
			else if(CatIDList[i]==Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId){
				 item = new CatagoryItemSprite(
						0,
						0,
						mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_15_ID)
								.deepCopy(), CatIDList[i], null, mDisplayboard,
						CatagoryBar.this);
			}
			else if(CatIDList[i]==Configuration.ITEMGROUPS.TUZKIHAT.mId){
				 item = new CatagoryItemSprite(
						0,
						0,
						mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_17_ID)
								.deepCopy(), CatIDList[i], null, mDisplayboard,
						CatagoryBar.this);
			}
			
			else{
				
				 item = new CatagoryItemSprite(
						0,
						0,
						mCurrentTexturePackTextureRegionLibrary.get(CatIDList[i] + CommonUI.BOTTOM_ICON_01_ID)
								.deepCopy(), CatIDList[i], null, mDisplayboard,
						CatagoryBar.this);
				
			}
			

			final Sprite bubble = new Sprite(0, 0, mCurrentTexturePackTextureRegionLibrary
					.get(CommonUI.BAR3_ID).deepCopy());

			// Containers sit 50 px apart at y = 5, so 7 items span x = 0 to 300.
			final CatagoryItemContainer itemcontainer = new CatagoryItemContainer(
					i * 50, 5, bubble, item);

			CatagoryBar.this.attachChild(itemcontainer);
			// The icon sprite, not the container, is registered, so touches reach
			// CatagoryItemSprite.onAreaTouched.
			mScene.registerTouchArea(itemcontainer.mCatagoryItemSprite);

		}

	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final TouchEvent pTouchEvent, float pDistanceX,
			final float pDistanceY) {

		// only scroll when there are more items than fit on screen; clamp to bar bounds
		if (mItems.size() > 6) {

			final float leftmost = mItems.get(0).getX();
			final float rightmost = mItems.get(mItems.size() - 1).getX() + 53;

			// A rightward drag is capped so the first item stops at x = 0. For example, leftmost
			// -40 and a drag of 60 give a shift of 40. At leftmost 0, no rightward shift is
			// possible.
			if (pDistanceX > 0) {
				if (pDistanceX > -leftmost) {
					pDistanceX = -leftmost;

				}
			} else {
				// A leftward drag is capped so the last icon's right edge stops at 320. For
				// example, rightmost 403 and a drag of -100 give a shift of -83.
				if (-pDistanceX > (rightmost - 320)) {

					pDistanceX = 320 - rightmost;

				}

			}

			for (int i = 0; i < mItems.size(); i++) {
				final Entity ent = mItems.get(i);
				ent.setPosition(ent.getX() + pDistanceX, ent.getY());

			}
		}

	}

}
