/*
 * Runs a shop screen where the girl tries on items by category. On leaving, the screen keeps what
 * she already owns, offers to buy the tried item, or puts her previous item back. loadScene builds
 * the done button, the category bar, the display board and the popup menus. resetScene moves the
 * shared girl and hub into this scene and copies the on-body items into the temporary array.
 * checkItemsOnLeavingScene and onPostLeavingScene compare the temporary and on-body entries in
 * Globals for the current category, then switch the activity to the street or job scene.
 */
package com.dalmevia.google.topModelSportsEdition.MainScenes;

import android.content.Context;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.CatagoryBar;
import com.dalmevia.google.topModelSportsEdition.DisplayBoard;
import com.dalmevia.google.topModelSportsEdition.NormalItem;
import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;
import com.dalmevia.google.topModelSportsEdition.popups.BuyItemMenu;
import com.dalmevia.google.topModelSportsEdition.popups.NotEnoughMenu;
import com.dalmevia.google.topModelSportsEdition.popups.RequiredLevelMenu;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class MakeupScene extends GameScene {

	private CatagoryBar mCatagoryboard;
	private DisplayBoard mDisplayboard;
	
	private Sprite checkBtn;
	/**
	 * Category ids shown in the bar; loadScene opens the first one, so it needs a non-empty array
	 * from the four-argument constructor.
	 */
	private int[] catList;
	/**
	 * Atlases owned by this scene; unloadTexture frees every entry, and subclasses add the atlases
	 * they load here.
	 */
	public ArrayList<BitmapTextureAtlas> mBitmapTextureAtlasList = new ArrayList<BitmapTextureAtlas>();
	
	public BuyItemMenu mBuyItemMenu;
	public NotEnoughMenu mNotEnoughMenu;
	private Entity mHub;
	public RequiredLevelMenu mReqLevelMenu;
	
	public MakeupScene(Context context, Engine engine, Camera camera) {
		super(context, engine, camera);
	}
	
	public MakeupScene(Context context, Engine engine, Camera camera, int[] catidlist){
		super(context, engine, camera);
		catList = catidlist;
	}

	@Override
	public void loadBackground() {
		
	}

	/**
	 * Asks the engine's texture manager to unload each registered atlas; the list itself is not
	 * cleared, so the entries remain after the call.
	 */
	public void unloadTexture(){
		for(int i = 0; i < mBitmapTextureAtlasList.size(); i++){
			mEngine.getTextureManager().unloadTexture(mBitmapTextureAtlasList.get(i));
		}
	}
	
	@Override
	public void loadScene() {
		//display the check over button
		checkBtn = new Sprite(0,25, Globals.commonUI.get(CommonUI.DONE_ID))
		{
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	        {
	            if(pSceneTouchEvent.isActionDown())
	            {
	            	Globals.SoundManager.getSound("Click").play();
	            	checkItemsOnLeavingScene();
	            }
	            return true;
	        }
		};
		mScene.attachChild(checkBtn);
		mScene.registerTouchArea(checkBtn);
				
		// The display board is built before the category bar because the bar takes it as a
		// constructor argument; the attach order below sets the draw order, with the bar drawn
		// last.
		mDisplayboard = new DisplayBoard(0, 349, Globals.commonUI.get(CommonUI.BOTTOM_TOOLBAR_BG_ID), mScene, mEngine, mContext, Globals.Girl, this);
		Sprite line = new Sprite(0,341,Globals.commonUI.get(CommonUI.LINE_ID));
		
		mCatagoryboard = new CatagoryBar(0, 302, Globals.commonUI.get(CommonUI.BAR2_ID), mScene,mEngine, mContext, mDisplayboard, Globals.Girl);

		mScene.attachChild(mDisplayboard);
		mScene.attachChild(line);
		mScene.attachChild(mCatagoryboard);
		mScene.registerTouchArea(mDisplayboard);
		mScene.registerTouchArea(mCatagoryboard);
		
		mBuyItemMenu = new BuyItemMenu(mCamera, mScene);
		mNotEnoughMenu = new NotEnoughMenu(mCamera, mScene);
		mReqLevelMenu = new RequiredLevelMenu(mCamera, mScene);
		
		// If the texture pack fails to parse, the trace is printed and the scene goes on without a
		// selected category.
		try {
			mCatagoryboard.loadCatagoryBar(catList);
			//set the current category
			mCatagoryboard.changeCatagory(catList[0]);
			//load the current category into the display board
			mDisplayboard.loadCatagory(catList[0]);
			
		} catch (TexturePackParseException e1) {
			e1.printStackTrace();
		}
		
		mScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener(){
			@Override
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
				// Each tap down toggles the toolbar, category bar and line: they take the current
				// flag value, then the flag is inverted. resetScene sets the flag false, so the
				// first tap hides them and the second shows them.
				if(pSceneTouchEvent.isActionDown()) 
		        {
					//toggle the hud
					mDisplayboard.setVisible(Globals.HUDVisible);
					mCatagoryboard.setVisible(Globals.HUDVisible);
					line.setVisible(Globals.HUDVisible);
					// Hiding closes the side bar for the current category; showing reopens it only
					// for the rouge, lipstick and eyeshadow groups.
					if(!Globals.HUDVisible){ 
						mDisplayboard.setSideBar(mDisplayboard.getCurrentCatagory(), 0, false);
					}
					if(Globals.HUDVisible)
						if(mDisplayboard.getCurrentCatagory() == Configuration.ITEMGROUPS.ROUGE.mId ||
								mDisplayboard.getCurrentCatagory() == Configuration.ITEMGROUPS.LIPSTICK.mId ||
								mDisplayboard.getCurrentCatagory() == Configuration.ITEMGROUPS.EYESHADOW.mId)
							mDisplayboard.setSideBar(mDisplayboard.getCurrentCatagory(), 0, true);
	            	
	            	//set the new visibility mode
	            	Globals.HUDVisible = Globals.HUDVisible == false ? true : false;
		        }
				return true;
			}
			
		});
	}

	@Override
	public void loadSceneResource() {
		
	}
	
	public void setUpBuyPage(){

	}
	
	public void unloadResouce(){

		mScene.clearTouchAreas();
		mScene.detachChildren();	
				
	}
	
	public void resetScene(){
		// Registers this instance globally, then moves the shared girl and hub out of whatever
		// scene holds them. Each detach runs while holding that scene's child list lock, so other
		// code synchronized on the same list cannot change it at the same time.
		Globals.MakeupScene = this;
		if(Globals.Girl.hasParent()){
			synchronized(((Scene)Globals.Girl.getParent()).getChildren()){
				Globals.Girl.detachSelf();
			}
		}
		
		Globals.Girl.resetGirl();
		
		if(Globals.Hub.hasParent()){
			synchronized(((Scene)Globals.Hub.getParent()).getChildren()){
				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();
			}
		}	
		Globals.Hub.attachHub(mScene);
		// The girl is attached after the hub, and the children are then re-sorted so their
		// z-index, not their attach order, decides drawing.
		mScene.attachChild(Globals.Girl);
		mScene.sortChildren();
		mDisplayboard.updateItemLocks();
		
		// Copying the on-body items to the temp array means a visit with no changes takes the
		// first branch of checkItemsOnLeavingScene.
		Globals.cloneOnBodyItemsToTemp();
		Globals.HUDVisible = false; 	
		Globals.shopHasBeenVisited = true;
		
		//Clear the home arrow
		Globals.HintArrow.setVisible(false);
		Globals.CurrentTutorialScene = 4;
		
		// The tutorial popup opens only while the tutorial is unfinished and this step's counter
		// is still 0.
		if(!Globals.finishedTutorial){
			if(Globals.TutorialSteps.get("FirstShopEntered2.1")==0){
				Globals.Tutorial.updateTutorial(mScene);
				mScene.setChildScene(Globals.Tutorial, false, true, true);
				Globals.SoundManager.getSound("AgentPop").play();
			}
		}
	}
	
	/**
	 * Decides what leaving does for the current category only. Equal temp and on-body entries
	 * leave directly. A temp item that containItem reports for the category is committed to the
	 * on-body array before leaving. Any other item opens a purchase prompt. In each leaving branch
	 * the exit hook runs for ShopVisited 1 or 2, and no hook runs for other values.
	 */
	public void checkItemsOnLeavingScene(){
		//if temp and on body items are equal, no check needed
		if(Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()] == Globals.ONBODYITEMS[mDisplayboard.getCurrentCatagory()]){
			Log.d("CheckItemsonLeavingScene", "girl's on body items is the same as temp body items");
			Log.d("Print Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print On Body", Arrays.toString(Globals.ONBODYITEMS));

			if(Globals.ShopVisited == 1){
				Globals.Girl.onExitTuzki();
			} else if(Globals.ShopVisited == 2){
				Globals.Girl.onExitFashion();
			}
			
			Log.d("Print Temp Body After removing items", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print On Body After removing items", Arrays.toString(Globals.ONBODYITEMS));

			((TopModelActivity) mContext).changeSceneToStreet();
					
		} else if (Globals.containItem(mDisplayboard.getCurrentCatagory(), Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()])){			
			Log.d("CheckItemsonLeavingScene", "girl has current on body items");
			Log.d("Print Current Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print Current On Body", Arrays.toString(Globals.ONBODYITEMS));
			if(Globals.ShopVisited == 1){
				Globals.Girl.onExitTuzki();
			} else if(Globals.ShopVisited == 2){
				Globals.Girl.onExitFashion();
			}

			//change current items
			Globals.ONBODYITEMS[mDisplayboard.getCurrentCatagory()] = Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()];
			Log.d("Print New Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print New On Body", Arrays.toString(Globals.ONBODYITEMS));
			//change scenes
			((TopModelActivity) mContext).changeSceneToStreet();		
		} else {			
			Log.d("CheckItemsonLeavingScene", "girl doesnt have current on body item");
			Log.d("Print Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print On Body", Arrays.toString(Globals.ONBODYITEMS));

			//show the buy menu if affordable, otherwise the not enough menu
			NormalItem current = mDisplayboard.getCurrentNormalItem();
			// The price comes from indexing the item groups enum by the item's group id, then its
			// props list by the item's position. With Gold at 100, a price of 100 opens the
			// purchase confirmation, while 120 opens the not-enough menu, flagged as opened on
			// leaving.
			int itemPrice = Configuration.ITEMGROUPS.values()[current.getmGroupId()].mItemPropsList[current.getPosition()].price;
			
			if(itemPrice <= Globals.Gold){
				current.onDoubleClicked(Globals.TopModelActivity.getResources().getString(R.string.confirmpurchase), true);
			} else {
				mNotEnoughMenu.setmOnLeadving(true);
				mScene.setChildScene(mNotEnoughMenu);
			}
		}
	}
	
	/**
	 * Finishes leaving. An item that containItem reports is committed to the on-body array;
	 * otherwise the temp entry and the girl are put back to the on-body item. Either way, the next
	 * scene is the job scene when the required-level menu is open, and the street otherwise.
	 */
	public void onPostLeavingScene(){
		if(Globals.containItem(mDisplayboard.getCurrentCatagory(), Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()])){			
			Log.d("PostItemsonLeavingScene", "girl has current on body item");
			Log.d("Print Current Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print Current On Body", Arrays.toString(Globals.ONBODYITEMS));

			if(Globals.ShopVisited == 1){
				Globals.Girl.onExitTuzki();
			} else if(Globals.ShopVisited == 2){
				Globals.Girl.onExitFashion();
			}

			//change current items
			Globals.ONBODYITEMS[mDisplayboard.getCurrentCatagory()] = Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()];
			Log.d("Print New Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print New On Body", Arrays.toString(Globals.ONBODYITEMS));
			//change scenes
			if(mReqLevelMenu.isOpen()){
				((TopModelActivity) mContext).changeSceneToJob();
			}else{
				((TopModelActivity) mContext).changeSceneToStreet();
			}
			
		} else {
			Log.d("PostItemsonLeavingScene", "girl doesnt have current on body item so change back to on body item");
			Log.d("Print Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print On Body", Arrays.toString(Globals.ONBODYITEMS));

			if(Globals.ShopVisited == 1){
				Globals.Girl.onExitTuzki();
			} else if(Globals.ShopVisited == 2){
				Globals.Girl.onExitFashion();
			}
			
			// Temp is reset before redressing, so both arrays agree again for this category.
			Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()] = Globals.ONBODYITEMS[mDisplayboard.getCurrentCatagory()];
			//put the on body item back on the girl for the current category
			Globals.Girl.changeItem(mDisplayboard.getCurrentCatagory(), Globals.ONBODYITEMS[mDisplayboard.getCurrentCatagory()]);
			
			Log.d("Print New Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print New On Body", Arrays.toString(Globals.ONBODYITEMS));

			if(mReqLevelMenu.isOpen()){
				((TopModelActivity) mContext).changeSceneToJob();
			}else{
				((TopModelActivity) mContext).changeSceneToStreet();
			}
		}
	}

	@Override
	public void disposeSceneResource() {
		
	}
}
