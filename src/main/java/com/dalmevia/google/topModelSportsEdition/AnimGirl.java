/*
 * Builds a layered dress-up figure as an AndEngine entity: one sprite per item group, extra
 * sprites for hair back, dress arms and base body and arm, and a hidden spa robe. changeItem is
 * the main path for putting on or removing an item. It derives an asset path from the group name
 * and item id, loads a new texture atlas and swaps it onto the group's sprite, then unloads the
 * old atlas. Helpers then load the group's extra layers, swap regular and tuzki counterparts, pick
 * a small hat variant and decide arm visibility, reading the shared Globals item arrays.
 * loadDefaultface must run before any BASE item is applied, and loadDefault and update drive
 * changeItem across all groups.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.content.Context;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.ItemDatabaseConfig;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class AnimGirl extends Entity{
	
	private Context mContext;
	private Engine mEngine;	
	/**
	 * One entry per ITEMGROUPS value, added in values() order, but every lookup indexes it by a
	 * group's mId, so each mId must equal that group's position in values(); an entry with
	 * mCurrentItem -1 and a null atlas is an empty slot showing the blank region.
	 */
	private List<ItemResource> mItems = new ArrayList<ItemResource>();
	/**
	 * Placeholder region given to every sprite at creation and to a slot when its item is removed;
	 * its width and height are also used to size any blanked sprite.
	 */
	private TextureRegion mBlankTextureRegion;
	/**
	 * Robe shown only by setUpSpaGirl; it sits at x = -65, the same offset updateSpritePosition
	 * gives 450-wide item art.
	 */
	private Sprite mSpaRobe;
	
	/**
	 * Extra sprites that are drawn together with an item: the hair back is attached to the girl,
	 * the arm sprites are attached to their dress sprites and the base arm/body to the base sprite.
	 */
	private ItemResource hairBack;
	/**
	 * Null until loadDefaultface creates it, so applying a BASE item before that call dereferences
	 * null in addAdditionalTextures.
	 */
	private ItemResource baseArm;
	private ItemResource baseBody; 
	/**
	 * Each of these four arm sprites is a child of its dress sprite, so it moves and hides with
	 * that dress and its position stays relative to it.
	 */
	private ItemResource jacketArm;
	private ItemResource clothArm;
	private ItemResource tuzkiInnerArm;
	private ItemResource tuzkiOuterArm;
	/**
	 * Records the last decision made by checkIfJacketOn.
	 */
	private boolean armVisibility;
	
	/**
	 * Holds one drawn layer: the sprite, the id of the item it shows (-1 when blank) and the atlas
	 * currently loaded for it, which is unloaded when the layer next changes.
	 */
	class ItemResource {
		public SpecialSprite mSprite;
		public int mCurrentItem;
		public BitmapTextureAtlas mTextureAtlas;
		
		public ItemResource() {}
		
		/**
		 * Copies references only, so the copy shares the same sprite and atlas as the source and
		 * changing either one affects both.
		 */
		public ItemResource(ItemResource source) {
			mSprite = source.mSprite;
			mCurrentItem = source.mCurrentItem;
			mTextureAtlas = source.mTextureAtlas;
		}
	}
	
	/**
	 * Builds all layer sprites blank, parents each arm under its dress sprite, loads the spa robe
	 * texture and attaches the item sprites in ITEMSORDER; the base body and arm layers are left
	 * for loadDefaultface.
	 */
	public AnimGirl(float pX, float pY, TexturePackerTextureRegion pTextureRegion, Engine mEngine, Context mContext,
			TextureRegion mBlankTextureRegion) {
		super(pX, pY);
		this.mEngine = mEngine;
		this.mContext = mContext;
		this.mBlankTextureRegion = mBlankTextureRegion;
		int i;
		// Seeds one blank slot per group; every later lookup in this class assumes these entries
		// exist.
		for (i = 0; i < Configuration.ITEMGROUPS.values().length; i++) {
			ItemResource item = new ItemResource();
			item.mSprite = new SpecialSprite(0, 0, this.mBlankTextureRegion);
			item.mCurrentItem = -1;
			item.mTextureAtlas = null;
			mItems.add(item);
		}
		
		hairBack = new ItemResource();
		hairBack.mSprite = new SpecialSprite(0, 0, this.mBlankTextureRegion);
		hairBack.mCurrentItem = -1;
		hairBack.mTextureAtlas = null;
		// Attached before any item sprite, so in attachment order the hair back precedes every
		// item layer.
		this.attachChild(hairBack.mSprite);
		
		clothArm = new ItemResource();
		clothArm.mSprite = new SpecialSprite(0, 0, this.mBlankTextureRegion);
		clothArm.mCurrentItem = -1;
		clothArm.mTextureAtlas = null;
		// One below the inner dress sprite's z-index so that, once children are sorted, the arm is
		// drawn before the dress; the same pattern follows for the other three arm sprites.
		clothArm.mSprite.setZIndex(mItems.get(Configuration.ITEMGROUPS.DRESSINNER.mId).mSprite.getZIndex()-1);
		mItems.get(Configuration.ITEMGROUPS.DRESSINNER.mId).mSprite.attachChild(clothArm.mSprite);
		
		jacketArm = new ItemResource();
		jacketArm.mSprite = new SpecialSprite(0, 0, this.mBlankTextureRegion);
		jacketArm.mCurrentItem = -1;
		jacketArm.mTextureAtlas = null;
		jacketArm.mSprite.setZIndex(mItems.get(Configuration.ITEMGROUPS.DRESSOUTER.mId).mSprite.getZIndex()-1);
		mItems.get(Configuration.ITEMGROUPS.DRESSOUTER.mId).mSprite.attachChild(jacketArm.mSprite);
		
		tuzkiInnerArm = new ItemResource();
		tuzkiInnerArm.mSprite = new SpecialSprite(0, 0, this.mBlankTextureRegion);
		tuzkiInnerArm.mCurrentItem = -1;
		tuzkiInnerArm.mTextureAtlas = null;
		tuzkiInnerArm.mSprite.setZIndex(mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.getZIndex()-1);
		mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.attachChild(tuzkiInnerArm.mSprite);
		
		tuzkiOuterArm = new ItemResource();
		tuzkiOuterArm.mSprite = new SpecialSprite(0, 0, this.mBlankTextureRegion);
		tuzkiOuterArm.mCurrentItem = -1;
		tuzkiOuterArm.mTextureAtlas = null;
		tuzkiOuterArm.mSprite.setZIndex(mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.getZIndex()-1);
		mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.attachChild(tuzkiOuterArm.mSprite);
		
		// The factory's asset base path is shared state, which is why every load in this class
		// sets it again right before createFromAsset.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/spa/");
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR);
		TextureRegion robe_textureregion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlas, mContext,
						"pv_SPADRESS001_BASE001_00000.png", 0,
						0);
		this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
		mSpaRobe = new Sprite(-65, 0, robe_textureregion);
		mSpaRobe.setVisible(false);
		// Attaches item sprites in ITEMSORDER and slips the robe in just before the hair sprite,
		// so it follows whatever comes earlier in that order and precedes the hair.
		for (i = 0; i < Configuration.ITEMSORDER.length; i++) {
			if (mItems.get(Configuration.ITEMSORDER[i]).mSprite.equals(mItems.get(Configuration.ITEMGROUPS.HAIR.mId).mSprite)) {
				this.attachChild(mSpaRobe);
			}
			this.attachChild(mItems.get(Configuration.ITEMSORDER[i]).mSprite);
		}
		// Reorders children by z-index after all attachments so the drawing order follows the
		// z-index values.
		sortChildren();
	}
	/**
	 * Changes the Item and applies texture region to the Sprite
	 * @param pGroupId     Id of the category
	 * @param pItemId      Id of the item to be changed
	 */
	public void changeItem(int pGroupId, int pItemId) {
		Log.v("GirlDebug", pGroupId + " " + pItemId);
		// While true, the entity skips updating its children, so no child update runs while
		// sprites are mid-swap; it is cleared at the end of this method.
		mChildrenIgnoreUpdate = true;
		if (pItemId != -1) {
			BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512,
					512, TextureOptions.BILINEAR);
			// The folder prefix is the group's name in upper case, taken from values()[pGroupId],
			// so pGroupId must be a valid position in ITEMGROUPS.
			String foldername = Configuration.ITEMGROUPS.values()[pGroupId].mName
					.toUpperCase();
			// The item id becomes a three-digit folder number: item 4 gives "005", and with folder
			// F the sprite loads F005/ plus the file name chosen for that group.
			String folderNumName = convertIdToName(pItemId);
			TextureRegion textureregion;

			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/animItems/");
			String filename = getFileNameBasedonString(pGroupId, foldername,folderNumName);
			textureregion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bitmapTextureAtlas, mContext,
							foldername + folderNumName + "/" + filename, 0,
							0);
			// The new atlas is loaded before the sprite switches to it, and the old atlas is
			// unloaded only further down, after the sprite no longer uses it.
			mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
			
			// Runs first so the counterpart layer (regular or tuzki) is hidden and this one shown
			// before the new texture appears.
			removeOtherClothes(pGroupId, pItemId);
			mItems.get(pGroupId).mSprite.setTextureRegion(textureregion);
			// Size must be set before positioning, because updateSpritePosition chooses the offset
			// from the sprite's width.
			mItems.get(pGroupId).mSprite.setSize(textureregion.getWidth(), textureregion.getHeight());	
			updateSpritePosition(mItems.get(pGroupId).mSprite);
			// Loads the group's extra layers, such as arms, hair back or base body, into their own
			// atlases before the main atlas bookkeeping below.
			addAdditionalTextures(pGroupId, pItemId,foldername,folderNumName);
			// Unloads the atlas of the previous item in this slot; on the first load it is still
			// null from the constructor.
			mEngine.getTextureManager().unloadTexture(mItems.get(pGroupId).mTextureAtlas);
			mItems.get(pGroupId).mTextureAtlas = bitmapTextureAtlas;
			mItems.get(pGroupId).mCurrentItem = (pItemId);
			// Hat and hair depend on each other, and this call may replace the hat texture just
			// loaded with a small variant.
			if (pGroupId == Configuration.ITEMGROUPS.HAT.mId || pGroupId == Configuration.ITEMGROUPS.HAIR.mId) {
				checkIfNeedSmallerHat(pGroupId,pItemId);
			}
			// A new item resets full opacity, except eyeshadow and lipstick, which keep their
			// current alpha; update reapplies saved alphas after this call for that reason.
			if(pGroupId != Configuration.ITEMGROUPS.EYESHADOW.mId && pGroupId != Configuration.ITEMGROUPS.LIPSTICK.mId) {
				mItems.get(pGroupId).mSprite.setAlpha(1);
			}
		} else {
			// An id of -1 empties the slot: the sprite shows the blank region, its atlas is
			// unloaded, and the item is stored as -1 with no atlas.
			mItems.get(pGroupId).mSprite.setTextureRegion(mBlankTextureRegion.deepCopy());
			// The blank region is applied first, so the sprite stops using the old atlas before it
			// is unloaded.
			mEngine.getTextureManager().unloadTexture(mItems.get(pGroupId).mTextureAtlas);
			mItems.get(pGroupId).mTextureAtlas = null;
			mItems.get(pGroupId).mCurrentItem = (pItemId);
			mItems.get(pGroupId).mSprite.setSize(mBlankTextureRegion.getWidth(),mBlankTextureRegion.getHeight());
			updateSpritePosition(mItems.get(pGroupId).mSprite);
			// Clears the arm layers tied to dress groups; see removeAdditionalTextures for which
			// groups it handles.
			removeAdditionalTextures(pGroupId, pItemId);
		}
		// Arm visibility is re-decided after every change, including removals, because any outer
		// dress change can alter it.
		checkIfJacketOn();
		mChildrenIgnoreUpdate = false;
	}

	/**
	 * Regular and tuzki versions of outer dress, inner dress and hat are mutually exclusive on
	 * screen: showing one hides the other; other groups are left untouched.
	 */
	private void removeOtherClothes(int pGroupId, int pItemId) {
		if (pGroupId == Configuration.ITEMGROUPS.DRESSOUTER.mId) {
			mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.setVisible(false);
			mItems.get(Configuration.ITEMGROUPS.DRESSOUTER.mId).mSprite.setVisible(true);
		} else if (pGroupId == Configuration.ITEMGROUPS.DRESSINNER.mId) {
			mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.setVisible(false);
			mItems.get(Configuration.ITEMGROUPS.DRESSINNER.mId).mSprite.setVisible(true);
			// Marks that a regular inner dress was put on, which onExitFashion reads when deciding
			// whether to strip the tuzki inner dress.
			Globals.DressInnerTouched = true;
		} else if (pGroupId == Configuration.ITEMGROUPS.HAT.mId) {
			mItems.get(Configuration.ITEMGROUPS.TUZKIHAT.mId).mSprite.setVisible(false);
			mItems.get(Configuration.ITEMGROUPS.HAT.mId).mSprite.setVisible(true);
		} else if (pGroupId == Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId) {
			mItems.get(Configuration.ITEMGROUPS.DRESSINNER.mId).mSprite.setVisible(false);
			mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.setVisible(true);
		} else if (pGroupId == Configuration.ITEMGROUPS.TUZKIHAT.mId) {
			mItems.get(Configuration.ITEMGROUPS.HAT.mId).mSprite.setVisible(false);
			mItems.get(Configuration.ITEMGROUPS.TUZKIHAT.mId).mSprite.setVisible(true);
		}else if (pGroupId == Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId) {
			mItems.get(Configuration.ITEMGROUPS.DRESSOUTER.mId).mSprite.setVisible(false);
			mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.setVisible(true);
		}
	}
	/**
	 * On leaving the tuzki section, each tuzki item still listed in TEMPONBODYITEMS and found by
	 * Globals.containItem pushes out its regular counterpart, clearing it both on screen and in
	 * both Globals arrays.
	 */
	public void onExitTuzki() {
		if(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId] != -1
		&& Globals.containItem(Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId,Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId])) {
			changeItem(Configuration.ITEMGROUPS.DRESSOUTER.mId, -1);
			Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.DRESSOUTER.mId] = -1;
			Globals.ONBODYITEMS[Configuration.ITEMGROUPS.DRESSOUTER.mId] = -1;
		}
		// The inner dress is only hidden here, not cleared, so its item and atlas stay in place
		// for later display.
		if(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId] != -1
		&& Globals.containItem(Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId,Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId])) {
			Log.d("Inner Dress", "Settign Inner dress invisible");
			setInnerDressVisible(false);
		}
		if(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIHAT.mId] != -1
		&& Globals.containItem(Configuration.ITEMGROUPS.TUZKIHAT.mId,Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIHAT.mId])) {
			changeItem(Configuration.ITEMGROUPS.HAT.mId, -1);
			Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId] = -1;
			Globals.ONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId] = -1;
		}
	}
	/**
	 * Mirror of onExitTuzki for the regular section: a kept regular outer dress or hat clears the
	 * tuzki counterpart in both Globals arrays.
	 */
	public void onExitFashion() {
		if(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.DRESSOUTER.mId] != -1
		&& Globals.containItem(Configuration.ITEMGROUPS.DRESSOUTER.mId,Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.DRESSOUTER.mId])) {
			changeItem(Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId, -1);
			Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId] = -1;
			Globals.ONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId] = -1;
		}
		if(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.DRESSINNER.mId] != -1
		&& Globals.containItem(Configuration.ITEMGROUPS.DRESSINNER.mId,Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.DRESSINNER.mId])) {
			// The tuzki inner dress is cleared only if the kept inner dress differs from the one
			// in ONBODYITEMS or a regular inner dress was put on during this visit; otherwise the
			// tuzki inner dress stays.
			if(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.DRESSINNER.mId] != Globals.ONBODYITEMS[Configuration.ITEMGROUPS.DRESSINNER.mId]
			|| Globals.DressInnerTouched == true) {
				changeItem(Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId, -1);
				Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId] = -1;
				Globals.ONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId] = -1;
			}
		}
		if(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId] != -1
		&& Globals.containItem(Configuration.ITEMGROUPS.HAT.mId,Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId])) {
			changeItem(Configuration.ITEMGROUPS.TUZKIHAT.mId, -1);
			Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIHAT.mId] = -1;
			Globals.ONBODYITEMS[Configuration.ITEMGROUPS.TUZKIHAT.mId] = -1;
		}
	}
	
	/**
	 * Swaps hat items 1 and 2 to a small texture when the current hair is listed in SMALLERHAIRS,
	 * and for a hair change also swaps back to the regular hat texture when the new hair is not
	 * listed.
	 */
	private void checkIfNeedSmallerHat(int pGroupId,int pItemId) {
		// Folder prefix is fixed because only the HAT group's assets are loaded here, whichever
		// group triggered the check.
		String foldername = "HAT";
		if(pGroupId == Configuration.ITEMGROUPS.HAT.mId) {
			// For a hat change the hair is read from TEMPONBODYITEMS, so that array must already
			// hold the current hair when the hat is applied.
			if(pItemId == 1 || pItemId == 2) {
				boolean isSmallerHairOn = false;
				for(int i=0;i<ItemDatabaseConfig.SMALLERHAIRS.length;i++) {
					if(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAIR.mId] == ItemDatabaseConfig.SMALLERHAIRS[i]) {
						isSmallerHairOn = true;
						break;
					}
				}				
				if (isSmallerHairOn) {
					String folderNumName = convertIdToName(pItemId);
					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/animItems/");
					BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
							512, 512, TextureOptions.BILINEAR);
					// Hat item 1 converts to "002", so this loads HAT002/pv_HAT002small.png from
					// gfx/animItems/.
					TextureRegion smallhat_textureregion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(bitmapTextureAtlas, mContext,
									foldername + folderNumName + "/" + "pv_" + foldername
											+ folderNumName + "small.png", 0, 0);
					this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mSprite.setTextureRegion(smallhat_textureregion);
					// Replaces the atlas changeItem just stored for the hat; mCurrentItem needs no
					// update here since changeItem already set it.
					mEngine.getTextureManager().unloadTexture(mItems.get(Configuration.ITEMGROUPS.HAT.mId).mTextureAtlas);
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mTextureAtlas = bitmapTextureAtlas;
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mSprite.setSize(smallhat_textureregion.getWidth(), smallhat_textureregion.getHeight());
				}
				Log.d("SmallerHairs","Smaller Hair is on " + Boolean.toString(isSmallerHairOn));
			}
		} else if(pGroupId == Configuration.ITEMGROUPS.HAIR.mId) {
			// For a hair change the hat is read from TEMPONBODYITEMS, and only hats 1 and 2 are
			// affected; the hat's texture is reloaded even if it already shows the right variant.
			if(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId] == 1
				|| Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId] == 2) {
				boolean isSmallerHairOn = false;
				for(int i=0;i<ItemDatabaseConfig.SMALLERHAIRS.length;i++) {
					if(pItemId == ItemDatabaseConfig.SMALLERHAIRS[i]) {
						isSmallerHairOn = true;
						break;
					}
				}
				
				if (isSmallerHairOn) {
					
					String folderNumName = convertIdToName(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId]);
					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/animItems/");
					BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
							512, 512, TextureOptions.BILINEAR);
					TextureRegion smallhat_textureregion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(bitmapTextureAtlas, mContext,
									foldername + folderNumName + "/" + "pv_" + foldername
											+ folderNumName + "small.png", 0, 0);
					this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mSprite.setTextureRegion(smallhat_textureregion);
					mEngine.getTextureManager().unloadTexture(mItems.get(Configuration.ITEMGROUPS.HAT.mId).mTextureAtlas);
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mTextureAtlas = bitmapTextureAtlas;
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mSprite.setSize(smallhat_textureregion.getWidth(), smallhat_textureregion.getHeight());
					// Unlike the hat branch, this path is not followed by changeItem's bookkeeping
					// for the hat, so it records the hat id itself.
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mCurrentItem = (Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId]);
					
				} else {
					// Regular hat art uses the _00000.png name, the same file changeItem loads for
					// a hat.
					String folderNumName = convertIdToName(Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId]);
					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/animItems/");
					BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
							512, 512, TextureOptions.BILINEAR);
					TextureRegion reghat_textureregion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(bitmapTextureAtlas, mContext,
									foldername + folderNumName + "/" + "pv_" + foldername
											+ folderNumName + "_00000.png", 0, 0);
					this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mSprite.setTextureRegion(reghat_textureregion);
					mEngine.getTextureManager().unloadTexture(mItems.get(Configuration.ITEMGROUPS.HAT.mId).mTextureAtlas);
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mTextureAtlas = bitmapTextureAtlas;
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mSprite.setSize(reghat_textureregion.getWidth(), reghat_textureregion.getHeight());
					mItems.get(Configuration.ITEMGROUPS.HAT.mId).mCurrentItem = (Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId]);
				}
				Log.d("SmallerHairs","Smaller Hair is on " + Boolean.toString(isSmallerHairOn));
			}
		}
	}
	
	/**
	 * Decides whether the inner arm layers show, based on the outer dress ids in TEMPONBODYITEMS
	 * rather than on this object's mCurrentItem values.
	 */
	private void checkIfJacketOn() {
		int OuterJacketVal = Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.DRESSOUTER.mId];
		int TuzkiJacketVal = Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId];
		Log.d("checkifjacketon","OuterJacketVal " + Integer.toString(OuterJacketVal) + " TuzkiJacketVal " + Integer.toString(TuzkiJacketVal));
		boolean idInList = false,tuzkiIdInList = false;
		int i;
		if(OuterJacketVal != -1) {
			for(i=0;i<ItemDatabaseConfig.OUTERWITHINNERARMS.length;i++) {
				if(OuterJacketVal == ItemDatabaseConfig.OUTERWITHINNERARMS[i]) {
					idInList = true;
					break;
				}
			}
		}
		
		if(TuzkiJacketVal != -1) {
			for(i=0;i<ItemDatabaseConfig.TUZKIOUTERWITHINNERARMS.length;i++) {
				if(TuzkiJacketVal == ItemDatabaseConfig.TUZKIOUTERWITHINNERARMS[i]) {
					tuzkiIdInList = true;
					break;
				}
			}
		}
		Log.d("checkifjacketon","OuterJacketInList " + Boolean.toString(idInList) +" TuzkiJacketinList " + Boolean.toString(tuzkiIdInList));
		// Arms show when no outer dress of either kind is on, or the worn outer dress is in its
		// list; for example outer 3 not in OUTERWITHINNERARMS with tuzki -1 hides them, while both
		// -1 shows them.
		if((TuzkiJacketVal == -1 && OuterJacketVal == -1)
			|| ( tuzkiIdInList && TuzkiJacketVal != -1 ) 
			|| ( idInList && OuterJacketVal != -1) 
			|| ( idInList && tuzkiIdInList ) ) {
			clothArm.mSprite.setVisible(true);
			tuzkiInnerArm.mSprite.setVisible(true);
			armVisibility = true;
		} else {
			clothArm.mSprite.setVisible(false);
			tuzkiInnerArm.mSprite.setVisible(false);
			armVisibility = false;
		}
	}
	/**
	 * Toggles only the regular inner dress sprite; its child arm sprite goes hidden with it.
	 */
	public void setInnerDressVisible(boolean vis) {
		mItems.get(Configuration.ITEMGROUPS.DRESSINNER.mId).mSprite.setVisible(vis);
	}
	/**
	 * Remove Addtional Textures other than the body
	 * @param pGroupId   Id of the category
	 * @param pItemId    Id of the Item
	 */
	private void removeAdditionalTextures(int pGroupId, int pItemId) {
		// Blanks the arm layer of a removed outer dress, tuzki inner dress or tuzki outer dress,
		// unloading its atlas and resetting its item id; the blank region comes from commonUI but
		// the size from mBlankTextureRegion.
		if (pGroupId == Configuration.ITEMGROUPS.DRESSOUTER.mId) {
			jacketArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
			mEngine.getTextureManager().unloadTexture(jacketArm.mTextureAtlas);
			jacketArm.mTextureAtlas = null;
			jacketArm.mCurrentItem = (pItemId);
			jacketArm.mSprite.setSize(mBlankTextureRegion.getWidth(),mBlankTextureRegion.getHeight());
		} else if (pGroupId == Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId) {
			tuzkiInnerArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
			mEngine.getTextureManager().unloadTexture(tuzkiInnerArm.mTextureAtlas);
			tuzkiInnerArm.mTextureAtlas = null;
			tuzkiInnerArm.mCurrentItem = (pItemId);
			tuzkiInnerArm.mSprite.setSize(mBlankTextureRegion.getWidth(),mBlankTextureRegion.getHeight());
		} else if (pGroupId == Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId) {
			tuzkiOuterArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
			mEngine.getTextureManager().unloadTexture(tuzkiOuterArm.mTextureAtlas);
			tuzkiOuterArm.mTextureAtlas = null;
			tuzkiOuterArm.mCurrentItem = (pItemId);
			tuzkiOuterArm.mSprite.setSize(mBlankTextureRegion.getWidth(),mBlankTextureRegion.getHeight());
		}
	}
	
	/**
	 * Loads the extra textures of an item: base body and arm, hair back and the dress arms.
	 * @param pGroupId       Id of the category
	 * @param pItemId        Id of the Item
	 * @param foldername     Name of the category folder
	 * @param folderNumName  ID num of the item e.g 001,002
	 */
	private void addAdditionalTextures(int pGroupId, int pItemId,String foldername,String folderNumName) {
		// Base body and arm share one 1024x1024 atlas: the body at (0,0) and the arm at (0,512),
		// so each image must fit within 1024x512 to stay clear of the other.
		if (pGroupId == Configuration.ITEMGROUPS.BASE.mId) {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/animItems/");
			BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
					1024, 1024,TextureOptions.NEAREST);
			TextureRegion body_textureregion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bitmapTextureAtlas, mContext,
							foldername + folderNumName + "/" + "pv_" +  foldername + folderNumName + "body" + ".png", 0, 0);
			TextureRegion arm_textureregion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bitmapTextureAtlas, mContext,
							foldername + folderNumName + "/" + "pv_" +  foldername + folderNumName + "arm_00000" + ".png", 0, 512);
			this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
			baseBody.mSprite.setTextureRegion(body_textureregion);
			// Both layers store the same new atlas, so a later base change unloads it through
			// baseBody and then again through baseArm.
			mEngine.getTextureManager().unloadTexture(baseBody.mTextureAtlas);
			baseBody.mTextureAtlas = bitmapTextureAtlas;
			baseBody.mCurrentItem = (pItemId);
			baseBody.mSprite.setSize(body_textureregion.getWidth(), body_textureregion.getHeight());
			
			baseArm.mSprite.setTextureRegion(arm_textureregion);
			mEngine.getTextureManager().unloadTexture(baseArm.mTextureAtlas);
			baseArm.mTextureAtlas = bitmapTextureAtlas;
			baseArm.mCurrentItem = (pItemId);
			baseArm.mSprite.setSize(arm_textureregion.getWidth(),arm_textureregion.getHeight());
			// Base item 0 keeps its arm at the origin; other base items place it by width, so a
			// 450-wide arm goes to x = -65.
			if (pItemId != 0) {
				updateSpritePosition(baseArm.mSprite);
			} else if(pItemId == 0){
				baseArm.mSprite.setPosition(0, 0);
			}
		} else if (pGroupId == Configuration.ITEMGROUPS.HAIR.mId) {
			// assetExists opens paths from the asset root, so the gfx/animItems/ prefix is spelled
			// out here, while createFromAsset below relies on the factory base path instead.
			String path = "gfx/animItems/"+foldername + folderNumName + "/" + "pv_" + foldername + folderNumName + "back.png";
			boolean assetExists = assetExists(mContext,path);
			// Hair without a back image still resets the back layer to blank, so the previous
			// hair's back never stays visible.
			if (assetExists) {
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/animItems/");
				BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
						512, 512,TextureOptions.BILINEAR);
				TextureRegion hairback_textureregion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(bitmapTextureAtlas, mContext, foldername + folderNumName + "/" + "pv_" +  foldername + folderNumName + "back" + ".png", 0, 0);
				this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
				hairBack.mSprite.setTextureRegion(hairback_textureregion);
				mEngine.getTextureManager().unloadTexture(hairBack.mTextureAtlas);
				hairBack.mTextureAtlas = bitmapTextureAtlas;
				hairBack.mCurrentItem = (pItemId);
				hairBack.mSprite.setSize(hairback_textureregion.getWidth(), hairback_textureregion
						.getHeight());
				updateSpritePosition(hairBack.mSprite);
			} else {
				hairBack.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
				mEngine.getTextureManager().unloadTexture(hairBack.mTextureAtlas);
				hairBack.mTextureAtlas = null;
				hairBack.mCurrentItem = (pItemId);
				hairBack.mSprite.setSize(mBlankTextureRegion.getWidth(),
						mBlankTextureRegion.getHeight());
				updateSpritePosition(hairBack.mSprite);
			}
		} else if (pGroupId == Configuration.ITEMGROUPS.DRESSINNER.mId) {
			// Dress arm art may be named either arm.png or arm_00000.png; arm.png wins when both
			// exist, and the arm sprite is not repositioned since it sits at its dress sprite's
			// origin.
			String prefix = "gfx/animItems/";
			String path = foldername + folderNumName + "/" + "pv_" + foldername + folderNumName;
			String suffix = "arm.png";
			String suffix2 = "arm_00000.png";
			boolean assetExists = assetExists(mContext,prefix + path + suffix);
			boolean assetExists2 = assetExists(mContext,prefix + path + suffix2);
			if (assetExists || assetExists2) {
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/animItems/");
				BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
						512, 512,TextureOptions.BILINEAR);
				TextureRegion arm_textureregion = null;
				if (assetExists) {
					arm_textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							bitmapTextureAtlas, mContext, 
							path + suffix, 0,0);
				} else if (assetExists2) {
					arm_textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							bitmapTextureAtlas, mContext, 
							path + suffix2, 0,0);

				}
				this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
				clothArm.mSprite.setTextureRegion(arm_textureregion);
				mEngine.getTextureManager().unloadTexture(clothArm.mTextureAtlas);
				clothArm.mTextureAtlas = bitmapTextureAtlas;
				clothArm.mCurrentItem = (pItemId);
				clothArm.mSprite.setSize(arm_textureregion.getWidth(),arm_textureregion.getHeight());
			} else {
				clothArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
				mEngine.getTextureManager().unloadTexture(clothArm.mTextureAtlas);
				clothArm.mTextureAtlas = null;
				clothArm.mCurrentItem = (pItemId);
				clothArm.mSprite.setSize(mBlankTextureRegion.getWidth(),mBlankTextureRegion.getHeight());
			}
		} else if (pGroupId == Configuration.ITEMGROUPS.DRESSOUTER.mId) {
			// Same two-name lookup as the inner dress, filling the jacket arm layer under the
			// outer dress sprite.
			String prefix = "gfx/animItems/";
			String path = foldername + folderNumName + "/" + "pv_" + foldername + folderNumName;
			String suffix = "arm.png";
			String suffix2 = "arm_00000.png";
			boolean assetExists = assetExists(mContext,prefix + path + suffix);
			boolean assetExists2 = assetExists(mContext,prefix + path + suffix2);
			if (assetExists || assetExists2) {
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/animItems/");
				BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
						512, 512,TextureOptions.BILINEAR);
				TextureRegion arm_textureregion = null;
				if (assetExists) {
					arm_textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							bitmapTextureAtlas, mContext, 
							path + suffix, 0,0);
				} else if (assetExists2) {
					arm_textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							bitmapTextureAtlas, mContext, 
							path + suffix2, 0,0);
				}
				this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
				jacketArm.mSprite.setTextureRegion(arm_textureregion);
				mEngine.getTextureManager().unloadTexture(jacketArm.mTextureAtlas);
				jacketArm.mTextureAtlas = bitmapTextureAtlas;
				jacketArm.mCurrentItem = (pItemId);
				jacketArm.mSprite.setSize(arm_textureregion.getWidth(),arm_textureregion.getHeight());
			} else {
				jacketArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
				mEngine.getTextureManager().unloadTexture(jacketArm.mTextureAtlas);
				jacketArm.mTextureAtlas = null;
				jacketArm.mCurrentItem = (pItemId);
				jacketArm.mSprite.setSize(mBlankTextureRegion.getWidth(),mBlankTextureRegion.getHeight());
			}
		} else if (pGroupId == Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId) {
			// Tuzki dress arms accept only the arm_00000.png name.
			String prefix = "gfx/animItems/";
			String path = foldername + folderNumName + "/" + "pv_" + foldername + folderNumName;
			String suffix = "arm_00000.png";
			boolean assetExists = assetExists(mContext,prefix + path + suffix);
			if (assetExists) {
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/animItems/");
				BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
						512, 512,TextureOptions.BILINEAR);
				TextureRegion arm_textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							bitmapTextureAtlas, mContext, 
							path + suffix, 0,0);
				this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
				tuzkiInnerArm.mSprite.setTextureRegion(arm_textureregion);
				mEngine.getTextureManager().unloadTexture(tuzkiInnerArm.mTextureAtlas);
				tuzkiInnerArm.mTextureAtlas = bitmapTextureAtlas;
				tuzkiInnerArm.mCurrentItem = (pItemId);
				tuzkiInnerArm.mSprite.setSize(arm_textureregion.getWidth(),arm_textureregion.getHeight());
			} else {
				tuzkiInnerArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
				mEngine.getTextureManager().unloadTexture(tuzkiInnerArm.mTextureAtlas);
				tuzkiInnerArm.mTextureAtlas = null;
				tuzkiInnerArm.mCurrentItem = (pItemId);
				tuzkiInnerArm.mSprite.setSize(mBlankTextureRegion.getWidth(),mBlankTextureRegion.getHeight());
			}
		} else if (pGroupId == Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId) {
			String prefix = "gfx/animItems/";
			String path = foldername + folderNumName + "/" + "pv_" + foldername + folderNumName;
			String suffix = "arm_00000.png";
			boolean assetExists = assetExists(mContext,prefix + path + suffix);
			if (assetExists) {
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/animItems/");
				// This arm art gets a 1024-wide atlas, unlike the 512x512 atlases used for the
				// other arm layers.
				BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
						1024, 512,TextureOptions.BILINEAR);
				TextureRegion arm_textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bitmapTextureAtlas, mContext, 
						path + suffix, 0,0);
				this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
				tuzkiOuterArm.mSprite.setTextureRegion(arm_textureregion);
				mEngine.getTextureManager().unloadTexture(tuzkiOuterArm.mTextureAtlas);
				tuzkiOuterArm.mTextureAtlas = bitmapTextureAtlas;
				tuzkiOuterArm.mCurrentItem = (pItemId);
				tuzkiOuterArm.mSprite.setSize(arm_textureregion.getWidth(),arm_textureregion.getHeight());
			} else {
				tuzkiOuterArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
				mEngine.getTextureManager().unloadTexture(tuzkiOuterArm.mTextureAtlas);
				tuzkiOuterArm.mTextureAtlas = null;
				tuzkiOuterArm.mCurrentItem = (pItemId);
				tuzkiOuterArm.mSprite.setSize(mBlankTextureRegion.getWidth(),mBlankTextureRegion.getHeight());
			}
		}
	}
	
	/**
	 * Picks the x offset from the sprite's width: 450 gives -65, 390 gives -38 and any other width
	 * 0, with y always 0; callers must set the size first.
	 */
	public void updateSpritePosition(Sprite pSprite) {
		if(pSprite.getWidth() == 450) {
			pSprite.setPosition(0-65, 0);
		} else if(pSprite.getWidth() == 390) {
			pSprite.setPosition(-38, 0);
		} else {
			pSprite.setPosition(0, 0);
		}
	}
	
	/**
	 * Offsets an explicit position only for 450-wide sprites; a 390-wide sprite gets no shift
	 * here, unlike the single-argument form.
	 */
	public void updateSpritePosition(Sprite pSprite,float x, float y) {
		if(pSprite.getWidth() == 450) {
			pSprite.setPosition(x-65, y-0);
		} else {
			pSprite.setPosition(x-0, y-0);
		}
	}
	
	/**
	 * Reports whether an asset opens, closing the stream at once; the path is relative to the
	 * asset root, and failures are logged and return false.
	 */
	public static boolean assetExists(Context context, String path) {
		boolean bAssetOk = false;

		try {
			InputStream stream = context.getAssets().open(path);
			stream.close();
			bAssetOk = true;
		} catch (FileNotFoundException e) {
			Log.w("IOUtilities", "assetExists failed: " + e.toString() );
		} catch (IOException e) {
			Log.w("IOUtilities", "assetExists failed: " + e.toString());
		}

		return bAssetOk;
	}
	
	/**
	 * Returns file name based on category 
	 * @param pGroupId		Id of the group
	 * @param folderName	Name of the Item
	 * @param folderNumName ID num of the item e.g 001,002
	 * @return the asset file name inside the item folder
	 */
	private String getFileNameBasedonString(int pGroupId,String folderName,String folderNumName) {
		// Builds the item's image name from the group position: with folder F and number 005,
		// group 0 gives pv_F005head_00000.png, group 3 gives pv_F005front_00000.png, and groups
		// 10, 12 to 15 and 17 to 19 give pv_F005.png.
		String filename = "";
		// Cases are group positions 0 to 20, matched by number rather than by group name, so
		// reordering ITEMGROUPS changes which file each group loads.
		switch (pGroupId) {
		case 0:
			filename = "pv_" + folderName + folderNumName + "head_00000.png";
			break;
		case 1:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 2:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 3:
			filename = "pv_" + folderName + folderNumName + "front_00000.png";
			break;
		case 4:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 5:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 6:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 7:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 8:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 9:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 10:
			filename = "pv_" + folderName + folderNumName + ".png";
			break;
		case 11:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 12:
			filename = "pv_" + folderName + folderNumName + ".png";
			break;
		case 13:
			filename = "pv_" + folderName + folderNumName + ".png";
			break;
		case 14:
			filename = "pv_" + folderName + folderNumName + ".png";
			break;
		case 15:
			filename = "pv_" + folderName + folderNumName + ".png";
			break;
		case 16:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 17:
			filename = "pv_" + folderName + folderNumName + ".png";
			break;
		case 18:
			filename = "pv_" + folderName + folderNumName + ".png";
			break;
		case 19:
			filename = "pv_" + folderName + folderNumName + ".png";
			break;
		case 20:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		default:
			break;
		}
		Log.d("foldername", folderNumName);
		Log.d("filename", filename);
		return filename;
	}
	/**
	 * Turns a zero-based item id into a one-based three-digit folder number: 0 gives "001", 11
	 * gives "012" and 998 gives "999"; ids of 999 and above, and -1, fall through to "000".
	 */
	private String convertIdToName(int pItemId) {
		String name = "000";
		String num = Integer.toString(pItemId + 1);
		if(num.length() == 1) {
			name = "00" + num;
		} else if(num.length() == 2){
			name = "0" + num;
		} else if(num.length() == 3) {
			name = num;
		}
		return name;
	}
	public void unloadItemTextureRegion() {
		
	}
	
	/**
	 * changeItem resets alpha to 1 for most groups, so this must be called after any changeItem
	 * for the same group to stick.
	 */
	public void setItemAlpha(int pGroupId, float pAlpha) {
		mItems.get(pGroupId).mSprite.setAlpha(pAlpha);
	}
	
	/* Creates the blank base body and base arm sprites and attaches them to the base sprite */
	public void loadDefaultface() {
		// Creates the base body and arm layers blank and parents them to the BASE sprite; it must
		// run once before a BASE item is applied.
		baseBody = new ItemResource();
		baseBody.mSprite = new SpecialSprite(0, 0, this.mBlankTextureRegion);
		baseBody.mCurrentItem = -1;
		baseBody.mTextureAtlas = null;

		baseArm = new ItemResource();
		baseArm.mSprite = new SpecialSprite(0, 0, this.mBlankTextureRegion);
		baseArm.mCurrentItem = -1;
		baseArm.mTextureAtlas = null;
		
		// The arm is attached before the body, so with equal z-indices it comes first among the
		// base sprite's children.
		mItems.get(Configuration.ITEMGROUPS.BASE.mId).mSprite.attachChild(baseArm.mSprite);
		mItems.get(Configuration.ITEMGROUPS.BASE.mId).mSprite.attachChild(baseBody.mSprite);
		sortChildren();
	}
	
	/**
	 * Applies each group's default item in group order and records it through Globals.addItem;
	 * groups whose default is -1 are skipped and stay blank.
	 */
	public void loadDefault() {
		loadDefaultface();
		for(int i=0;i< Configuration.ITEMGROUPSSIZE; i++) {
			if(Configuration.DEFAULTITEMS[i] != -1) {
				changeItem(i, Configuration.DEFAULTITEMS[i]);
				Globals.addItem(i, Configuration.DEFAULTITEMS[i]);
			}
		}
	}
	
	/**
	 * Reapplies every group from ONBODYITEMS, clearing slots holding -1, then restores each
	 * group's saved alpha.
	 */
	public void update() {
		Log.d("Updated On Body Items", Arrays.toString(Globals.ONBODYITEMS));
		// Runs before the loop, so any changes it makes to TEMPONBODYITEMS are in place when the
		// hat, hair and jacket checks inside changeItem read that array.
		Globals.cloneOnBodyItemsToTemp();
		for(int i=0;i<Globals.ONBODYITEMS.length;i++) {
			changeItem(i, Globals.ONBODYITEMS[i]);
			// Alpha is set after changeItem because changeItem resets it to 1 for most groups.
			mItems.get(i).mSprite.setAlpha(Globals.ITEMSALPHA[i]);
		}
	}

	/**
	 * Scales the whole figure uniformly; it does not change the entity's width or height.
	 */
	public void setSize(float pScale) {
		this.setScale(pScale);
	}
	
	public void resetGirl() {
		this.setPosition(0, 0);
		this.setSize(1f);
	}
	
	public void setGirlPosition(int x,int y) {
		this.setPosition(x, y);
	}
	/**
	 * Shows the robe and hides every dress, hat and accessories layer plus the inner arm layers;
	 * the jacket and tuzki outer arms are hidden along with their parent dress sprites.
	 */
	public void setUpSpaGirl() {
		mSpaRobe.setVisible(true);
		mItems.get(Configuration.ITEMGROUPS.DRESSOUTER.mId).mSprite.setVisible(false);
		mItems.get(Configuration.ITEMGROUPS.DRESSINNER.mId).mSprite.setVisible(false);
		mItems.get(Configuration.ITEMGROUPS.HAT.mId).mSprite.setVisible(false);
		mItems.get(Configuration.ITEMGROUPS.ACCESSORIES.mId).mSprite.setVisible(false);
		mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.setVisible(false);
		mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.setVisible(false);
		mItems.get(Configuration.ITEMGROUPS.TUZKIHAT.mId).mSprite.setVisible(false);
		clothArm.mSprite.setVisible(false);
		tuzkiInnerArm.mSprite.setVisible(false);
	}
	/**
	 * Undoes setUpSpaGirl, keeping the regular inner dress hidden while ONBODYITEMS holds a tuzki
	 * inner dress.
	 */
	public void removeSpaRobe() {
		mSpaRobe.setVisible(false);
		mItems.get(Configuration.ITEMGROUPS.DRESSOUTER.mId).mSprite.setVisible(true);
		mItems.get(Configuration.ITEMGROUPS.DRESSINNER.mId).mSprite.setVisible(Globals.ONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId] == -1?true:false);
		mItems.get(Configuration.ITEMGROUPS.HAT.mId).mSprite.setVisible(true);
		mItems.get(Configuration.ITEMGROUPS.ACCESSORIES.mId).mSprite.setVisible(true);
		mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.setVisible(true);
		mItems.get(Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.setVisible(true);
		mItems.get(Configuration.ITEMGROUPS.TUZKIHAT.mId).mSprite.setVisible(true);
		// Arm visibility was forced off by setUpSpaGirl, so it is decided again from the current
		// outer dress ids.
		checkIfJacketOn();
	}
}
