/*
 * Builds and scrolls the vertical list of job entries for the job screen. loadJobs loads two
 * texture packs and creates one JobBoardItemContainer per job, stacked 250 px apart. Each entry is
 * attached through the overloaded attachChild, which also records it in mUIItems, and its Do
 * button is registered as a scene touch area. Touches on the board go to a SurfaceScrollDetector,
 * whose onScroll callback shifts every recorded entry by the same clamped distance. updateBoard
 * and the hint-arrow methods walk the same list, so before loadJobs runs they do nothing.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.content.Context;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.MainScenes.JobScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;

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

public class JobBoard extends Sprite implements ScrollDetector.IScrollDetectorListener {
	/*UI STUFF*/
    private Sprite mSidebar_slider;
    private Entity mSideBar;
    private NormalItem mCurrentNormalItem;
    /* Parent Scene*/
    private JobScene mJobScene;
    private Engine mEngine;
    private Scene mScene;
    private Context mContext;
    
    /*Objects for Scrolling*/
    private SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(this);
    /**
     * Entries are kept in attach order, which loadJobs makes top to bottom; onScroll relies on
     * index 0 being the topmost entry and the last index the bottommost.
     */
    private List<JobBoardItemContainer> mUIItems = new ArrayList<JobBoardItemContainer>();
  
    public JobBoard(float pX, float pY, TextureRegion pTextureRegion, Scene pScene, Engine pEngine, Context pContext, JobScene pScreen) {
		super(pX, pY, pTextureRegion);
		this.mScene = pScene;
		this.mEngine = pEngine;
		this.mContext = pContext;
		mJobScene = pScreen;
	} 
	
	/**
	 * Java picks this overload whenever the argument's static type is JobBoardItemContainer;
	 * attaching an entry as a plain entity would skip the list, so scrolling and refreshing would
	 * ignore it.
	 */
	public void attachChild(JobBoardItemContainer pJobBoardItemContainer) {
		super.attachChild(pJobBoardItemContainer);
		mUIItems.add(pJobBoardItemContainer);
	}

	/**
	 * =========================================================
	 => Used for loading spritesheets.
	 ========================================================= 
	 * */
    private ITexture mCurrentTexture;
    private TexturePackTextureRegionLibrary mCurrentTexturePackTextureRegionLibrary;
	
	/**
	 * =========================================================
	 => Used to check which category the player has selected and 
	 => which item they selected.
	 ========================================================= 
	 * */
	 private int mCurrentCatagory = -1;
	 private int mCurrentItemId=-1;
	 
	 public void loadJobs() throws TexturePackParseException{
			String spritesheetfile = "JobItems"; 
			// A parse failure throws before any entry is made; if the second pack fails, the first
			// texture is already loaded.
			TexturePack spritesheetTexturePack = new TexturePackLoader(this.mContext, "spritesheets/").loadFromAsset(this.mContext, spritesheetfile + ".xml");
			
			this.mCurrentTexture = spritesheetTexturePack.getTexture();
			this.mCurrentTexturePackTextureRegionLibrary = spritesheetTexturePack.getTexturePackTextureRegionLibrary();
			
			mEngine.getTextureManager().loadTexture(this.mCurrentTexture);
			spritesheetfile = "jobAnimIcon"; 
			 spritesheetTexturePack = new TexturePackLoader(this.mContext, "spritesheets/").loadFromAsset(this.mContext, spritesheetfile + ".xml");
			ITexture mJobIconTexture = spritesheetTexturePack.getTexture();
			TexturePackTextureRegionLibrary mjobIconTextureRegionLibrary = spritesheetTexturePack.getTexturePackTextureRegionLibrary();
			mEngine.getTextureManager().loadTexture(mJobIconTexture);
			
			// Experience rewards grow by 10+(i+1)*2 per job: 10, 22, 36, 52 and so on. Job i gets
			// level i+1 and y i*250.
			int prevExp=10;
			for(int i=0; i<Configuration.TOTALJOBS; i++){
			JobBoardItemContainer item=new JobBoardItemContainer(10, i*250, mCurrentTexturePackTextureRegionLibrary,mjobIconTextureRegionLibrary, 
					prevExp, i+1, "Hello there", mScene);
			prevExp+=(10+(i+1)*2);
				attachChild(item);
				// Without this registration the scene never routes touches to the Do button, and
				// its own handler would not run.
				mScene.registerTouchArea(item.mDoButton);
			} 
		}
	
	/**
	 * =========================================================
	 => Will run when user touches the UI. Used to slide/scroll 
	 => the UI. All touch is pretty much just serve one purpose.
	    Drag and Scroll.
	 ========================================================= 
	 * */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		// ========================================================================
		//Drag speed detection
		// ========================================================================
		final boolean scrollDetectorHandled = mScrollDetector.onTouchEvent(pSceneTouchEvent);
		if(scrollDetectorHandled) {
			
		} else {
			Log.v("debug", "not handled y=" +pTouchAreaLocalY);
		}
		// Returns the detector's verdict; the other branch only logs.
		return false || scrollDetectorHandled;
	}
	
	@Override
	public void onScroll(ScrollDetector scollDetector,
			TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		// With no entries there is no edge to clamp against.
		if(mUIItems.size()==0) return;
		float topmost = mUIItems.get(0).getY();
		float bottommost = mUIItems.get(mUIItems.size()-1).getY()+ mUIItems.get(mUIItems.size()-1).getHeight();
		if(pDistanceY > 0) {
			// A downward drag is limited to -topmost so the first entry stops at y 0: topmost -300
			// with a drag of 500 gives 300.
			if(pDistanceY > -topmost ) {
				pDistanceY = -topmost;
			}
		} else {
			// An upward drag is limited so the last entry's bottom stops at 480: bottommost 600
			// with a drag of -200 gives 200 > 120, so the drag becomes -120.
			if (-pDistanceY > bottommost - 480) {
				pDistanceY = 480 - bottommost;
			}
		}
		for(int i=0; i<mUIItems.size(); ++i) {
			JobBoardItemContainer itemcontainer = mUIItems.get(i);
			// Moving all entries by the same amount keeps the spacing and order that the clamping
			// relies on.
			itemcontainer.setPosition(itemcontainer.getX(), itemcontainer.getY()+pDistanceY);
		}
	}

	/**
	 * =========================================================
	 => Refreshes the lock state and stars of every job, and
	 => optionally moves the jobs back to their start positions.
	 ========================================================= 
	 * */
	public void updateBoard(boolean pReset){
		for (int i=0;i<mUIItems.size();i++) {
			JobBoardItemContainer itemcontainer=mUIItems.get(i);
			if(pReset){
				// These are the coordinates loadJobs assigned, so any scroll is undone.
				itemcontainer.setPosition(10, i*250);
			}
			// i+1 is the level loadJobs gave this entry.
			itemcontainer.updateLock(i+1);
			// This uses the entry's cached completion count and does not re-read it.
			itemcontainer.updateStars();
		}
	
		
	}
	
	public void showHintArrow(){
		for (int i=0;i<mUIItems.size();i++) {
			JobBoardItemContainer itemcontainer=mUIItems.get(i);
			// A hidden lock means the job is unlocked, so arrows appear only on jobs the player
			// can do.
			if(!itemcontainer.mLock.isVisible()){
				itemcontainer.setArrowVisibility(true);
			}
		}
	}
	
	public void hideHintArrow(){
		for (int i=0;i<mUIItems.size();i++) {
			JobBoardItemContainer itemcontainer=mUIItems.get(i);
				itemcontainer.setArrowVisibility(false);
		}
	}
}
