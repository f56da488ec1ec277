/*
 * Provides a wardrobe sprite that, when a touch is released on it, puts item mItemId of group
 * mGroupId on the girl. It also updates display-board entry mUIBindId and the side bar, and
 * records the pick in Globals.TEMPONBODYITEMS. Outer dress and hat each have a plain and a TUZKI
 * group. A pick in either group of a pair writes both groups into TEMPONBODYITEMS and ONBODYITEMS
 * and applies both on the girl, so the two stay matched. A pick in the TUZKI inner-dress group
 * instead makes the girl's inner dress visible.
 */
package com.dalmevia.google.topModelSportsEdition;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class NoItem extends Sprite
{
	private int mGroupId;
	
	private int mItemId;
	
	private int mUIBindId; // for updating displayboard;
	
	private AnimGirl mGirl;
	
	private DisplayBoard mDisplayboard;
	
	private Scene mScene;
	
	public NoItem(float pX, float pY, TextureRegion pTextureRegion) 
	{
		super(pX, pY, pTextureRegion);
	}
	
	
	public NoItem(float pX, float pY, final TextureRegion pTextureRegion, 
					int pGroupId, final int pItemId, final int pUIBindId,
					AnimGirl pGirl, DisplayBoard pDisplayboard, Scene pScene) 
	{
		super(pX, pY, pTextureRegion);
		
		mGroupId = pGroupId;
		mItemId = pItemId;
		mUIBindId = pUIBindId;
		
		mGirl = pGirl;
		mDisplayboard = pDisplayboard;
		mScene = pScene;
	}
	

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	{
		// Acts on release only; true is returned for every action, so the whole touch is consumed
		// here.
		if(pSceneTouchEvent.isActionUp() )
		{		
			Globals.SoundManager.getSound("Click").play();
			
			mGirl.changeItem(mGroupId, mItemId); //change item

			mDisplayboard.changeItem(mUIBindId, false); //change ui
			mDisplayboard.setSideBar(mGroupId, mItemId, false);
			// The picked group is always recorded in the temporary set; ONBODYITEMS is written
			// only for the paired groups below.
			Globals.TEMPONBODYITEMS[mGroupId] = mItemId;  
			// outer dress groups are kept in sync
			if(mGroupId == Configuration.ITEMGROUPS.DRESSOUTER.mId ||
					mGroupId == Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId ){
				// Writing both ids means a pick in either group of the pair lands in the other as
				// well.
				Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.DRESSOUTER.mId] = mItemId; 
				Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId] = mItemId; 
				
				Globals.ONBODYITEMS[Configuration.ITEMGROUPS.DRESSOUTER.mId] = mItemId; 
				Globals.ONBODYITEMS[Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId] = mItemId; 
				
				mGirl.changeItem(Configuration.ITEMGROUPS.DRESSOUTER.mId, mItemId); 
				mGirl.changeItem(Configuration.ITEMGROUPS.TUZKIDRESSOUTER.mId, mItemId);
			}
			
			/*
			 *  hat groups are kept in sync
			 */
			else if(mGroupId == Configuration.ITEMGROUPS.HAT.mId ||
					mGroupId == Configuration.ITEMGROUPS.TUZKIHAT.mId)
			{
				Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId ] = mItemId;
				Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.TUZKIHAT.mId ] = mItemId;
				
				Globals.ONBODYITEMS[Configuration.ITEMGROUPS.HAT.mId ] = mItemId;
				Globals.ONBODYITEMS[Configuration.ITEMGROUPS.TUZKIHAT.mId ] = mItemId;
				
				mGirl.changeItem(Configuration.ITEMGROUPS.HAT.mId, mItemId); //change hat
				mGirl.changeItem(Configuration.ITEMGROUPS.TUZKIHAT.mId, mItemId); 
			}
			
			
			else
			{
				/*
				 * show the inner dress for TUZKI
				 */
				if(mGroupId == Configuration.ITEMGROUPS.TUZKIDRESSINNER.mId){
					// Only the TUZKI inner-dress group reaches this; every other unpaired group
					// just gets the common updates above.
					mGirl.setInnerDressVisible(true);
				}
			}
		}
		
		return true;	
		
	}

}
