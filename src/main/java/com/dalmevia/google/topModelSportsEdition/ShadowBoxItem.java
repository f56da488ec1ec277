/*
 * A display-board sprite that groups five NormalItems as one buyable box, attaching them as its
 * children in fixed slots. Because they are its children, each NormalItem reaches its container
 * through this box's parent, and buying one adds five consecutive ids. setAlpha highlights one
 * slot, and setUIBindId copies the board slot id into all five. unLoadResouce takes the five out
 * of touch handling and detaches them.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.util.Log;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ShadowBoxItem extends Sprite {
	
	private int mGroupId;
	
	private int mUIBindId;
	private int mItemId;
	private AnimGirl mGirl;
	private DisplayBoard mDisplayboard;
	private NormalItem mLeftTopItem,mRightTopItem,mLeftBottomItem,mRightBootemItem,mCenterItem;
	
 	private Scene mScene;
	
	/**
	 * A part that puts the box's item on the girl when touched.
	 */
	public class ShawdowBoxInternItem extends Sprite{
		private int mGroupId;
		private int mItemId;
		private int mUIId;
		private AnimGirl mGirl;
		private DisplayBoard mDisplayboard;
		
		/**
		 * The outer values are captured once here, so later changes on the box do not reach an
		 * existing part.
		 */
		public ShawdowBoxInternItem(float pX,float pY,float pWidth,float pHeight,TextureRegion pTextureRegion){
			super(pX,pY,pWidth,pHeight,pTextureRegion);	
			// Takes the box's group, item and girl, so touching a part puts on the box's item.
			this.mGroupId = ShadowBoxItem.this.mGroupId;
			this.mItemId = ShadowBoxItem.this.mItemId;
			this.mGirl = ShadowBoxItem.this.mGirl;
		}
		
		@Override
	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

			// Reacts to every touch action, not only release, and consumes it.
			Log.v("shawdowitem","shawdowitem touched "+mGroupId+" "+mItemId);
			this.mGirl.changeItem(mGroupId, mItemId);
			return true;
		}
	}
	
	public ShadowBoxItem(float pX, float pY,
			TextureRegion pTextureRegion,int pGroupId,int pItemId,int pUIBindId,AnimGirl pGirl,DisplayBoard pDisplayboard,NormalItem pLeftTopItem,NormalItem pRightTopItem,NormalItem pLeftBottomItem,NormalItem pRightBottomItem,NormalItem pCenterItem,Scene pScene)
	{
		super(pX,pY,pTextureRegion);
		
		this.mGroupId = pGroupId;
		this.mUIBindId = pUIBindId;
		this.mItemId = pItemId;
		this.mGirl = pGirl;
		this.mDisplayboard = pDisplayboard;
		this.mLeftTopItem = pLeftTopItem;
		this.mRightTopItem = pRightTopItem;
		this.mLeftBottomItem = pLeftBottomItem;
		this.mRightBootemItem = pRightBottomItem;
		this.mCenterItem = pCenterItem;
		this.mScene = pScene;
		
		// Attachment order is draw order, so the center item is drawn last, over the corners.
		this.attachChild(pLeftTopItem);
		this.attachChild(pRightTopItem);
		this.attachChild(pLeftBottomItem);
		this.attachChild(pRightBottomItem);
		this.attachChild(pCenterItem);
	}
	
	public int getItemId(){
		return mItemId;
	}
	public int getGroupId(){
		return mGroupId;
	}
	

	/**
	 * pUIId must be 0 to 4, in the order left top, right top, left bottom, right bottom, center.
	 * All six sprites take pOtherAlpha first, then the chosen slot is overwritten; setAlpha(2, 1f,
	 * 0.5f) leaves the box and four slots at 0.5 and the left bottom slot at 1.
	 */
	public void setAlpha(int pUIId,float pAlpha,float pOtherAlpha){
		super.setAlpha(pOtherAlpha);
		this.mLeftTopItem.setAlpha(pOtherAlpha);
		this.mRightTopItem.setAlpha(pOtherAlpha); 
		this.mLeftBottomItem.setAlpha(pOtherAlpha);
		this.mRightBootemItem.setAlpha(pOtherAlpha);
		this.mCenterItem.setAlpha(pOtherAlpha);
		Sprite shadowboxitem = null;
		
		switch(pUIId){
		case 0:
			shadowboxitem = this.mLeftTopItem;
			break;
		case 1:
			shadowboxitem = this.mRightTopItem;
			break;
		case 2:
			shadowboxitem = this.mLeftBottomItem;
			break;
		case 3:
			shadowboxitem = this.mRightBootemItem;
			break;
		case 4:
			shadowboxitem = this.mCenterItem;
			break;
		}
		shadowboxitem.setAlpha(pAlpha);
	}
	
	/**
	 * The five slots are unregistered from the scene's touch areas before they are detached.
	 */
	public void unLoadResouce(){
		this.mScene.unregisterTouchArea(this.mLeftTopItem);
		this.mScene.unregisterTouchArea(this.mRightTopItem);
		this.mScene.unregisterTouchArea(this.mLeftBottomItem);
		this.mScene.unregisterTouchArea(this.mRightBootemItem);
		this.mScene.unregisterTouchArea(this.mCenterItem);
		this.detachChildren();	
	
	}
	
	public int getUIBindId() {
		return mUIBindId;
	}
	/**
	 * Every slot gets the same id, so each NormalItem compares against the board the same way.
	 */
	public void setUIBindId(int pUIBindId) {
		this.mUIBindId = pUIBindId;
		this.mLeftTopItem.setUIBindId(mUIBindId);
		this.mRightTopItem.setUIBindId(mUIBindId);
		this.mLeftBottomItem.setUIBindId(mUIBindId);
		this.mRightBootemItem.setUIBindId(mUIBindId);
		this.mCenterItem.setUIBindId(mUIBindId);
	}

}
