/*
 * Builds and runs one entry of the job board. Each entry has a job picture with a three-frame
 * animated icon, reward banners, three rating stars, a level lock, a Do button and a bobbing hint
 * arrow. The constructor takes the job level, derives energy cost and coin reward from it, caches
 * this level's completion count from Globals, then creates and attaches every sprite. Pressing Do
 * on an unlocked job spends energy through Globals. If that succeeds, it calls
 * Globals.updateJobDone, re-reads the count, relights the stars, pays coins and experience and
 * animates the hub; otherwise it opens the no-energy popup. JobBoard calls updateLock, updateStars
 * and setArrowVisibility to refresh the entry later.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.QuestManager;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;
import com.dalmevia.google.topModelSportsEdition.spritesheets.JobItems;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class JobBoardItemContainer extends Entity {
     

     
     /**
      * The constructor sets both the energy cost and the coin reward to the job level, so level 3
      * costs 3 energy and pays 3 coins.
      */
     private int energyVal;
     private int coinVal;
     private int expVal;
     private int level;
     /**
      * Cached copy of this level's counter in Globals. updateStars reads only this copy, so it
      * must be refreshed before the stars can change.
      */
     private int timesCompleted;
     
     
     private Scene mScene;
     // ===========================================================
     // Constants
     // ===========================================================
     private static final int kTimesCompletedForStar2=10;
     private static final int kTimesCompletedForStar3=30;
     // ===========================================================
     // Fields
     // ===========================================================
     TexturePackTextureRegionLibrary mJobTextureRegionLibrary;
     TexturePackTextureRegionLibrary mJobIconTextureRegionLibrary;
     
     private Sprite mIconBg;
     private Sprite mExpBanner;
     private Sprite mCoinBanner;
     private Sprite mEnergyBanner;
     private Sprite mStar1;
     private Sprite mStar2;
     private Sprite mStar3;
     /**
      * Public because JobBoard reads its visibility to choose which entries get hint arrows.
      */
     public Sprite mLock;
     private Sprite mArrow;
     private Rectangle mSeparator;
     /**
      * Public so JobBoard can register it as a scene touch area; unregistered, it receives no
      * touches.
      */
     public Sprite mDoButton;

     private Text levelLockText;
     
     private Text expText;
     private Text coinText;
     private Text energyText;
     private Text mJobText;
     
     private AnimatedSprite mIcon;
     
     

     /**
      * Raw icon region for this level, later cut into jobTiledTextureRegion as 1 column by 3 rows,
      * one tile per animation frame.
      */
     TextureRegion jobIconTextureRegion;
     TiledTextureRegion jobTiledTextureRegion;

    
    

  
     // ===========================================================
     // Constructors
     // ===========================================================

     public JobBoardItemContainer(final float pX, final float pY, TexturePackTextureRegionLibrary pJobTextureLib, TexturePackTextureRegionLibrary pJobIconTextureLib, int expPoints, int levelAllowed,String jobText, Scene pScene) {
          super(pX, pY);
          // expPoints comes from the series JobBoard builds: 10, 22, 36 and so on.
          expVal=expPoints;
          energyVal=levelAllowed;
          coinVal=levelAllowed;
          level=levelAllowed;
          mScene=pScene;
          // Fills timesCompleted from this level's completion counter. updateStars reads it once the
          // stars exist.
          getTimesCompletedBasedOnLevel();
          mJobTextureRegionLibrary= pJobTextureLib;
          mJobIconTextureRegionLibrary=pJobIconTextureLib;
        
	        mIconBg = new Sprite(0, 60,mJobTextureRegionLibrary.get(JobItems.JOB_PIC_ID));
	        mExpBanner = new Sprite(2, 157,mJobTextureRegionLibrary.get(JobItems.EXP_BAR_ID));
	        mCoinBanner = new Sprite(107, 154,mJobTextureRegionLibrary.get(JobItems.COIN_BAR_ID));
	        // The energy banner is right-aligned 4 px inside the icon background's right edge.
	        mEnergyBanner = new Sprite(mIconBg.getWidth()-mJobTextureRegionLibrary.get(JobItems.EN_BAR_01_ID).getWidth()-4, 204	,mJobTextureRegionLibrary.get(JobItems.EN_BAR_01_ID));
	        // These coordinates are relative to each banner, because the texts are attached to the
	        // banners as children below.
	        expText= new Text(mExpBanner.getWidth()/2 -15,mExpBanner.getHeight()/2-10, Globals.DefaultFont , "+" +Integer.toString(expVal), HorizontalAlign.CENTER);
	        coinText= new Text(mCoinBanner.getWidth()/2 -7,mCoinBanner.getHeight()/2-11, Globals.DefaultFont , "+" +Integer.toString(coinVal), HorizontalAlign.CENTER);
	        energyText= new  Text(mEnergyBanner.getWidth()/2 -4,mEnergyBanner.getHeight()/2-10, Globals.DefaultFont , Integer.toString(energyVal) , HorizontalAlign.CENTER);
	        expText.setColor(0.5f, 0, 0.2f); //Brown Color
	        coinText.setColor(0.4f, 0.5f, 0);//DarkYellow
	        energyText.setColor(0, 0.6f, 0.6f);//DarkBlue Color
	        
	        // The icon pack is indexed by level-1, so level 1 uses id 0. setUpLevelBasedItems must
	        // run after this line, because it splits this region, and before mIcon and mJobText
	        // are used.
	        jobIconTextureRegion = mJobIconTextureRegionLibrary.get(level-1);
	        setUpLevelBasedItems();
	        // Coordinates are relative to mIconBg, its parent once attached; only level 2 is
	        // placed at 0,0.
	        mIcon = new AnimatedSprite(-1, -1, jobTiledTextureRegion);
	        if(level==2){
	        	mIcon.setPosition(0, 0);
	        }
	        mJobText.setColor(0.5f, 0f, 0.5f);
	        mStar1= new Sprite(30, 185,mJobTextureRegionLibrary.get(JobItems.RATING_OFF_ID));
	        // The stars are chained left to right 20 px apart from x 30 and all start off;
	        // updateStars then lights the ones already earned.
	        mStar2= new Sprite(mStar1.getX()+mStar1.getWidth()+20,185 ,mJobTextureRegionLibrary.get(JobItems.RATING_OFF_ID));
	        mStar3= new Sprite(mStar2.getX()+mStar2.getWidth()+20, 185 ,mJobTextureRegionLibrary.get(JobItems.RATING_OFF_ID));
	        updateStars();//set Star Color
	        
	        mLock= new Sprite(mIconBg.getWidth()-mJobTextureRegionLibrary.get(JobItems.DO_LOCK_ID).getWidth(), 155 ,mJobTextureRegionLibrary.get(JobItems.DO_LOCK_ID));
	        levelLockText= new Text(mLock.getWidth()/2 -5,mLock.getHeight()/2-10, Globals.JobFont , "Lv" +Integer.toString(level) , HorizontalAlign.CENTER);
	        // The job is locked while its level exceeds the player's: with Globals.Level 3, jobs 4
	        // and up are locked. updateLock applies the same rule later.
	        mLock.setVisible(levelAllowed>Globals.Level);	        
	        // Shares its right edge with the lock, so a visible lock, attached later, covers it.
	        mDoButton= new Sprite(mIconBg.getWidth()-mJobTextureRegionLibrary.get(JobItems.DO_01_ID).getWidth(), 157,mJobTextureRegionLibrary.get(JobItems.DO_01_ID))
	        {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Only a press acts; moves and releases do nothing but are still reported as
					// handled.
					if(pSceneTouchEvent.isActionDown()){
						Log.d("JobBoardItemContainer", "Do button is touched");
						if(!mLock.isVisible()){
							// The cost is passed negated, and the boolean result decides whether
							// the job runs.
							boolean canDoJob = Globals.changeEnergy(-energyVal);	
							if(canDoJob){
								Globals.SoundManager.getSound("DoJob").play();
								animateIcon();
								// Order matters: the counter is updated before it is re-read, so
								// updateStars sees this completion; swapping the two calls would
								// leave the stars one completion behind.
								Globals.updateJobDone(level);
								getTimesCompletedBasedOnLevel();
								updateStars();
								Globals.changeGoldAndExp(coinVal, expVal);
								Globals.Hub.updateHub();
								// The hub animations take signed changes, so the energy change is
								// negative.
								Globals.Hub.showEnerChangeAnimation(-1*energyVal);
								Globals.Hub.showExpChangeAnimation(expVal);
								Globals.Hub.showGoldChangeAnimation(coinVal);
								
								// Only quests 3 and 8 get a progress check from this button.
								if(Globals.CurrentQuest==3 || Globals.CurrentQuest==8){
									QuestManager.checkQuestProgress(Globals.CurrentQuest);
								}
							}
							else{
								Globals.SoundManager.getSound("Click").play();
								// In AndEngine's setChildScene(child, modalDraw, modalUpdate,
								// modalTouch), false keeps this scene drawn behind the popup,
								// while the two true flags block its updates and touches until the
								// popup closes.
								mScene.setChildScene(Globals.JobScene.mNoEnergyPopUp,false,true,true);
							}
						}
					}
					// Every event is reported as handled, including presses on a locked button.
					return true;
				}
	        };
	        // The arrow sits 5 px right of the Do button's left edge, at y 100 above it.
	        float arrowX = mIconBg.getWidth() - mJobTextureRegionLibrary.get(JobItems.DO_01_ID).getWidth() + 5f;
	        float arrowY = 100f;
		    // deepCopy gives this arrow its own region object instead of the shared common one.
		    mArrow = new Sprite(arrowX, arrowY,Globals.commonUI.get(CommonUI.HINT_ARROW_ID).deepCopy());
		    mArrow.setScale(0.7f);
		    mArrow.setFlippedVertical(true);
		    // Stays hidden until JobBoard.showHintArrow.
		    mArrow.setVisible(false);
		    // A LoopEntityModifier with no count repeats forever. Each one-second pass runs
		    // arrowY+15, arrowY, arrowY+15, so the arrow bobs 15 px with sine easing; the listener
		    // callbacks are empty.
		    mArrow.registerEntityModifier(
	                    new LoopEntityModifier(
	                            new PathModifier(1, 
	                                    new PathModifier.Path(3).to(arrowX, arrowY + 15f).to(arrowX, arrowY).to(arrowX, arrowY + 15f), 
	                                    null, 
	                                    new PathModifier.IPathModifierListener() {
	                                        @Override
	                                        public void onPathStarted(
	                                                PathModifier pPathModifier,
	                                                IEntity pEntity) {
	                                        }
	                                        @Override
	                                        public void onPathWaypointStarted(
	                                                PathModifier pPathModifier,
	                                                IEntity pEntity,
	                                                int pWaypointIndex) {
	                                        }
	                                        @Override
	                                        public void onPathWaypointFinished(
	                                                PathModifier pPathModifier,
	                                                IEntity pEntity,
	                                                int pWaypointIndex) {
	                                        }
	                                        @Override
	                                        public void onPathFinished(
	                                                PathModifier pPathModifier,
	                                                IEntity pEntity) {
	                                        }
	                                    }, EaseSineInOut.getInstance())));
		    // Spans y 245 to 248, just above the next entry, which starts 250 px lower.
		    mSeparator= new Rectangle(0, 245, mIconBg.getWidth(), 3);
		    mSeparator.setColor(1, 0.4f, 0.2f);
	        // Children draw in attach order: the lock comes after the Do button so it covers it,
	        // and the arrow comes last so it draws over everything.
	        mLock.attachChild(levelLockText);
	        mIconBg.attachChild(mIcon);
	        this.attachChild(mJobText);
	        this.attachChild(mIconBg);
	        this.mExpBanner.attachChild(expText);
	        this.mCoinBanner.attachChild(coinText);
	        this.mEnergyBanner.attachChild(energyText);
	        this.attachChild(mExpBanner);
	        this.attachChild(mCoinBanner);
	        this.attachChild(mEnergyBanner);
	
	        this.attachChild(mStar1);
	        this.attachChild(mStar2);
	        this.attachChild(mStar3);
	        this.attachChild(mDoButton);
	        this.attachChild(mLock);
	        this.attachChild(mSeparator);
	        this.attachChild(mArrow);
     }
     /**
      * Maps levels 1 to 7 to their completion counters. Any other level leaves timesCompleted
      * unchanged.
      */
     private void getTimesCompletedBasedOnLevel(){
    	 
    	 // Called only from the constructor and after a completed job, so the cache follows
    	 // Globals only at those points.
    	 switch(level){
		 case 1:
			  timesCompleted=Globals.Job1Completed;
			break;
		 case 2:
			  timesCompleted=Globals.Job2Completed;
			break;
		 case 3:
			  timesCompleted=Globals.Job3Completed;
			break;
		 case 4:
			  timesCompleted=Globals.Job4Completed;
			break;
		 case 5:
			  timesCompleted=Globals.Job5Completed;
			break; 
		 case 6:
			  timesCompleted=Globals.Job6Completed;
			break;
		 case 7:
			  timesCompleted=Globals.Job7Completed;
			break;
		 } 
     }
     /**
      * Only ever switches stars on; a lit star stays lit. For example, 12 completions light stars
      * 1 and 2.
      */
     public void updateStars(){
    	
		 if(timesCompleted>=1){
			 mStar1.setTextureRegion(mJobTextureRegionLibrary.get(JobItems.RATING_ON_ID));
		 }
		  if(timesCompleted>=kTimesCompletedForStar2){
			  mStar2.setTextureRegion(mJobTextureRegionLibrary.get(JobItems.RATING_ON_ID));
		 }
		  if(timesCompleted>=kTimesCompletedForStar3){
			  mStar3.setTextureRegion(mJobTextureRegionLibrary.get(JobItems.RATING_ON_ID));
		 } 
   }    
   private void animateIcon(){
    	 // Every branch plays the three-tile icon, and its listener returns to tile 0 so the icon
    	 // rests on the first frame.
    	 switch(level){
		 case 1:
			 // Three frames at 300 ms each, played once, take 900 ms.
			 mIcon.animate(300,  false, 
					 new AnimatedSprite.IAnimationListener() {
			        	@Override
				        public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				          mIcon.setCurrentTileIndex(0);
				        }
			 });
			 break;
		 case 2:
			 // One duration per tile, 1200 ms in total, with the middle frame held twice as long.
			 mIcon.animate(new long[]{300,600,300}, false, 
					 new AnimatedSprite.IAnimationListener() {
			        	@Override
				        	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				        		mIcon.setCurrentTileIndex(0);
				        }
			 });
			 break;
		 case 3:
			 mIcon.animate(300, false, 
					 new AnimatedSprite.IAnimationListener() {
			        	@Override
				        	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				        		mIcon.setCurrentTileIndex(0);
				        }
			 });
			 break;
		 case 4:			 
			 // Passes a loop count of 2 instead of a boolean, so this animation repeats rather
			 // than playing once.
			 mIcon.animate(300, 2 , 
					 new AnimatedSprite.IAnimationListener() {
			        	@Override
				        	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				        		mIcon.setCurrentTileIndex(0);
				        }
			 });
			 break;
		 case 5:
			 mIcon.animate(300, 2, 
					 new AnimatedSprite.IAnimationListener() {
			        	@Override
				        	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				        		mIcon.setCurrentTileIndex(0);
				        }
			 });
			 break; 
		 case 6:
			 // Here the last frame is held longest, 600 ms.
			 mIcon.animate(new long[]{300,300,600}, false, 
					 new AnimatedSprite.IAnimationListener() {
			        	@Override
				        	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				        		mIcon.setCurrentTileIndex(0);
				        }
			 });
			 break;
		 case 7:
			 mIcon.animate(300,false, 
					 new AnimatedSprite.IAnimationListener() {
			        	@Override
				        	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				        		mIcon.setCurrentTileIndex(0);
				        }
			 });
			 break;
		 // Same as levels 1, 3 and 7.
		 default:
			 mIcon.animate(300, false, 
					 new AnimatedSprite.IAnimationListener() {
			        	@Override
				        	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				        		mIcon.setCurrentTileIndex(0);
				        }
			 });
			 break;
		 }
    	 
    }
     private void setUpLevelBasedItems(){
    	 // Every branch cuts the same 1 by 3 tiled region; only the title string differs, and the
    	 // default reuses level 1's title. jobIconTextureRegion must be set before this runs.
    	 switch(level){
		 case 1:
			 jobTiledTextureRegion=new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(),jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(), 1, 3);
			 // The title sits at (2,40), above the icon background at y 60.
			 mJobText= new Text(2, 40, Globals.JobFont , Globals.TopModelActivity.getResources().getString(R.string.lipstickbooth), HorizontalAlign.CENTER);
		 break;
		 case 2:
			 jobTiledTextureRegion=new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(),jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(), 1, 3);
			 mJobText= new Text(2, 40, Globals.JobFont , Globals.TopModelActivity.getResources().getString(R.string.teenagermag), HorizontalAlign.CENTER);
			 break;
		 case 3:
			 jobTiledTextureRegion=new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(),jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(), 1, 3);
			 mJobText= new Text(2, 40, Globals.JobFont , Globals.TopModelActivity.getResources().getString(R.string.jewelphotoshoot), HorizontalAlign.CENTER);
			 break;
		 case 4:
			 jobTiledTextureRegion=new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(),jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(), 1, 3);
			 mJobText= new Text(2, 40, Globals.JobFont , Globals.TopModelActivity.getResources().getString(R.string.newseasonsphotoshoot), HorizontalAlign.CENTER);
			 break;
		 case 5:
			 jobTiledTextureRegion=new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(),jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(), 1, 3);
			 mJobText= new Text(2, 40, Globals.JobFont , Globals.TopModelActivity.getResources().getString(R.string.covergirlmag), HorizontalAlign.CENTER);
			 break; 
		 case 6:
			 jobTiledTextureRegion=new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(),jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(), 1, 3);
			 mJobText= new Text(2, 40, Globals.JobFont , Globals.TopModelActivity.getResources().getString(R.string.tvtalkshow), HorizontalAlign.CENTER);
			 break;
		 case 7:
			 jobTiledTextureRegion=new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(),jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(), 1, 3);
			 mJobText= new Text(2, 40, Globals.JobFont , Globals.TopModelActivity.getResources().getString(R.string.perfumeproducticon), HorizontalAlign.CENTER);
			 break;
		 default:
			 jobTiledTextureRegion=new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(),jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(), 1, 3);
			 mJobText= new Text(2, 40, Globals.JobFont , Globals.TopModelActivity.getResources().getString(R.string.lipstickbooth), HorizontalAlign.CENTER);
			 break;
		 }
    	 	 
    }
     
     // ===========================================================
     // Getter & Setter
     // ===========================================================
        
    public float getWidth() {
         // Fixed size, independent of the children; JobBoard.onScroll adds getHeight to the last
         // entry's y to find the bottom limit.
         return 450;
    }
     
    public float getHeight() {
         return 330;
    }

     // ===========================================================
     // Methods
     // ===========================================================

    public void updateLock(int level) {
    	// The parameter shadows the field of the same name, so the comparison uses the argument,
    	// which JobBoard passes as index+1.
    	mLock.setVisible(Globals.Level < level);
	} 
    
    public void setArrowVisibility(boolean val){
    	// Called by JobBoard's showHintArrow and hideHintArrow.
    	mArrow.setVisible(val);
    }
}
