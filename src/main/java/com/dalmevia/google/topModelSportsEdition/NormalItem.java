/*
 * A display-board item that is tried on at the first tap and offered for sale at a following tap.
 * onAreaTouched keeps a two-tap state in mSingleClicked. The first tap writes
 * Globals.TEMPONBODYITEMS, dresses the AnimGirl and updates the DisplayBoard. A later tap on the
 * same unowned slot opens either the buy menu through onDoubleClicked or the not-enough menu. The
 * item sits either directly in a DisplayBoardItemContainer or inside a ShadowBoxItem whose parent
 * is the container, and each parent lookup branches on that.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.MakeupScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.QuestManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class NormalItem extends Sprite {
	/**
	 * True only after a try-on tap, so the next qualifying tap goes to the purchase path.
	 */
	private boolean mSingleClicked = false;
	private AnimGirl mGirl;
	private DisplayBoard mDisplayboard;
	private  int mGroupId,mItemId,mPosition;
	/**
	 * Board slot id, compared with getCurrentItemId to tell whether the board still shows this
	 * item.
	 */
	private  int mUIBindId;
	private Scene mScene;
	private  MakeupScene mMakeupScene;
	
	public NormalItem(float pX, float pY,
			TextureRegion pTextureRegion,int pGroupId,int pItemId,int pPosition,int pUIBindId,AnimGirl pGirl,DisplayBoard pDisplayboard,Scene pScene,MakeupScene pMakeupScene){
		super(pX,pY,pTextureRegion);
		this.mGroupId = pGroupId;
		this.mPosition = pPosition;
		this.mItemId = pItemId;
		this.mUIBindId = pUIBindId;
		this.mGirl = pGirl;
		this.mDisplayboard = pDisplayboard;
		this.mScene = pScene;
		this.mMakeupScene = pMakeupScene;
	}
	//******************************************************************************************************************
	//handle touch event
	//******************************************************************************************************************
	@Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		// Acts only on finger release while no HUD is shown; every touch is still consumed by the
		// final return true.
		if(pSceneTouchEvent.isActionUp() && !Globals.HUDVisible){
			Globals.SoundManager.getSound("Click").play();
			// Disarms the purchase tap when the board has moved to another slot or the item is
			// already owned, so owned items are just re-applied on each tap.
			if(((mDisplayboard.getCurrentItemId() != mUIBindId) || Globals.containItem(mGroupId, mItemId)))
				mSingleClicked = false;
			if(!mSingleClicked){
				// mSingleClicked stays false here, so a locked item never reaches the purchase
				// path.
				if(((DisplayBoardItemContainer)this.getParent()).isLocked()){
					Log.d("item is locked","showing lock popup");
					this.mMakeupScene.mReqLevelMenu.setOpen(true);
					this.mMakeupScene.mReqLevelMenu.setJobLevelReqText(((DisplayBoardItemContainer)this.getParent()).getLockLevel());
					mScene.setChildScene(this.mMakeupScene.mReqLevelMenu, false, true, true);
					mSingleClicked = false;
			
				}else{
					Log.v("normalitemsprite","normalitemsprite touched "+mGroupId+" "+mItemId+" "+mUIBindId+" "+pSceneTouchEvent.getAction()+" x:"+pTouchAreaLocalX+" y:"
					+pTouchAreaLocalY);
				
				Globals.TEMPONBODYITEMS[mGroupId] = mItemId;
				
				//update girl item
				this.mGirl.changeItem(mGroupId, mItemId);
				//update displayboard->item->container
				//determine if need to remove item from container
				if(Globals.containItem(mGroupId, mItemId)){
					// The flag passed to changeItem is true only while the item is not yet owned.
					this.mDisplayboard.changeItem(mUIBindId, false);
				}else{
					this.mDisplayboard.changeItem(mUIBindId, true);
				}
			
				//update displayboard->all tab shadowboxsprite
				if(mGroupId == Configuration.ITEMGROUPS.EYESHADOW.mId ||
				   mGroupId == Configuration.ITEMGROUPS.LIPSTICK.mId ||
				   mGroupId == Configuration.ITEMGROUPS.ROUGE.mId
				){
					// Only eyeshadow, lipstick and rouge turn the side bar on and reposition the
					// slider; other groups turn it off.
					this.mDisplayboard.setSideBar(mGroupId,mItemId,true);
					this.mDisplayboard.updateSilderPostion();
				}else
					this.mDisplayboard.setSideBar(mGroupId,mItemId,false);
			
				// Tell the board which item was tapped last.
				this.mDisplayboard.setCurrentNormalItem(this);
				mSingleClicked = true;
				}
			}
			else{
				// mPosition indexes the group's props list. For example, price 50 with 80 gold
				// opens the confirm-purchase menu, while 30 gold plays NotEnough and shows that
				// menu.
				int price = Configuration.ITEMGROUPS.values()[mGroupId].mItemPropsList[mPosition].price;
				if(price <= Globals.Gold){
					this.onDoubleClicked(Globals.TopModelActivity.getResources().getString(R.string.confirmpurchase),false);

				}else{
					this.mMakeupScene.mNotEnoughMenu.setmOnLeadving(false);
					Globals.SoundManager.getSound("NotEnough").play();
					mScene.setChildScene(this.mMakeupScene.mNotEnoughMenu);
				}
				// Disarmed either way, so a third tap tries the item on again.
				mSingleClicked = false;
			}
		}
    	return true;
	
	}
	
	/**
	 * Both paths turn off the container's tags and buy button.
	 */
	public void onBuyConfirmed(int pGroupId,int pItemId){
		if(this.getParent() instanceof ShadowBoxItem) {
			((DisplayBoardItemContainer)this.getParent().getParent()).setTagsEnable(false);
			((DisplayBoardItemContainer)this.getParent().getParent()).setBuyEnable(false);
			// Inside a shadow box the whole box is bought: five consecutive ids, pItemId to
			// pItemId+4.
			Globals.addItem(pGroupId, pItemId);
			Globals.addItem(pGroupId, pItemId+1);
			Globals.addItem(pGroupId, pItemId+2);
			Globals.addItem(pGroupId, pItemId+3);
			Globals.addItem(pGroupId, pItemId+4);
		}else{
			((DisplayBoardItemContainer)this.getParent()).setTagsEnable(false);
			((DisplayBoardItemContainer)this.getParent()).setBuyEnable(false);
			Globals.addItem(pGroupId, pItemId);
			// Only a single item reports its group to QuestManager, and only during quests 0, 4,
			// 5, 7 and 9.
			if(Globals.CurrentQuest == 0 || Globals.CurrentQuest == 4 || Globals.CurrentQuest == 5 || Globals.CurrentQuest == 7 || Globals.CurrentQuest == 9 )
				QuestManager.checkQuestProgress(pGroupId);
		}
		
	}
	
	
	public void onDoubleClicked(String pText,boolean pLeavingMode){

		// Inside a shadow box the menu shows the box's texture and the grandparent's price and
		// experience, not this item's.
		if(this.getParent() instanceof ShadowBoxItem)
			this.mMakeupScene.mBuyItemMenu.setBuyIemMenu(((DisplayBoardItemContainer)this.getParent().getParent()).getmPrice(),((DisplayBoardItemContainer)this.getParent().getParent()).getmExp(),((Sprite)this.getParent()).getTextureRegion(),this,pText,pLeavingMode);
		else
			this.mMakeupScene.mBuyItemMenu.setBuyIemMenu(((DisplayBoardItemContainer)this.getParent()).getmPrice(),((DisplayBoardItemContainer)this.getParent()).getmExp(),this.getTextureRegion(),this,pText,pLeavingMode);

		// Drops modifiers left from an earlier opening before setAnimation starts again.
		this.mMakeupScene.mBuyItemMenu.clearEntityModifiers();
		this.mMakeupScene.mBuyItemMenu.setAnimation();

		// Modal draw off, update and touch on: the scene below stays drawn but stops updating and
		// taking touches.
		mScene.setChildScene(this.mMakeupScene.mBuyItemMenu,false,true,true);
	}
	public int getUIBindId() {
		return mUIBindId;
	}
	public void setUIBindId(int pUIBindId) {
		this.mUIBindId = pUIBindId;
	}
	public int getmGroupId() {
		return mGroupId;
	}
	public int getmItemId() {
		return mItemId;
	}
	public int getPosition() {
		return mPosition;
	}
	

}
