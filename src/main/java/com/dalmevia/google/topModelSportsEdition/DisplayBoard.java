/*
 * Shows the items of one item group as a horizontal, scrollable strip, plus a vertical slider that
 * sets that group's alpha on the girl. loadCatagory first clears the previous group, then loads
 * the group's sprite sheet, builds a NormalItem and a DisplayBoardItemContainer per item, sorts
 * them, may put a "none" entry first, lays them out left to right and attaches them. Each
 * container's position in mUIItems is also its UI bind id, and changeItem and mCurrentItemId index
 * the list by it, so every reorder re-assigns bind ids. Touches on the board feed a
 * SurfaceScrollDetector whose onScroll shifts every container. The slider writes to
 * Globals.ITEMSALPHA and reads Globals.SideBarGrabbed.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.content.Context;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.MakeupScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration.ITEMGROUPS;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.ItemDatabaseConfig;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Accessories;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Earring;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Glasses;
import com.dalmevia.google.topModelSportsEdition.spritesheets.Hat;

import java.util.ArrayList;
import java.util.Collections;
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
import org.anddev.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

public class DisplayBoard extends Sprite implements IScrollDetectorListener{
	
	
	private Scene mScene;
	private Engine mEngine;
	private Context mContext;
	private AnimGirl mGirl;
	
	/**
	 * Created with this board as listener, so the drags it detects come back through onScroll.
	 */
	private SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(this);

	/**
	 * List order is both the left-to-right screen order and the index used by changeItem and
	 * mCurrentItemId.
	 */
	private List<DisplayBoardItemContainer> mUIItems = new ArrayList<DisplayBoardItemContainer>();

	private ITexture mCurrentTexture;
	/**
	 * Holds the regions of the loaded sheet; it is null after unLoadCatagory, so region lookups
	 * need a prior loadCatagory.
	 */
	private TexturePackTextureRegionLibrary mCurrentTexturePackTextureRegionLibrary;

	/**
	 * Index into ITEMGROUPS.values() and Globals.ITEMSALPHA; -1 until the first loadCatagory, and
	 * unLoadCatagory does not reset it.
	 */
	private int mCurrentCatagory = -1;
	/**
	 * Index in mUIItems of the highlighted item, or -1 when none is highlighted; loadCatagory
	 * resets it to -1.
	 */
	private int mCurrentItemId = -1;

	/**
	 * Attached to the scene rather than to the board, so detachChildren in unLoadCatagory and
	 * addItemContainerToFront does not remove it.
	 */
	private Entity mSideBar;
	private Sprite mSidebar_slider;

	private MakeupScene mMakeupScene;
	
	// Current normal_item's NormalItem
	private NormalItem mCurrentNormalItem;
	
	public void setCurrentNormalItem(NormalItem pNormalItem){
		mCurrentNormalItem = pNormalItem;
	}
	
	public NormalItem getCurrentNormalItem(){
		return mCurrentNormalItem;
	}
	
	/**
	 * mScene must be assigned before setUpSideBar runs, because that method attaches the sidebar
	 * to mScene.
	 */
	public DisplayBoard(float pX, float pY, TextureRegion pTextureRegion,
			Scene pScene, Engine pEngine, Context pContext,
			AnimGirl pGirl, MakeupScene pMakeupScene) {
		super(pX, pY, pTextureRegion);
		mScene = pScene;
		mEngine = pEngine;
		mContext = pContext;
		mGirl = pGirl;
		mMakeupScene = pMakeupScene;
		setUpSideBar();
	}

	/**
	 * Runs only for groups with mCanBeNone. Existing bind ids move up by one before the insert at
	 * index 0, so each bind id still equals its list index.
	 */
	private void addNoItem(int pItemGroupId) {
		if (Configuration.ITEMGROUPS.values()[pItemGroupId].mCanBeNone) {
			NoItem noitem = new NoItem(0f, 10f, Globals.commonUI.get(CommonUI.NOITEM_ID)
					.deepCopy(), pItemGroupId, -1, 0, mGirl, this, mScene);
			noitem.setScale(0.5f);
				
			// Copied so that resizing to 80x100 leaves the shared region in Globals.commonUI
			// unchanged.
			TextureRegion blankTR = Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy();
			blankTR.setWidth(80);
			blankTR.setHeight(100);
			DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(
					0, 10, blankTR, -1,
					pItemGroupId, -1, mGirl, this, noitem, true, mScene);

			for (int i = 0; i < mUIItems.size(); i++) {
				mUIItems.get(i).setUIBindId(mUIItems.get(i).getUIBindId() + 1);
			}
			mUIItems.add(0, itemcontainer);
			mScene.registerTouchArea(noitem);
		}
	}
	
	/**
	 * Replaces the x positions set while building: each container starts where the previous one
	 * ends. For example, widths 80, 150 and 150 give x = 0, 80 and 230, all at y = 0.
	 */
	private void adjustItems(int pItemGroupId){
		sortItemsByLock();
		addNoItem(pItemGroupId);
		
		int start_x = 0;
		int start_y = 0;
		
		for (int i = 0; i < mUIItems.size(); i++) {
			mUIItems.get(i).setPosition(start_x, start_y);
			start_x += mUIItems.get(i).getWidth();
		}
	}
	
	/**
	 * pUIItemId must be a valid index into mUIItems. The previous selection is dimmed to alpha 0.5
	 * with its buy tag off, and the new one gets alpha 1 and a buy tag only when pShowBuy is true.
	 */
	public void changeItem(final int pUIItemId,boolean pShowBuy) {
		Debug.d("APO: changeItem mCurrentItemId:" + mCurrentItemId + " , pUIItemId:" + pUIItemId);
		if (mCurrentItemId != -1) {
			mUIItems.get(mCurrentItemId).setAlpha(0.5f);
			mUIItems.get(mCurrentItemId).setBuyEnable(false);
		}
		if(pShowBuy ){
			mUIItems.get(pUIItemId).setBuyEnable(true);
		}else{
			mUIItems.get(pUIItemId).setBuyEnable(false);
		}
		mUIItems.get(pUIItemId).setAlpha(1f);
		mCurrentItemId = pUIItemId;
	}

	public int getCurrentCatagory() {
		return mCurrentCatagory;
	}
	
	public int getCurrentItemId() {
		return mCurrentItemId;
	}

	public boolean getSideBarVisible() {
		return mSideBar.isVisible();
	}

	/**
	 * Unloads the previous group before building this one. If parsing throws, the old group is
	 * already gone and mCurrentCatagory still holds the old value.
	 */
	public void loadCatagory(int pCatagory) throws TexturePackParseException {

		unLoadCatagory();

		Log.v("WigDebug",Globals.ONBODYITEMS[ITEMGROUPS.HAIR.mId] + " " + Globals.ONBODYITEMS[ITEMGROUPS.WIGCOLOR.mId]);
		
		// The group's mName names the sheet, read as "spritesheets/<mName>.xml" from the assets.
		String spritesheetfile = ITEMGROUPS.values()[pCatagory].mName;

		TexturePackLoader texturePackLoader = new TexturePackLoader(mContext,
				"spritesheets/");
		TexturePack spritesheetTexturePack = texturePackLoader
				.loadFromAsset(mContext, spritesheetfile + ".xml");
		mCurrentTexture = spritesheetTexturePack.getTexture();
		mCurrentTexturePackTextureRegionLibrary = spritesheetTexturePack
				.getTexturePackTextureRegionLibrary();

		// Loaded into the engine's texture manager here and unloaded again in unLoadCatagory.
		mEngine.getTextureManager().loadTexture(mCurrentTexture);
		
		// The four dress groups size each item to 110x123 at y = 10 on the library's own region
		// and space containers 110 apart. Every other group uses a copy of the region, leaves the
		// item unsized at 0,0 and spaces containers 150 apart. In both cases sheet region i must
		// match mItemPropsList[i].
		switch(ITEMGROUPS.values()[pCatagory]){
			case DRESSOUTER:
				for (int i = 0; i < ITEMGROUPS.values()[pCatagory].mSize; i++) {
					NormalItem normalitem = new NormalItem(
							0f, 10f,
							mCurrentTexturePackTextureRegionLibrary.get(i),
							pCatagory, ITEMGROUPS.values()[pCatagory].mItemPropsList[i].itemId, i, i,
							mGirl, this, mScene,mMakeupScene);
					
					normalitem.setSize(110f, 123f);
					
					DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(
							i*110, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i)
									.deepCopy(), pCatagory, i, ITEMGROUPS.values()[pCatagory].mItemPropsList[i].itemId,
							mGirl, this, normalitem, true, mScene);
					itemcontainer.setAlpha(0.5f);
					mUIItems.add(itemcontainer);
					
					mScene.registerTouchArea(normalitem);
				}
				break;
			case DRESSINNER:
				for (int i = 0; i < ITEMGROUPS.values()[pCatagory].mSize; i++) {
					NormalItem normalitem = new NormalItem(
							0f, 10f,
							mCurrentTexturePackTextureRegionLibrary.get(i),
							pCatagory, ITEMGROUPS.values()[pCatagory].mItemPropsList[i].itemId, i, i,
							mGirl, this, mScene,mMakeupScene);
					
					normalitem.setSize(110f, 123f);
					
					DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(
							i*110, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i)
									.deepCopy(), pCatagory, i, ITEMGROUPS.values()[pCatagory].mItemPropsList[i].itemId,
							mGirl, this, normalitem, true, mScene);
					itemcontainer.setAlpha(0.5f);
					mUIItems.add(itemcontainer);
					
					mScene.registerTouchArea(normalitem);
				}
				break;
			case TUZKIDRESSINNER:
				for (int i = 0; i < ITEMGROUPS.values()[pCatagory].mSize; i++) {
					NormalItem normalitem = new NormalItem(
							0f, 10f,
							mCurrentTexturePackTextureRegionLibrary.get(i),
							pCatagory, ITEMGROUPS.values()[pCatagory].mItemPropsList[i].itemId, i, i,
							mGirl, this, mScene,mMakeupScene);
					
					normalitem.setSize(110f, 123f);
					
					DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(
							i*110, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i)
									.deepCopy(), pCatagory, i, ITEMGROUPS.values()[pCatagory].mItemPropsList[i].itemId,
							mGirl, this, normalitem, true, mScene);
					itemcontainer.setAlpha(0.5f);
					mUIItems.add(itemcontainer);
					
					mScene.registerTouchArea(normalitem);
				}
				break;
			case TUZKIDRESSOUTER:
				for (int i = 0; i < ITEMGROUPS.values()[pCatagory].mSize; i++) {
					NormalItem normalitem = new NormalItem(
							0f, 10f,
							mCurrentTexturePackTextureRegionLibrary.get(i),
							pCatagory, ITEMGROUPS.values()[pCatagory].mItemPropsList[i].itemId, i, i,
							mGirl, this, mScene,mMakeupScene);
					
					normalitem.setSize(110f, 123f);
					
					DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(
							i*110, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i)
									.deepCopy(), pCatagory, i, ITEMGROUPS.values()[pCatagory].mItemPropsList[i].itemId,
							mGirl, this, normalitem, true, mScene);
					itemcontainer.setAlpha(0.5f);
					mUIItems.add(itemcontainer);
					
					mScene.registerTouchArea(normalitem);
				}
				break;
				
			default:
		
				for (int i = 0; i < ITEMGROUPS.values()[pCatagory].mSize; i++) {
					NormalItem normalitem = new NormalItem(
							0f, 0f,
							mCurrentTexturePackTextureRegionLibrary.get(i).deepCopy(),
							pCatagory, ITEMGROUPS.values()[pCatagory].mItemPropsList[i].itemId, i, i, mGirl, this,
							mScene,mMakeupScene);
	
					DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(
							i * 150, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i)
									.deepCopy(), pCatagory, i, ITEMGROUPS.values()[pCatagory].mItemPropsList[i].itemId,
							mGirl, this, normalitem, true, mScene);
					itemcontainer.setAlpha(0.5f);
					mUIItems.add(itemcontainer);
					
					mScene.registerTouchArea(normalitem);
				}
				break;
			}
		
		// Sorts the list, may add the none entry and re-lays out, so the spacing used above is
		// replaced.
		adjustItems(pCatagory);
		
		for (int i = 0; i < mUIItems.size(); i++) {
			attachChild(mUIItems.get(i));
		}

		

		mCurrentCatagory = pCatagory;
		mCurrentItemId = -1;

		// Turns child updates back on after unLoadCatagory turned them off.
		mChildrenIgnoreUpdate = false;

	}

	/**
	 * Every touch goes to the scroll detector, and its result tells the scene whether the board
	 * consumed the event.
	 */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		boolean handled = mScrollDetector.onTouchEvent(pSceneTouchEvent);

		if (handled) {
			return true;
		} else {
			Log.v("debug", "not handled y=" + pTouchAreaLocalY);
			return false;
		}		
			
	}

	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		
		// Only scroll items if certain conditions are met
		if (Globals.HUDVisible) return; // No scrolling while the HUD is visible
		if (mCurrentCatagory == ITEMGROUPS.BASE.mId) return; // The base category doesn't scroll
		if (mUIItems.size() == 0) return; // Can't scroll if there are no items
		
		// Example: with the first item at x = 0 and the last ending at 500, a drag of +30 is
		// capped to 0, and a drag of -250 is capped to 320 - 500 = -180, leaving the last item
		// ending exactly at 320.
		float xFirstItemPos = mUIItems.get(0).getX();
		float xLastItemPos = mUIItems.get(mUIItems.size()-1).getX() + mUIItems.get(mUIItems.size()-1).getWidth();
		
		if (xLastItemPos < 320) return; // Can't scroll if all items can be shown in a screen
			
		if (pDistanceX >= 0) { // do a cap check on the overscroll distances
			if (pDistanceX > -xFirstItemPos) {
				pDistanceX = -xFirstItemPos; // Item at beginning can't be located more than 0
			}
		} else {
			if (-pDistanceX > (xLastItemPos - 320)) {
				pDistanceX = 320 - xLastItemPos; // Last item can't end before 320
			}
		}
		
		for (int i = 0; i < mUIItems.size(); i++) {
			DisplayBoardItemContainer itemcontainer = mUIItems.get(i);
			itemcontainer.setPosition(itemcontainer.getX() + pDistanceX, itemcontainer.getY());
		}
	}

	/**
	 * pGourpId and pIndex do not affect the result; only pVisible is used.
	 */
	public void setSideBar(int pGourpId, int pIndex, boolean pVisible) {

		mSideBar.setVisible(pVisible);
		mSideBar.setChildrenVisible(pVisible);
		// The slider is touchable only while the sidebar is shown, so a hidden slider cannot
		// change alpha. It is registered once however often the sidebar is shown.
		if (pVisible) {
			mScene.unregisterTouchArea(mSidebar_slider);
			mScene.registerTouchArea(mSidebar_slider);
		} else {
			mScene.unregisterTouchArea(mSidebar_slider);
		}
	}

	/**
	 * The bar spans y 90 to 280 between a top cap at 75 and a bottom cap at 280. The slider starts
	 * with its top at the bar's midpoint, 90 + 190 / 2 = 185.
	 */
	public void setUpSideBar() {
		mSideBar = new Entity(0f, 0f);

		Sprite sidebar_bar = new Sprite(20.0f, 90.0f,
				Globals.commonUI.get(CommonUI.L_SIDE_BAR_05_ID));
		sidebar_bar.setHeight(190f);

		Sprite sidebar_top = new Sprite(12.0f, 75.0f,
				Globals.commonUI.get(CommonUI.L_SIDE_BAR_03_ID));
		Sprite sidebar_bottom = new Sprite(12.0f, 280.0f,
				Globals.commonUI.get(CommonUI.L_SIDE_BAR_04_ID));
		Sprite sidebar_slider = new Sprite(12.0f, sidebar_bar.getY()
				+ sidebar_bar.getHeight() / 2,
				Globals.commonUI.get(CommonUI.L_SIDE_BAR_02_ID)) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// ACTION_DOWN has no break, so a press also runs the move branch and moves the
				// slider at once.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Globals.SideBarGrabbed = true;
				case TouchEvent.ACTION_MOVE:
					if (Globals.SideBarGrabbed) {
						float targetY = pSceneTouchEvent.getY();
						// The drag point is clamped to 105..270 and the slider is centred on it.
						if (targetY > 270f) {
							targetY = 270f;
						}
						if (targetY < 105f) {
							targetY = 105f;
						}
						setPosition(getX(), targetY - this.getHeight() / 2);

						// Maps 270 to alpha 0 and 105 to alpha 1, for example y = 187.5 gives (270
						// - 187.5) / 165 = 0.5. The value goes to the girl and to
						// Globals.ITEMSALPHA, and updateSilderPostion reads it back.
						float alpha = (270f - targetY) / 165f;
						mGirl.setItemAlpha(mCurrentCatagory, alpha);
						Globals.ITEMSALPHA[mCurrentCatagory] = alpha;
						
					}
					break;
				case TouchEvent.ACTION_UP:
					// The "ColorBar" sound plays once per grab, on release, and the grab flag is
					// cleared so later moves are ignored.
					if(Globals.SideBarGrabbed){
						Globals.SoundManager.getSound("ColorBar").play();
						Globals.SideBarGrabbed = false;
					}
					break;
				}

				// Returns true for every action, so the slider always consumes its touches.
				return true;
			}
		};
		sidebar_slider.setScale(1.5f);

		mSideBar.attachChild(sidebar_bar);
		mSideBar.attachChild(sidebar_top);
		mSideBar.attachChild(sidebar_bottom);
		mSideBar.attachChild(sidebar_slider);
		mSideBar.setVisible(false);

		mScene.attachChild(mSideBar);
		mSidebar_slider = sidebar_slider;
	}

	/**
	 * New items are inserted at the front, so they end up in reverse order, while the others keep
	 * their order. For example, [A, B(new), C, D(new)] becomes [D, B, A, C]. Bind ids are then
	 * renumbered to match.
	 */
	private void sortItems() {
		List<DisplayBoardItemContainer> newUIItem = new ArrayList<DisplayBoardItemContainer>();
		for (int i = 0; i < mUIItems.size(); i++) {
			if (mUIItems.get(i).isNew())
				newUIItem.add(0, mUIItems.get(i));
			else
				newUIItem.add(mUIItems.get(i));
		}
		for (int i = 0; i < newUIItem.size(); i++) {
			newUIItem.get(i).setUIBindId(i);
		}
		mUIItems = newUIItem;
	}


	
	private boolean sorted = false;
	/**
	 * Sorts mUIItems in place by the containers' own ordering, then renumbers bind ids to match.
	 * Collections.sort is stable, so containers that compare equal keep their current order.
	 */
	private void sortItemsByLock() {
		List<DisplayBoardItemContainer> newUIItem = mUIItems;
		
		Collections.sort(newUIItem);

		for (int i = 0; i < mUIItems.size(); i++) {
			newUIItem.get(i).setUIBindId(i);
		}
		mUIItems = newUIItem;
		sorted = true;
	}

	/**
	 * Refreshes each container's lock, price and buy tag.
	 */
	public void updateItemLocks() {
		for (int i = 0; i < mUIItems.size(); i++) {
			mUIItems.get(i).updateLock();
			mUIItems.get(i).updatePriceAndBuyTag();
		}
	}

	private void swapUIID() {

	}
	
	/**
	 * Child updates are stopped first, then each container releases its resources and all children
	 * are detached while holding the mChildren lock. mChildren is null until a child is first
	 * attached, which is why it is checked.
	 */
	public void unLoadCatagory() {
		mChildrenIgnoreUpdate = true;
		if (mChildren != null){
			synchronized(mChildren){
				for (int i = 0; i < mUIItems.size(); i++) {
					mUIItems.get(i).unloadresource();
				}
				detachChildren();
			}
		}
		
		mUIItems.clear();
		mCurrentTexturePackTextureRegionLibrary = null;
		mEngine.getTextureManager().unloadTexture(mCurrentTexture);
	}
	
	public void updateSilderPostion() {
		if (mCurrentCatagory != -1) { // There is selected catagory.
			// This maps the stored alpha back to the slider position a drag gives it, centred at
			// 270 - 165 * alpha. For example, alpha 0 puts the centre at 270 and alpha 1 at 105.
			mSidebar_slider.setPosition(mSidebar_slider.getX(), 270f
					- 165f * Globals.ITEMSALPHA[mCurrentCatagory]
					- mSidebar_slider.getHeight() / 2);
		}
	}
	
	/**
	 * Each bonus item appears only on its own group's board, once its day threshold is reached and
	 * its bonus has been collected. Region lookups need a loaded library, which is null after
	 * unLoadCatagory.
	 */
	public void addBonusItems(){
		
		// Each bonus requires Day >= d and BonusCollected[d - 1] == 1: d = 2 for earrings, 4 for
		// accessories, 6 for glasses and 8 for hats, using DAILYBONUSITEMS[0] to [3]. Only the
		// earring is sized to 110x123 at y = 10.
		if(mCurrentCatagory == ITEMGROUPS.EARRING.mId && Globals.Day>=2 && Globals.BonusCollected[1] == 1){
			NormalItem normalitem = new NormalItem(0f, 10f,
					mCurrentTexturePackTextureRegionLibrary.get(Earring.EARRING012_ID),
					ITEMGROUPS.EARRING.mId, ItemDatabaseConfig.DAILYBONUSITEMS[0].itemId, 0, 0,
					mGirl, this, mScene,mMakeupScene);
			normalitem.setSize(110f, 123f);
			
			DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(
					0, 0,mCurrentTexturePackTextureRegionLibrary.get(Earring.EARRING012_ID)
					.deepCopy(), ITEMGROUPS.EARRING.mId, 0, ItemDatabaseConfig.DAILYBONUSITEMS[0].itemId,mGirl, this,
					normalitem, true, mScene);
			itemcontainer.setAlpha(0.5f);
			
			mScene.registerTouchArea(normalitem);
			// The bind id 0 passed above is renumbered inside addItemContainerToFront.
			addItemContainerToFront(itemcontainer,ITEMGROUPS.EARRING.mId);
		}
		
		if(mCurrentCatagory == ITEMGROUPS.ACCESSORIES.mId && Globals.Day>=4 && Globals.BonusCollected[3] == 1){
			NormalItem normalitem = new NormalItem(0f, 0f,
					mCurrentTexturePackTextureRegionLibrary.get(Accessories.ACCESSORIES009_ID),
					ITEMGROUPS.ACCESSORIES.mId, ItemDatabaseConfig.DAILYBONUSITEMS[1].itemId, 0, 0,
					mGirl, this, mScene,mMakeupScene);
			
			DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(
					0, 0,mCurrentTexturePackTextureRegionLibrary.get(Accessories.ACCESSORIES009_ID)
					.deepCopy(), ITEMGROUPS.ACCESSORIES.mId, 0, ItemDatabaseConfig.DAILYBONUSITEMS[1].itemId,mGirl, this,
					normalitem, true, mScene);
			itemcontainer.setAlpha(0.5f);
			
			mScene.registerTouchArea(normalitem);
			addItemContainerToFront(itemcontainer,ITEMGROUPS.ACCESSORIES.mId);
		}
		
		if(mCurrentCatagory == ITEMGROUPS.GLASSES.mId && Globals.Day>=6 && Globals.BonusCollected[5] == 1){
			NormalItem normalitem = new NormalItem(0f, 0f,
					mCurrentTexturePackTextureRegionLibrary.get(Glasses.GLASSES002_ID),
					ITEMGROUPS.GLASSES.mId, ItemDatabaseConfig.DAILYBONUSITEMS[2].itemId, 0, 0,
					mGirl, this, mScene,mMakeupScene);
			
			DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(
					0, 0,mCurrentTexturePackTextureRegionLibrary.get(Glasses.GLASSES002_ID)
					.deepCopy(), ITEMGROUPS.GLASSES.mId, 0, ItemDatabaseConfig.DAILYBONUSITEMS[2].itemId,mGirl, this,
					normalitem, true, mScene);
			itemcontainer.setAlpha(0.5f);
			
			mScene.registerTouchArea(normalitem);
			addItemContainerToFront(itemcontainer,ITEMGROUPS.GLASSES.mId);
		}
		
		if(mCurrentCatagory == ITEMGROUPS.HAT.mId && Globals.Day>=8 && Globals.BonusCollected[7] == 1){
			NormalItem normalitem = new NormalItem(0f, 0f,
					mCurrentTexturePackTextureRegionLibrary.get(Hat.HAT013_ID),
					ITEMGROUPS.HAT.mId, ItemDatabaseConfig.DAILYBONUSITEMS[3].itemId, 0, 0,
					mGirl, this, mScene,mMakeupScene);
			
			DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(
					0, 0,mCurrentTexturePackTextureRegionLibrary.get(Hat.HAT013_ID)
					.deepCopy(), ITEMGROUPS.HAT.mId, 0, ItemDatabaseConfig.DAILYBONUSITEMS[3].itemId,mGirl, this,
					normalitem, true, mScene);
			itemcontainer.setAlpha(0.5f);
			
			mScene.registerTouchArea(normalitem);
			addItemContainerToFront(itemcontainer,ITEMGROUPS.HAT.mId);
		}
		
	}
	
	/**
	 * Assumes index 0 holds the none entry when the group can be none, and removes it. adjustItems
	 * then re-sorts by lock and adds a fresh none entry in front, so the bonus stays first only
	 * among containers that compare equal to it.
	 */
	private void addItemContainerToFront(DisplayBoardItemContainer itemcontainer, int pItemGroupId){
		
		List<DisplayBoardItemContainer> newUIItem = new ArrayList<DisplayBoardItemContainer>();
		
		newUIItem.add(0,itemcontainer);

		if (Configuration.ITEMGROUPS.values()[pItemGroupId].mCanBeNone) {
			mUIItems.remove(0); // Delete None item

		}
		
		for (int i = 0; i < mUIItems.size(); i++) {
			newUIItem.add(mUIItems.get(i));
		}
		
		for (int i = 0; i < newUIItem.size(); i++) {
			newUIItem.get(i).setUIBindId(i);
		}
		mUIItems = newUIItem;
		
		adjustItems(pItemGroupId);
		// All children are detached and re-attached so that child order follows the new list
		// order.
		if (mChildren != null){
			synchronized(mChildren){
				detachChildren();
			}
		}

		for (int i = 0; i < mUIItems.size(); i++) {
			Log.d("Attaching child to board","Attaching child"+Integer.toString(i));
			attachChild(mUIItems.get(i));	
		}

	}

	
}
