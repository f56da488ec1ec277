/*
 * Keeps the game's shared state in static fields: scenes, popups, fonts, texture libraries, player
 * stats, owned and worn items, timers, tutorial progress and quests. saveData writes this state to
 * the "TopModel" SharedPreferences file, with collections stored as Gson JSON strings. loadData
 * reads it back, but only assigns it when its update flag is true. The change methods (gold/exp,
 * energy, tokens) refuse any change that would drive a balance below zero and return false.
 * checkDate runs dailyJob whenever the day of month differs from the stored Date, which resets
 * energy and grants a token and the daily bonus.
 */
package com.dalmevia.google.topModelSportsEdition.mainconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.AnimGirl;
import com.dalmevia.google.topModelSportsEdition.Hub;
import com.dalmevia.google.topModelSportsEdition.MainScenes.HomeScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.JobScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.MakeupScene;
import com.dalmevia.google.topModelSportsEdition.MainScenes.StreetScene;
import com.dalmevia.google.topModelSportsEdition.Tutorial;
import com.dalmevia.google.topModelSportsEdition.popups.AppRaterPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.BuyItemMenu;
import com.dalmevia.google.topModelSportsEdition.popups.BuyPointsMenu;
import com.dalmevia.google.topModelSportsEdition.popups.FirstFacebookLoginPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.LevelUpPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.GalnofenMsgPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.NotEnoughMenu;
import com.dalmevia.google.topModelSportsEdition.popups.QuestPopUp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import galnofen.android.core.Galnofen;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.opengl.font.Font;

public class Globals {
	public static String Name = ""; //Globals save this
	
	public static int somthing = -1;
	
	//game resources
	public static TopModelActivity TopModelActivity;
	public static Hub Hub;
	public static GameMusicManager MusicManager;
	public static GameSoundManager SoundManager;
	public static Font DefaultFont;
	public static Font SmallFont;
	public static Font TimerFont;
	public static Font JobFont;
	public static StreetScene StreetScene;
	public static HomeScene HomeScene;
	public static JobScene JobScene;
	public static MakeupScene MakeupScene;
	public static AnimGirl Girl;
	public static BuyPointsMenu BuyPointMenu;
	public static LevelUpPopUp LevelUpPopUp;
	public static NotEnoughMenu NotEnoughMenu;
	public static Sprite HintArrow;
	public static Music BackgroundMusic;
	public static Music CurrentEffect;
	public static LoopEntityModifier mHintLoop;
	public static BuyItemMenu BuyItemMenu;
	public static Tutorial Tutorial;
	public static QuestPopUp Quest;
	public static FirstFacebookLoginPopUp FirstFacebookLoginPopUp;
	public static AppRaterPopUp AppRaterPopUp;
	public static GalnofenMsgPopUp GalnofenMsgPopUp;
	/**
	 * Day of month last handled by checkDate; 0 never matches a real day (1–31), so it forces the
	 * next checkDate to run dailyJob.
	 */
	public static int Date;
	public static int Time;
	
	//accessories
	public static int[] GirlItems = {0,2,3,4,5,6,7,0,0,0,1,2,3};//body,face,eyelash,eyebrow,eyeshadow,cheek,lip,hair,eyes(3),hand
	/**
	 * Twenty-one slots, each holding a resource id or -1 for an empty slot; TEMPONBODYITEMS and
	 * ITEMSALPHA use the same length and indexing.
	 */
	public static int[] ONBODYITEMS = {2,-1,-1,-1,2,-1,0,-1,-1,-1,-1,-1,-1,-1,-1,18,-1,-1,-1,-1,-1};//which items(resid) is on the body? 
	public static int[] TEMPONBODYITEMS = new int[21];
	public static float[] ITEMSALPHA = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	public static TexturePackTextureRegionLibrary QuestLib;
	public static TexturePackTextureRegionLibrary Hat;
	public static TexturePackTextureRegionLibrary Glasses;
	public static TexturePackTextureRegionLibrary Earring;
	public static TexturePackTextureRegionLibrary commonUI;
	public static TexturePackTextureRegionLibrary Accessories;
	public static TexturePackTextureRegionLibrary DailyBonus;
	public static TexturePackTextureRegionLibrary LuckyDraw;
	public static TexturePackTextureRegionLibrary inApp;
	public static TexturePackTextureRegionLibrary topBar;
	public static TexturePackTextureRegionLibrary DressInner;
	public static TexturePackTextureRegionLibrary galnofenBtnsLib;
	//variables
	public static boolean TESTMODE = false;
	/**
	 * TESTMODE is read only once, during static initialisation, so changing it later does not
	 * change these starting values.
	 */
	public static int Gold = 300;
	public static int Exp = TESTMODE ? 15000 : 0;
	public static int NextLevelExp = TESTMODE ? 99999999 : 100;
	public static int Level = TESTMODE ? 7 : 1;
	public static int Energy = 50;
	/**
	 * Upper bound that changeEnergy clamps Energy to; dailyJob refills Energy to 50 directly
	 * rather than to this value.
	 */
	public static int FinalEnergy = 50;
	public static int Tokens = 0;
	public static int Job1Completed = 0;
	public static int Job2Completed = 0;
	public static int Job3Completed = 0;
	public static int Job4Completed = 0;
	public static int Job5Completed = 0;
	public static int Job6Completed = 0;
	public static int Job7Completed = 0;
	public static int ShopVisited = 0;
	public static boolean FirstFacebookLoginCompleted = false;
	
	//daily bonus
	public static boolean DailyBonusAvailable = true;
	public static int DailyBonusGold = 100;
	public static int DailyBonusExp = 20;
	
	public static int Day=0;
	
	/**
	 * Eight slots, saved and loaded as a JSON int array under "BonusCollected".
	 */
	public static int[] BonusCollected = new int[8];
	
	//magazine
	public static int MagazineGold = 10;
	public static int MagazineExp = 20;
	
	//HUD variables		don't save
	public static boolean HUDVisible = true;
	public static boolean SideBarGrabbed = false;
	

	/**
	 * Each Point stores group id in x and item id in y, in purchase order; addItem does not reject
	 * duplicates.
	 */
	public static LinkedList<Point> OwnItems = new LinkedList<Point>();
	
	/**
	 * Hours since the epoch at first play, set by runWhenFirstPlay; checkDate treats 0 as not yet
	 * set and skips the day-streak checks.
	 */
	public static int FirstTimeInHour = 0;
	public static int LastTimeInHour = 0;
	
	public static boolean IsFirstTimePlay = true;
	
	public static boolean HasInternetConnection = false;
	
	/**
	 * One shared Gson instance serialises the lists, arrays and map for both saveData and
	 * loadData.
	 */
	private static Gson gson = new Gson();
	//timer
	public static boolean TimerRunning = false;
	public static boolean ExpiryTimerRunning = false;
	public static boolean ExpiryTimerExpired = false;
	public static int TimerCounter = 600;
	public static int ExpiryTimerCounter = 300;
	/**
	 * Base time for checkSecondsElapsed; saveStartTime can persist it alone without a full
	 * saveData.
	 */
	public static long StartTimeInMilli = 0;
	public static long LastTimeInMilli = 0;
	
	//TUTORIAL VARIABLES
	public static HashMap<String, Integer> TutorialSteps = new HashMap<String, Integer>();
	public static boolean spaVisited = false;
	public static boolean finishedTutorial = false;
	public static boolean shopHasBeenVisited = false;
	public static boolean firstTimeAgencyVisited = false;
	public static int CurrentTutorialScene = 0;//0 = ModelScene, 1 = ShopScene, 2 = StreetScene
	
	//Popup
	public static boolean NameHasBeenSet = false;
	public static boolean FeaturedAdShownThisSession = false;
	//Store Boolean
	public static boolean DressInnerTouched = false;
	public static int CurrentQuest = 0;
	//quest progress count
	public static int[] QUESTPROGCOUNT = new int[10];
	
	public static void saveData(Context pContext){
		// Integer division by 3,600,000 gives whole hours since the epoch, e.g. 7,250,000 ms
		// becomes hour 2, matching the unit used in checkDate.
		LastTimeInHour  =  (int) (new Date().getTime() / 3600000);
		Calendar cal = Calendar.getInstance();
		
		
		LastTimeInMilli = cal.getTimeInMillis();
        
		Log.d("StartTimeInMilli that is saved",Long.toString(StartTimeInMilli));
		
		
		// Every save and load method in this class uses the same file name and MODE_PRIVATE, so
		// they all share one key space.
		SharedPreferences sharedpreference = pContext.getSharedPreferences("TopModel",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreference.edit(); 
        // Gson writes each Point as its x and y fields; loadData rebuilds the list with a
        // TypeToken for LinkedList<Point>.
        editor.putString("OwnedItems", gson.toJson(OwnItems));//linked list with point (groupid and itemid)
        editor.putString("OnBodyItems", gson.toJson(ONBODYITEMS));//what items are on the body?
        editor.putString("ItemsAlpha", gson.toJson(ITEMSALPHA));//the itemsAlpha
        editor.putInt("Gold", Gold);
        editor.putInt("Exp", Exp);
        editor.putInt("Energy", Energy);
        editor.putInt("FinalEnergy", FinalEnergy);
        editor.putInt("Tokens", Tokens);
        
        editor.putInt("Job1Completed", Job1Completed);
        editor.putInt("Job2Completed", Job2Completed);
        editor.putInt("Job3Completed", Job3Completed);
        editor.putInt("Job4Completed", Job4Completed);
        editor.putInt("Job5Completed", Job5Completed);
        editor.putInt("Job6Completed", Job6Completed);
        editor.putInt("Job7Completed", Job7Completed);
        
        editor.putBoolean("FirstFacebookLoginCompleted", FirstFacebookLoginCompleted);
        
        editor.putInt("NextLevelExp", NextLevelExp);
        editor.putInt("Level", Level);
        editor.putInt("Date", Date);
        editor.putInt("Time", Time);
        editor.putBoolean("DailyBonusAvailable", DailyBonusAvailable);
        // Marker key that loadData checks to tell a returning player from a first run.
        editor.putBoolean("Saved", true);
        editor.putBoolean("TimerRunning", TimerRunning);
        editor.putBoolean("ExpiryTimerRunning", ExpiryTimerRunning);
        editor.putBoolean("ExpiryTimerExpired", ExpiryTimerExpired);
        
        editor.putInt("TimerCounter", TimerCounter);
        editor.putInt("ExpiryTimerCounter", ExpiryTimerCounter);
        
        editor.putLong("StartTimeInMilli", StartTimeInMilli);
        editor.putLong("LastTimeInMilli", LastTimeInMilli);
        
        editor.putInt("FirstTimeInHour", FirstTimeInHour);
        editor.putInt("LastTimeInHour", LastTimeInHour);
        
        editor.putInt("Day", Day);
                
        editor.putString("BonusCollected", gson.toJson(BonusCollected));//bonus collected list
        
        //Tutorial items to save
        editor.putString("TutorialStepsMap", gson.toJson(TutorialSteps));
        editor.putBoolean("SpaVisited", spaVisited);
        editor.putBoolean("FinishedTutorial", finishedTutorial);
        editor.putBoolean("ShopHasBeenVisited", shopHasBeenVisited);
        editor.putInt("CurrentTutorialScene", CurrentTutorialScene);
        editor.putBoolean("FirstTimeAgencyVisited", firstTimeAgencyVisited);
        //end
        
        //Popup Show Once
        editor.putString("Name", Name);
        editor.putBoolean("NameHasBeenSet", NameHasBeenSet);
        
        //Store items that have been fingered
        editor.putBoolean("DressInnerTouched",DressInnerTouched);
        //Store the current Quest that the player is on
        editor.putInt("CurrentQuest",CurrentQuest);
        
        //quest progress count
        editor.putString("QuestProgress", gson.toJson(QUESTPROGCOUNT));
        
        // commit writes synchronously on the calling thread, so the whole state is on disk when
        // saveData returns.
        editor.commit();
	}
	
	/**
	 * With update false the stored values are still read and parsed, but none of the game fields
	 * except IsFirstTimePlay are assigned. On a first run it calls runWhenFirstPlay and returns,
	 * leaving every field at its initial value.
	 */
	public static void loadData(Context pContext, boolean update){
		SharedPreferences sharedpreference = pContext.getSharedPreferences("TopModel",Context.MODE_PRIVATE);
		//check if it is the first time playing the game
		if(!sharedpreference.getBoolean("Saved", false))//first time, nothing is saved yet
		{
			// Reached when "Saved" is absent, meaning saveData has never committed on this device.
			Log.v("SaveLoad", "No Saved Data");
			Log.v("Load", "first time playing");
			IsFirstTimePlay = true;
			runWhenFirstPlay();//set up some things that needed to be run only once when the player play for the first time
			return;
		}
		
		// Gson needs TypeToken here because erasure hides the element types of LinkedList<Point>
		// and HashMap<String, Integer> at runtime.
		Type linkedlistType = new TypeToken<LinkedList<Point>>() {}.getType();
		Type TutorialMapType = new TypeToken<HashMap<String, Integer>>(){}.getType();
		
		HashMap<String, Integer> tutorialTemp = gson.fromJson(sharedpreference.getString("TutorialStepsMap", ""), TutorialMapType);
		
		
		LinkedList<Point> ownItems = gson.fromJson(sharedpreference.getString("OwnedItems", ""), linkedlistType);
	
		int[] onbodyItems = gson.fromJson(sharedpreference.getString("OnBodyItems", ""), int[].class);
        float[] itemsAlpha = gson.fromJson(sharedpreference.getString("ItemsAlpha", ""), float[].class);
        int gold = sharedpreference.getInt("Gold", 0);
        int exp = sharedpreference.getInt("Exp", 0);
        int energy = sharedpreference.getInt("Energy", 0);
        int finenergy = sharedpreference.getInt("FinalEnergy", 0);
        int tokens = sharedpreference.getInt("Tokens", 0);
        int nextexp = sharedpreference.getInt("NextLevelExp", 0);
        int level = sharedpreference.getInt("Level", 0);
        int job1done = sharedpreference.getInt("Job1Completed",0);
        int job2done = sharedpreference.getInt("Job2Completed",0);
        int job3done = sharedpreference.getInt("Job3Completed",0);
        int job4done = sharedpreference.getInt("Job4Completed",0);
        int job5done = sharedpreference.getInt("Job5Completed",0);
        int job6done = sharedpreference.getInt("Job6Completed",0);
        int job7done = sharedpreference.getInt("Job7Completed",0);
        boolean firstFacebookLoginCompleted = sharedpreference.getBoolean("FirstFacebookLoginCompleted",false);
        int date = sharedpreference.getInt("Date", 0);
        int time = sharedpreference.getInt("Time", 0);
        // The true defaults only matter if a key is missing; saveData always writes these booleans
        // together with "Saved".
        boolean dailybonusavailable = sharedpreference.getBoolean("DailyBonusAvailable", true);
        boolean istimerrunning = sharedpreference.getBoolean("TimerRunning", true);
        boolean isexpirytimerrunning = sharedpreference.getBoolean("ExpiryTimerRunning", true);
        boolean isexpirytimerexpired = sharedpreference.getBoolean("ExpiryTimerExpired", true);
        
        int timercounter = sharedpreference.getInt("TimerCounter",0);
        int expirytimercounter = sharedpreference.getInt("ExpiryTimerCounter",0);
        
        long starttimeinmilli = sharedpreference.getLong("StartTimeInMilli", 0);
        long lasttimeinmilli = sharedpreference.getLong("LastTimeInMilli", 0);
        
        
        int firsttimeinhour = sharedpreference.getInt("FirstTimeInHour",0);
        int lasttimeinhour = sharedpreference.getInt("LastTimeInHour",0);
        
        int lastsavedday = sharedpreference.getInt("Day", 0);
        int[] bonuscollecteditems = gson.fromJson(sharedpreference.getString("BonusCollected", ""), int[].class);//bonus collected list
        
        boolean spavisited = sharedpreference.getBoolean("SpaVisited", true);
        boolean finishedtutorial = sharedpreference.getBoolean("FinishedTutorial", true);
        boolean shophasbeenvisited = sharedpreference.getBoolean("ShopHasBeenVisited", true);
        int currenttutscene = sharedpreference.getInt("CurrentTutorialScene", 0);
        boolean firsttimeagencyvisited = sharedpreference.getBoolean("FirstTimeAgencyVisited", true);
        
      //Pop Up Once
        String modelname = sharedpreference.getString("Name", "");
        boolean modelnameset = sharedpreference.getBoolean("NameHasBeenSet",true);
        
        //add defaults for keys missing from older saves
        checkNewValues(pContext);
        
        // checkNewValues has just committed current in-memory values for DressInnerTouched,
        // CurrentQuest and QuestProgress when they were missing. So for an older save these reads
        // return the values the fields already hold.
        boolean dressinnertouched = sharedpreference.getBoolean("DressInnerTouched", true);
        int currentquest = sharedpreference.getInt("CurrentQuest", 0);
        
        int[] questprogress = gson.fromJson(sharedpreference.getString("QuestProgress", ""), int[].class);
        
        if(update){
        	//assign variables to the loaded data
        	Gold = gold;
            // Assignment order matters: the owned, worn and alpha arrays must be in place before
            // Hub.updateHub and Girl.update run.
            Exp = exp;
            Energy = energy;
            FinalEnergy = finenergy;
            Tokens = tokens;
            NextLevelExp = nextexp;
            Level = level;
            
            Job1Completed = job1done;
            Job2Completed = job2done;
            Job3Completed = job3done;
            Job4Completed = job4done;
            Job5Completed = job5done;
            Job6Completed = job6done;
            Job7Completed = job7done;
            
            FirstFacebookLoginCompleted = firstFacebookLoginCompleted;
            
            // These replace the field references with the parsed objects rather than copying into
            // the existing ones, so any earlier reference to the old list or arrays goes stale.
            OwnItems = ownItems;
            ONBODYITEMS = onbodyItems;
            ITEMSALPHA = itemsAlpha;
            //Put in the items that is used the previous session
            Hub.updateHub();
            Girl.update();
            
            Date = date;
            Time = time;
            //Load the timers into check
            DailyBonusAvailable = dailybonusavailable;                    
            
            FirstTimeInHour = firsttimeinhour;
            LastTimeInHour = lasttimeinhour;
            
            TimerRunning = istimerrunning;
            ExpiryTimerRunning = isexpirytimerrunning;
            ExpiryTimerExpired = isexpirytimerexpired;
            
            TimerCounter = timercounter;
            ExpiryTimerCounter = expirytimercounter;
            
            LastTimeInMilli = lasttimeinmilli;           
            StartTimeInMilli = starttimeinmilli;
            
            // Called after Level has been restored, so the home background reflects the loaded
            // level.
            HomeScene.updateBackground();
            
            Day = lastsavedday;
            
            BonusCollected = bonuscollecteditems;
            TutorialSteps = tutorialTemp;
            spaVisited = spavisited;
            finishedTutorial = finishedtutorial;
            shopHasBeenVisited = shophasbeenvisited;
            CurrentTutorialScene = currenttutscene;
            firstTimeAgencyVisited = firsttimeagencyvisited;
            
          //Pop Up Once
            Name = modelname;
            NameHasBeenSet = modelnameset;
            
            DressInnerTouched = dressinnertouched;
            CurrentQuest = currentquest;
            
            QUESTPROGCOUNT = questprogress;
        }
        Log.v("Load", "Date:" + date + " OwnItems:" + ownItems.toString());
        // Set only after a successful load path, whether or not update assigned the values.
        IsFirstTimePlay = false;
        Log.v("Load", "not first time playing");
	}
	
	/**
	 * Fills in keys added after older saves existed, writing the current static values as defaults
	 * and leaving existing keys untouched. loadData calls it before reading those keys.
	 */
	public static void checkNewValues(Context pContext){
		
		SharedPreferences sharedpreference = pContext.getSharedPreferences("TopModel",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreference.edit(); 
        
		//check DressInnerTouched
		if(!sharedpreference.contains("DressInnerTouched")){
			editor.putBoolean("DressInnerTouched", DressInnerTouched);
		}
		//check CurrentQuest
		if(!sharedpreference.contains("CurrentQuest")){
			editor.putInt("CurrentQuest", CurrentQuest);
		}

		if(!sharedpreference.contains("QuestProgress")){
			editor.putString("QuestProgress", gson.toJson(QUESTPROGCOUNT));
		}
        
        // A single commit covers all missing keys; it also runs when nothing was added.
        editor.commit();
	}
	
	/**
	 * Returns false and changes nothing, not even Exp, when the gold change would make Gold
	 * negative; e.g. Gold 50 with -80 fails. Otherwise it adds the gold and exp, then converts
	 * surplus exp into levels. For example, if Level is 1, LEVELEXPS[1] is 100 and Exp reaches
	 * 130, one pass leaves Exp 30, adds LEVELBONUS[1] gold and raises Level to 2.
	 */
	public static boolean changeGoldAndExp(int pGoldAmount, int pExpAmount){
		Log.v("gold", "change gold and exp, gold:" + pGoldAmount + " exp:" + pExpAmount);
		if(Gold+pGoldAmount < 0){
			
			return false;
			
		}else{
			Globals.Gold += pGoldAmount;
			
			int oldExp = Exp;
			int  oldLv = Level;
			Globals.Exp += pExpAmount;
			

			// The cash sound plays on every successful change, including pure exp gains and
			// negative gold amounts.
			Globals.SoundManager.getSound("Cash").play();
			
			//check level up first
			while(Level < Configuration.LEVELEXPS.length-1 && Exp >= Configuration.LEVELEXPS[Level])
			{
				// Exp is kept relative to the current level, so the cost of each level is
				// subtracted as it is passed.
				Exp -= Configuration.LEVELEXPS[Level];
				Globals.Gold += Configuration.LEVELBONUS[Level];
				Level++;
				// The popup is attached once per level gained, so a large exp gain can pass
				// several levels in one call.
				LevelUpPopUp.setScene(TopModelActivity.getCurrentScene());
				LevelUpPopUp.updatePopUp();
				TopModelActivity.getCurrentScene().setChildScene(LevelUpPopUp,false, true, true);
				
				// Only the step that lands exactly on level 2 reports this action.
				if (Level == 2) {
					Galnofen.actionComplete("reach_level_2");
				}
				
				// Logs every level reached, the same event runWhenFirstPlay sends for the starting
				// level.
				Map<String, String> map = new HashMap<String,String>();
				map.put("Level", String.valueOf(Level));
				Galnofen.logEvent("LevelLog", map);
				
				HomeScene.updateLevelTitle(Level);
				if (JobScene.mJobBoard != null) JobScene.mJobBoard.updateBoard(false);
				// After Level++, this is the exp needed for the new level, shown as the next
				// target.
				NextLevelExp = Configuration.LEVELEXPS[Level];
			}
			
			// At the last index of LEVELEXPS the loop stops, and Exp is pinned to that level's
			// value so it no longer grows.
			if(Level == Configuration.LEVELEXPS.length-1)
			{
				// Pinning Exp here also means the popup thresholds below are compared against the
				// capped value.
				Exp = Configuration.LEVELEXPS[Level];
				//leveled up before
				if (Level > oldLv) {
					// Only when this call itself raised the level to the cap.
					HomeScene.updateBackground();
				}
			}
			
			// Opens the app rater once for each threshold crossed by this call, comparing exp
			// before the call with exp after any level-up subtraction.
			for (int i = 0; i < Configuration.EXPSPOPUPRATE.length; i++) {
				if (oldExp < Configuration.EXPSPOPUPRATE[i] && Exp >= Configuration.EXPSPOPUPRATE[i]) {
					TopModelActivity.openAppRaterPopUp();
				}
			}
			
			
			return true;
		}
			
	}
	
	/**
	 * Refuses drops below zero. Gains are capped at FinalEnergy: with Energy 45 and FinalEnergy
	 * 50, +10 gives 50. Energy 5 with -10 returns false.
	 */
	public static boolean changeEnergy(int pEnerAmt){
		Log.v("Energy", "change energy:" + pEnerAmt);
		if(Energy+pEnerAmt < 0){
			return false;
		}else{
			// Any result above FinalEnergy is clamped to it, including when Energy already starts
			// above the cap.
			if(Energy + pEnerAmt > FinalEnergy)
				Energy = FinalEnergy;
			else
				Energy += pEnerAmt;
			return true;
		}
			
	}
	
	/**
	 * Tokens has no upper bound here; only a result below zero is refused.
	 */
	public static boolean changeTokens(int pTokenAmt){
		Log.v("Tokens", "change tokens:" + pTokenAmt);
		Log.v("Tokens", "total tokens:" + (Tokens + pTokenAmt));
		if(Tokens+pTokenAmt < 0){
			return false;
		}else{
			Tokens += pTokenAmt;
			return true;
		}
			
	}
	
	/**
	 * Job numbers 1 to 7 map to the seven counters; any other value is ignored silently.
	 */
	public static void updateJobDone(int pJob){
		Log.v("Updating Job", "doing job:" + pJob);
		switch(pJob){
			case 1:
				Job1Completed++;
				
				// Fires only when the first job-1 completion is recorded.
				if (Job1Completed == 1) {
					Galnofen.actionComplete("finish_first_modeling_job");
				}
				
				break;
			case 2:
				Job2Completed++;
				break;
			case 3:
				Job3Completed++;
				break;
			case 4:
				Job4Completed++;
				break;
			case 5:
				Job5Completed++;
				break;
			case 6:
				Job6Completed++;
				break;
			case 7:
				Job7Completed++;
				break;
		}
	}
	
	/**
	 * pGroupId must be a valid index into Configuration.ITEMGROUPS.values(), or the name lookup
	 * for the log event throws.
	 */
	public static void addItem(int pGroupId, int pItemId){
		OwnItems.add(new Point(pGroupId, pItemId));
		
		// Triggers only when the list reaches exactly three entries, so it fires once unless items
		// are removed and re-added.
		if (OwnItems.size() == 3) {
			Galnofen.actionComplete("buy_3_items");
		}
		
		Map<String, String> map = new HashMap<String,String>();
		map.put("Purchase", String.valueOf(Configuration.ITEMGROUPS.values()[pGroupId].mName) + String.valueOf(pItemId));
		Galnofen.logEvent("PurchaseLog", map);
	}
	
	
	public static boolean containItem(int pGroupId, int pItemId){
		
		// Item id -1 marks an empty choice and always counts as owned.
		if(pItemId == -1)
			return true;
		// Linear scan; get(i) on a LinkedList walks from an end each time, so the cost grows
		// quadratically with the number of owned items.
		for(int i=0;i<OwnItems.size();i++){
			if(OwnItems.get(i).x==pGroupId && OwnItems.get(i).y==pItemId)
					return true;
		}
		return false;
	}
	
	/**
	 * Copies element by element into the preallocated 21-slot array, so ONBODYITEMS must not be
	 * longer than TEMPONBODYITEMS.
	 */
	public static void cloneOnBodyItemsToTemp(){
		for(int i=0;i<ONBODYITEMS.length;i++){
			TEMPONBODYITEMS[i] = ONBODYITEMS[i];
		}
	}
	
	public static void checkOnBodyItemsAndUpdate(){
		for(int i=0;i<ONBODYITEMS.length;i++){
			TEMPONBODYITEMS[i] = ONBODYITEMS[i];
		}
		
	}
	
	/**
	 * Runs once per day change detected by checkDate: refills energy to a fixed 50, advances Day,
	 * re-enables the daily bonus and grants one token.
	 */
	public static void dailyJob(){
		Energy = 50;
		Day++;
		DailyBonusAvailable = true;
		Tokens++;
		
		QuestManager.checkIfNeedIncrementQuest();
	}
	
	public static void resetDate(){
		// Zero never equals a real day of month, so the checkDate call below always runs dailyJob
		// once.
		Date = 0;
		//check Date
		checkDate();
		//Update date for making up
		HomeScene.updateDailyStuffs();
	}
	
	public static void checkDate(){
		
		// Only the day of month is compared, so any change of date triggers, even a jump of
		// exactly one month to the same day number.
		if(Date != new Date().getDate()){
			Date = new Date().getDate();
			dailyJob();
		}
		
		// Hours since the epoch, so the difference counts whole hours across days.
		int currenttimeinhour  =  (int) (new Date().getTime() / 3600000);
		Log.d("Firsttime in Hr","First time in Hr" +  Integer.toString(FirstTimeInHour));
		Log.d("Currenttime in Hr","Current time in Hr" +  Integer.toString(currenttimeinhour));
		
		// Elapsed hours are measured from first play: 25 to 48 hours reports play_next_day, 49 to
		// 72 play_third_day, 73 to 96 play_fourth_day. Exactly 24 hours reports nothing.
		if(FirstTimeInHour != 0)
		{
			
			if(currenttimeinhour - FirstTimeInHour > 24 && currenttimeinhour - FirstTimeInHour <= 48) //24 hours
			{
				Galnofen.actionComplete("play_next_day");
			}
			
			if(currenttimeinhour - FirstTimeInHour > 48 && currenttimeinhour - FirstTimeInHour <= 72) //48 hours
			{
				Galnofen.actionComplete("play_third_day");
			}
			
			if(currenttimeinhour - FirstTimeInHour > 72 && currenttimeinhour - FirstTimeInHour <= 96) //72 hours
			{
				Galnofen.actionComplete("play_fourth_day");
			}
		}
		
	}
	/**
	 * Seconds since StartTimeInMilli using integer division, e.g. 90,500 ms elapsed gives 90.
	 */
	public static long checkSecondsElapsed()
	{
		Calendar cal = Calendar.getInstance();
        
        long newMilli = cal.getTimeInMillis();
		
		long diffSeconds = (int) ((newMilli - StartTimeInMilli) / 1000);
		
		Log.d("StartTimeInMilli",Long.toString(StartTimeInMilli));
		Log.d("NewMilli",Long.toString(newMilli));
		Log.d("TimeElapsed",Long.toString(diffSeconds));
		
		return diffSeconds;
	}
	
	//save fast
	public static void savePoints(Context pContext){
		// Writes only Gold, for quick saves after a purchase or reward without serialising the
		// whole state.
		SharedPreferences sharedpreference = pContext.getSharedPreferences("TopModel",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreference.edit(); 
	    editor.putInt("Gold", Gold);
	    editor.commit();
	}
	//save Start Time
	public static void saveStartTime(Context n){
		// Persists only StartTimeInMilli, so the timer base survives even if saveData is not
		// reached.
		SharedPreferences sharedpreference = n.getSharedPreferences("TopModel",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreference.edit(); 
	    editor.putLong("StartTimeInMilli", StartTimeInMilli);
	    editor.commit();
			
	}
	
	/**
	 * Called by loadData when no save exists: it logs the starting level, stamps the first-play
	 * hour and builds the tutorial map.
	 */
	public static void runWhenFirstPlay(){
		
		//Get Current Level
		Map<String, String> map = new HashMap<String,String>();
		map.put("Level", String.valueOf(Level));
		Galnofen.logEvent("LevelLog", map);
		
		FirstTimeInHour  =  (int) (new Date().getTime() / 3600000); 
		// LastTimeInHour starts equal to FirstTimeInHour, so the first-play stamp and the
		// last-save stamp agree until saveData runs.
		LastTimeInHour = FirstTimeInHour;
		
		setUpTutorialMap();
	}
	/**
	 * Adds nine step keys, each starting at 0, into the existing map; keys already present are
	 * reset to 0.
	 */
	public static void setUpTutorialMap(){
		TutorialSteps.put("ModelAgency1.1", 0);
		TutorialSteps.put("ModelAgency1.2", 0);
		TutorialSteps.put("FirstShopEntered2.1", 0);
		TutorialSteps.put("LeaveFirstShop3.1", 0);
		TutorialSteps.put("StreetScene5.1", 0);
		TutorialSteps.put("ModelAgency5.2", 0);
		TutorialSteps.put("JobScene6.1", 0);
		TutorialSteps.put("JobScene6.2", 0);
		TutorialSteps.put("JobScene6.3", 0);
	}
}
