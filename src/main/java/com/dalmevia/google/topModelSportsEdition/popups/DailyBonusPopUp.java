/*
 * Shows an eight-day daily bonus panel as a menu overlay on a parent scene and pays out a day's
 * reward when its slot is tapped. The constructor puts the reward icons on the panel sprite as its
 * children. It places eight lock buttons with menu IDs 1 to 8 and an OK button with ID 0 on the
 * scene itself, and one click listener dispatches on those IDs. Reward state lives in Globals: Day
 * decides which slot can be claimed, and BonusCollected records claims by day minus one.
 * updateLockView redraws lock visibility and dimming from that state, and a nested
 * BonusCollectedPopUp reports each claim or miss.
 */
package com.dalmevia.google.topModelSportsEdition.popups;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.DailyBonus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import galnofen.android.core.Galnofen;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class DailyBonusPopUp extends MenuScene{
	
	/**
	 * Parent scene whose child scene is cleared when OK is pressed; setScene can replace it.
	 */
	private Scene mScene;
	/**
	 * The lock buttons take IDs 1 to 8, so the OK button must keep ID 0 for the listener to tell
	 * them apart.
	 */
	protected final static int MENU_YES = 0;
	/**
	 * Reward icons indexed by day minus one, the same indexing as Globals.BonusCollected.
	 */
	private List<Sprite> mItems = new ArrayList<Sprite>();
	/**
	 * Lock buttons with the same indexing; these are the clickable slots, since the icons are
	 * plain sprites.
	 */
	private List<SpriteMenuItem> mLockItems = new ArrayList<SpriteMenuItem>();
	private final SpriteMenuItem mYes;
	/**
	 * Reused during the layout loop; after construction it refers to the day 8 lock.
	 */
	private SpriteMenuItem mLockItem;
	private Sprite mBg;
	private Text mInstruction;			
	/**
	 * While this popup is visible, every slot and OK tap does nothing beyond playing the click
	 * sound.
	 */
	public BonusCollectedPopUp mBonusPopUp;
	private AnimatedSprite arrow;
	
	public DailyBonusPopUp(Camera pCamera, Scene pScene) {
		super(pCamera);
		this.mScene = pScene;
		
	    this.mYes = new SpriteMenuItem(MENU_YES, Globals.DailyBonus.get(DailyBonus.DAILYBONUS_OK_ID));
	    
	    TextureRegion bgTr = Globals.DailyBonus.get(DailyBonus.DAILYBONUS_PANEL_ID);
	    // Centers the panel horizontally on the camera, 15 pixels from the top.
	    this.mBg = new Sprite(((pCamera.getWidth()/2)-bgTr.getWidth()/2), 15, bgTr);
	    mBonusPopUp = new BonusCollectedPopUp(20, 100, this);
	    mBonusPopUp.setZIndex(this.getZIndex()+1);
	    mBonusPopUp.setVisible(false);
	    	    
	    this.setBackgroundEnabled(false);
	    // Touch areas are tested starting from the front-most one.
	    this.setOnAreaTouchTraversalFrontToBack();
	   
	    this.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {
    	    @Override
    	    public boolean onMenuItemClicked(
    	            final MenuScene pMenuScene, 
    	            final IMenuItem pMenuItem, 
    	            final float pMenuItemLocalX, 
    	            final float pMenuItemLocalY) {

    	        switch(pMenuItem.getID()) {
    	            case MENU_YES:    	            	
    	            	Globals.SoundManager.getSound("Click").play();
    	            	// A tap while the result popup is showing does not close the panel.
    	            	if(!mBonusPopUp.isVisible()){
    	            		// The panel closes before the takeover loads. The flag is set right
    	            		// after the call, so the featured takeover loads at most once per
    	            		// session.
    	            		mScene.clearChildScene();
    	            		Log.d("GLobals.featuredadshown", Boolean.toString(Globals.FeaturedAdShownThisSession));
    	            		if(!Globals.FeaturedAdShownThisSession){
					       		Galnofen.loadTakeover("featured", Globals.TopModelActivity, Globals.TopModelActivity);
					       		Globals.FeaturedAdShownThisSession = true;
					       	} 
    	            		Globals.HomeScene.checkForTutorial();
    	            	}
    	                return true;
    	            // Slot for day 1. It can be claimed only when Globals.Day is exactly 1 and the
    	            // slot is unclaimed. A later day with no claim reports a miss, while an
    	            // earlier day or an already claimed slot does nothing. Day 1 pays 100 gold.
    	            case 1:
    	            	Globals.SoundManager.getSound("Click").play();
    	            	Log.d("BonusCollection", "Clicked item 1");
    	            	if(!mBonusPopUp.isVisible()){
    	            		if(Globals.Day==1 && Globals.BonusCollected[0]==0){
        	            		Log.d("BonusCollection", "Collected item 1");
        	            		mBonusPopUp.updateInfo(1, true);
        	            		Globals.BonusCollected[0] = 1;
        	            		// The gold animation plays only if changeGoldAndExp returns true,
        	            		// but the hub is refreshed either way.
        	            		boolean addCoin = Globals.changeGoldAndExp(100, 0);
        	            		Globals.Hub.updateHub();
        	            		if(addCoin)
        	            			Globals.Hub.showGoldChangeAnimation(100);
        	            		// Clearing DailyBonusAvailable marks today's bonus as used; the
        	            		// claimed icon is then dimmed.
        	            		Globals.DailyBonusAvailable = false;
        	            		mItems.get(0).setColor(0.5f, 0.5f, 0.5f);
        	            	} else if(Globals.Day > 1 && Globals.BonusCollected[0]==0){
        	            		Log.d("BonusCollection", "You have missed Day1");
        	            		mBonusPopUp.updateInfo(1, false);
        	            		// Only the day 1 miss dims its lock here; locks of other missed
        	            		// days are dimmed by updateLockView.
        	            		mLockItems.get(0).setColor(0.5f, 0.5f, 0.5f);
        	            	}
    	            	}
	                    return true;
    	            // Days 2 to 8 repeat the day 1 pattern with array index day minus one. Even
    	            // days grant an item instead of gold: here entry 11 of the earring group.
    	            case 2:
    	            	Globals.SoundManager.getSound("Click").play();
    	            	Log.d("BonusCollection", "Clicked item 2");
    	            	if(!mBonusPopUp.isVisible()){
    	            		if(Globals.Day==2 && Globals.BonusCollected[1]==0){
        	            		Log.d("BonusCollection", "Collected item 2");
        	            		mBonusPopUp.updateInfo(2, true);
        	            		Globals.BonusCollected[1] = 1;
        	            		Globals.addItem(Configuration.ITEMGROUPS.EARRING.mId, 11);
        	            		Globals.DailyBonusAvailable = false;
        	            		mItems.get(1).setColor(0.5f, 0.5f, 0.5f);
        	            	} else if(Globals.Day > 2 && Globals.BonusCollected[1]==0){
        	            		Log.d("BonusCollection", "You have missed Day2");
        	            		mBonusPopUp.updateInfo(2, false);
        	            	}
    	            	}
	                    return true;
    	            case 3:
    	            	Globals.SoundManager.getSound("Click").play();
    	            	Log.d("BonusCollection", "Clicked item 3");
    	            	if(!mBonusPopUp.isVisible()){
    	            		if(Globals.Day==3 && Globals.BonusCollected[2]==0){
        	            		Log.d("BonusCollection", "Collected item 3");
        	            		mBonusPopUp.updateInfo(3, true);
        	            		Globals.BonusCollected[2] = 1;
        	            		// Odd days pay gold: 100 on day 1, 50 on day 3, 100 on day 5 and
        	            		// 150 on day 7.
        	            		boolean addCoin = Globals.changeGoldAndExp(50, 0);
        	            		Globals.Hub.updateHub();
        	            		if(addCoin)
        	            			Globals.Hub.showGoldChangeAnimation(50);
        	            		Globals.DailyBonusAvailable = false;
        	            		mItems.get(2).setColor(0.5f, 0.5f, 0.5f);
        	            	} else if(Globals.Day > 3 && Globals.BonusCollected[2]==0){
        	            		Log.d("BonusCollection", "You have missed Day3");
        	            		mBonusPopUp.updateInfo(3, false);
        	            	}
    	            	}
	                    return true;
    	            case 4:
    	            	Globals.SoundManager.getSound("Click").play();
    	            	Log.d("BonusCollection", "Clicked item 4");
    	            	if(!mBonusPopUp.isVisible()){
    	            		if(Globals.Day==4 && Globals.BonusCollected[3]==0){
        	            		Log.d("BonusCollection", "Collected item 4");
        	            		mBonusPopUp.updateInfo(4, true);
        	            		Globals.BonusCollected[3] = 1;
        	            		// Day 4 grants accessories entry 8, day 6 glasses entry 1 and day
        	            		// 8 hat entry 12.
        	            		Globals.addItem(Configuration.ITEMGROUPS.ACCESSORIES.mId, 8);
        	            		Globals.DailyBonusAvailable = false;
        	            		mItems.get(3).setColor(0.5f, 0.5f, 0.5f);
        	            	} else if(Globals.Day > 4 && Globals.BonusCollected[3]==0){
        	            		Log.d("BonusCollection", "You have missed Day4");
        	            		mBonusPopUp.updateInfo(4, false);
        	            	}
    	            	}
	                    return true;
    	            case 5:
    	            	Globals.SoundManager.getSound("Click").play();
    	            	Log.d("BonusCollection", "Clicked item 5");
    	            	if(!mBonusPopUp.isVisible()){
    	            		if(Globals.Day==5 && Globals.BonusCollected[4]==0){
        	            		Log.d("BonusCollection", "Collected item 5");
        	            		mBonusPopUp.updateInfo(5, true);
        	            		Globals.BonusCollected[4] = 1;
        	            		boolean addCoin = Globals.changeGoldAndExp(100, 0);
        	            		Globals.Hub.updateHub();
        	            		if(addCoin)
        	            			Globals.Hub.showGoldChangeAnimation(100);
        	            		Globals.DailyBonusAvailable = false;
        	            		mItems.get(4).setColor(0.5f, 0.5f, 0.5f);
        	            	} else if(Globals.Day > 5 && Globals.BonusCollected[4]==0){
        	            		Log.d("BonusCollection", "You have missed Day5");
        	            		mBonusPopUp.updateInfo(5, false);
        	            	}
    	            	}
	                    return true;
    	            case 6:
    	            	Globals.SoundManager.getSound("Click").play();
    	            	Log.d("BonusCollection", "Clicked item 6");
    	            	if(!mBonusPopUp.isVisible()){
    	            		if(Globals.Day==6 && Globals.BonusCollected[5]==0){
        	            		Log.d("BonusCollection", "Collected item 6");
        	            		mBonusPopUp.updateInfo(6, true);
        	            		Globals.BonusCollected[5] = 1;
        	            		Globals.addItem(Configuration.ITEMGROUPS.GLASSES.mId, 1);
        	            		Globals.DailyBonusAvailable = false;
        	            		 mItems.get(5).setColor(0.5f, 0.5f, 0.5f);
        	            	} else if(Globals.Day > 6 && Globals.BonusCollected[5]==0){
        	            		Log.d("BonusCollection", "You have missed Day6");
        	            		mBonusPopUp.updateInfo(6, false);
        	            	}
    	            	}
	                    return true;
    	            case 7:
    	            	Globals.SoundManager.getSound("Click").play();
    	            	Log.d("BonusCollection", "Clicked item 7");
    	            	if(!mBonusPopUp.isVisible()){
    	            		if(Globals.Day==7 && Globals.BonusCollected[6]==0){
        	            		Log.d("BonusCollection", "Collected item 7");
        	            		mBonusPopUp.updateInfo(7, true);
        	            		Globals.BonusCollected[6] = 1;
        	            		boolean addCoin = Globals.changeGoldAndExp(150, 0);
        	            		Globals.Hub.updateHub();
        	            		if(addCoin)
        	            			Globals.Hub.showGoldChangeAnimation(150);
        	            		Globals.DailyBonusAvailable = false;
        	            		mItems.get(6).setColor(0.5f, 0.5f, 0.5f);
        	            	} else if(Globals.Day > 7 && Globals.BonusCollected[6]==0){
        	            		Log.d("BonusCollection", "You have missed Day7");
        	            		mBonusPopUp.updateInfo(7, false);
        	            	}
    	            	}
	                    return true;
    	            case 8:
    	            	Globals.SoundManager.getSound("Click").play();
    	            	Log.d("BonusCollection", "Clicked item 8");
	                	if(!mBonusPopUp.isVisible()){
    	            		if(Globals.Day==8 && Globals.BonusCollected[7]==0){
        	            		Log.d("BonusCollection", "Collected item 8");
        	            		mBonusPopUp.updateInfo(8, true);
        	            		Globals.BonusCollected[7] = 1;
        	            		Globals.addItem(Configuration.ITEMGROUPS.HAT.mId, 12);
        	            		Globals.DailyBonusAvailable = false;
        	            		mItems.get(7).setColor(0.5f, 0.5f, 0.5f);
        	            	} else if(Globals.Day > 8 && Globals.BonusCollected[7]==0){
        	            		Log.d("BonusCollection", "You have missed Day8");
        	            		mBonusPopUp.updateInfo(8, false);
        	            	}
    	            	}
		                return true;
    	            // Any other ID is reported as unhandled.
    	            default:
    	                return false;
    	        }
    	    }
		});
		
		float xPos = 24.0f;
		// The icons are children of the panel, so getIconPos coordinates are relative to the
		// panel's top-left corner.
		for(int i=0; i<8; i++){
			mItems.add(new Sprite(getIconPos(i+1)[0], getIconPos(i+1)[1], getIconTexture(i+1)));
			mBg.attachChild(mItems.get(i));
		}
		
		this.attachChild(mBg);
		
		// Locks sit on this scene in two rows of four, spaced 68.5 apart. Days 1 to 4 use x = 24,
		// 92.5, 161 and 229.5 at y = 144, and days 5 to 8 use the same x values at y = 240.
		for(int i=0; i<8; i++){
			// ID 1+i ties lock i to the listener case for day i+1.
			mLockItem = new SpriteMenuItem(1+i+0, Globals.DailyBonus.get(DailyBonus.DAILYBONUS_LOCK_ID));
			if(i<4){
				mLockItem.setPosition(xPos, 114+30);
				xPos +=68.5f;
			}if(i==4)
				xPos = 24.0f;
			if(i>=4){
				mLockItem.setPosition(xPos, 210+30);
				xPos +=68.5f;
			}
		
			mLockItems.add(mLockItem);
			this.addMenuItem(mLockItem);
		}
		
		mInstruction = new Text(60, 340, Globals.DefaultFont, Globals.TopModelActivity.getResources().getString(R.string.claimprize), HorizontalAlign.CENTER);
		mInstruction.setColor(0.5f, 0.0f, 0.5f);
		// The x offset uses only the panel's width measured from x = 0; y is fixed at 360.
		mInstruction.setPosition((mBg.getWidth()/2)-mInstruction.getWidth()/2, 360);
		this.attachChild(mInstruction);
		
		this.addMenuItem(mYes);
		mYes.setPosition(110, 400);

		// Attached last, so it is drawn after the panel, the icons and the text.
		this.attachChild(mBonusPopUp);
	}
	
	/**
	 * Syncs every slot with Globals. An unclaimed slot shows its lock, and a claimed slot hides
	 * its lock to reveal the icon; in both cases the slot is dimmed once its day has passed.
	 * Globals.Day must be 1 to 8 and BonusCollected must hold at least eight entries, or the list
	 * access throws. Example: with Day 3 and only day 1 claimed, icon 1 is dimmed, lock 2 is
	 * dimmed and lock 3 is hidden.
	 */
	public void updateLockView(){
		Log.d("The day", "Today "+Integer.toString(Globals.Day));
		Log.d("BonusCollectedArray", "BonusArray "+Arrays.toString(Globals.BonusCollected));
		for(int i=0; i<8; i++){
			if(Globals.BonusCollected[i] == 0){
				mLockItems.get(i).setVisible(true);
				if(Globals.Day > i+1)
					mLockItems.get(i).setColor(0.5f, 0.5f, 0.5f);
			} else{
				mLockItems.get(i).setVisible(false);
				Sprite icon = null;
				if(Globals.Day > i+1)
					mItems.get(i).setColor(0.5f, 0.5f, 0.5f);
				else
					icon = mItems.get(i);
			}
			// Today's lock is hidden whether or not it has been claimed, so its reward icon shows.
			// This runs on every pass of the loop with the same index.
			mLockItems.get(Globals.Day-1).setVisible(false);
		}
		
	}


	/**
	 * Returns the x, y of the icon for day i relative to the panel; any i outside 1 to 8 yields
	 * {0, 0}.
	 */
	private int[] getIconPos(int i){
		int[] pos = new int[2];
		switch(i){
		case 1:
			pos[0] = 30;
			pos[1] = 114+31;
			break;
		case 2:
			pos[0] = 94;
			pos[1] = 114+34;
			break;
		case 3:
			pos[0] = 167;
			pos[1] = 114+31;
			break;
		case 4:
			pos[0] = 230;
			pos[1] = 114+33;
			break;
		case 5:
			pos[0] = 30;
			pos[1] = 210+30;
			break;
		case 6:
			pos[0] = 94;
			pos[1] = 209+34;
			break;
		case 7:
			pos[0] = 167;
			pos[1] = 210+30;
			break;
		case 8:
			pos[0] = 232;
			pos[1] = 211+34;
			break;
		}
		return pos;
	}

	/**
	 * Odd days, which pay gold, share the coins region. Values outside 1 to 8 fall back to it as
	 * well.
	 */
	private TextureRegion getIconTexture(int i) {
		if(i==1 || i==3 || i==5 || i==7){
			return Globals.DailyBonus.get(DailyBonus.DAILYBONUS_COINS_ID);
		} else if(i==2){
			return Globals.DailyBonus.get(DailyBonus.DAILYBONUS_EARRING012_ID);
		} else if(i==4){
			return Globals.DailyBonus.get(DailyBonus.DAILYBONUS_ACCESSORIES009_ID);
		} else if(i==6){
			return Globals.DailyBonus.get(DailyBonus.DAILYBONUS_GLASSES002_ID);
		} else if(i==8){
			return Globals.DailyBonus.get(DailyBonus.DAILYBONUS_HAT013_ID);
		} else
			return Globals.DailyBonus.get(DailyBonus.DAILYBONUS_COINS_ID);
	}
	
	/**
	 * Replaces the parent scene that the OK button clears.
	 */
	public void setScene(Scene pScene){
		this.mScene = pScene;
	}
	
}
