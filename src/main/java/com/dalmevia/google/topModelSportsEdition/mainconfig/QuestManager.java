/*
 * Drives the quest chain through state shared in Globals: CurrentQuest picks the active quest, and
 * QUESTPROGCOUNT holds progress for each quest, measured against
 * Configuration.QUESTDATA[quest].count. getQuestText returns the active quest's string resource.
 * checkQuestProgress takes an item group id. Depending on the quest, it also needs a certain
 * Globals.ShopVisited value and the id's presence in one of the Configuration item lists. It then
 * increments progress, and when the target is reached it shows the quest-complete child scene and
 * adds the reward. CurrentQuest is not advanced there; checkIfNeedIncrementQuest moves it on
 * later, once the current quest is complete.
 */
package com.dalmevia.google.topModelSportsEdition.mainconfig;

import android.util.Log;

import com.dalmevia.google.topModelSportsEdition.R;

public class QuestManager 
{
	public static String getQuestText()
	{
		// Any CurrentQuest outside 0..9 matches no case, so the empty string is returned.
		String text = "";
		switch(Globals.CurrentQuest)
		{			
			case 0:
				text = Globals.TopModelActivity.getResources().getString(R.string.quest0text);
				break;
			case 1:
				text = Globals.TopModelActivity.getResources().getString(R.string.quest1text);
				break;
			case 2:
				text = Globals.TopModelActivity.getResources().getString(R.string.quest2text);	
				break;
			case 3:
				text = Globals.TopModelActivity.getResources().getString(R.string.quest3text);
				break;
			case 4:
				text = Globals.TopModelActivity.getResources().getString(R.string.quest4text);
				break;
			case 5:
				text = Globals.TopModelActivity.getResources().getString(R.string.quest5text);
				break;
			case 6:
				text = Globals.TopModelActivity.getResources().getString(R.string.quest6text);
				break;
			case 7:
				text = Globals.TopModelActivity.getResources().getString(R.string.quest7text);	
				break;
			case 8:
				text = Globals.TopModelActivity.getResources().getString(R.string.quest8text);
				break;
			case 9:
				text = Globals.TopModelActivity.getResources().getString(R.string.quest9text);	
				break;
				
			
			
		}
		return text;
	}
	//ask for item group id and quest progress count 
	public static void checkQuestProgress(int pGroupId)
	{
		// Every case requires progress != target, so once a quest reaches its count, later calls
		// leave it unchanged; a CurrentQuest outside 0..9 does nothing.
		switch(Globals.CurrentQuest)
		{
		case 0:
			if(Globals.ShopVisited == 5 && checkIfInArray(pGroupId, Configuration.BEAUTYITEMS) && Globals.QUESTPROGCOUNT[Globals.CurrentQuest]!=Configuration.QUESTDATA[Globals.CurrentQuest].count)
			{
				incrementQuestProg();
				checkCurrentQuestComplete();
			}				
			break;
		// Quest 1 counts any group id, as long as ShopVisited is 8.
		case 1:
			if(Globals.ShopVisited == 8 && Globals.QUESTPROGCOUNT[Globals.CurrentQuest]!=Configuration.QUESTDATA[Globals.CurrentQuest].count)
			{
				incrementQuestProg();
				checkCurrentQuestComplete();
			}					
			break;
		// Quests 2, 3, 6 and 8 count every call, whatever the shop or group id.
		case 2:
			if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest]!=Configuration.QUESTDATA[Globals.CurrentQuest].count)
			{
				incrementQuestProg();
				checkCurrentQuestComplete();
			}			
			break;
		case 3:
			if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest]!=Configuration.QUESTDATA[Globals.CurrentQuest].count)
			{
				incrementQuestProg();
				checkCurrentQuestComplete();
			}			
			break;
		case 4:
			if(Globals.ShopVisited == 2 && checkIfInArray(pGroupId, Configuration.FASHIONITEMS) &&Globals.QUESTPROGCOUNT[Globals.CurrentQuest]!=Configuration.QUESTDATA[Globals.CurrentQuest].count)
			{
				incrementQuestProg();
				checkCurrentQuestComplete();
			}			
			break;
		case 5:
			if(Globals.ShopVisited == 3 && checkIfInArray(pGroupId, Configuration.SALONITEMS) && Globals.QUESTPROGCOUNT[Globals.CurrentQuest]!=Configuration.QUESTDATA[Globals.CurrentQuest].count)
			{
				incrementQuestProg();
				checkCurrentQuestComplete();
			}			
			break;
		case 6:
			if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest]!=Configuration.QUESTDATA[Globals.CurrentQuest].count)
			{
				incrementQuestProg();
				checkCurrentQuestComplete();
			}			
			break;
		case 7:
			if(Globals.ShopVisited == 4 && checkIfInArray(pGroupId, Configuration.JEWELITEMS) && Globals.QUESTPROGCOUNT[Globals.CurrentQuest]!=Configuration.QUESTDATA[Globals.CurrentQuest].count)
			{
				incrementQuestProg();
				checkCurrentQuestComplete();
			}			
			break;
		case 8:
			if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest]!=Configuration.QUESTDATA[Globals.CurrentQuest].count)
			{
				incrementQuestProg();
				checkCurrentQuestComplete();
			}			
			break;
		case 9:
			// Quest 9 ignores pGroupId and instead needs every beauty item to be owned.
			if(Globals.ShopVisited == 5 && checkIfOwnAllBeautyItems() && Globals.QUESTPROGCOUNT[Globals.CurrentQuest]!=Configuration.QUESTDATA[Globals.CurrentQuest].count)
			{
				incrementQuestProg();
				checkCurrentQuestComplete();
			}			
			break;		
		
		}
	}
	
	/**
	 * Counts each owned entry whose x equals some beauty id, then compares that with the combined
	 * length of the six beauty config arrays. For example, 3 matching owned entries against arrays
	 * summing to 40 gives false. A repeated id in OwnItems or BEAUTYITEMS adds once per match.
	 */
	private static boolean checkIfOwnAllBeautyItems()
	{
		int totalBeautyCount = 0;
		for(int i=0; i<Globals.OwnItems.size(); i++)
		{
			for(int j=0; j<Configuration.BEAUTYITEMS.length; j++)
			{
				if(Globals.OwnItems.get(i).x == Configuration.BEAUTYITEMS[j])
					totalBeautyCount++;
			}
		}
		Log.d("TotalBeautyOwnedItems","TotalBeautyOwnedItems "+Integer.toString(totalBeautyCount));
		int totalBeautySum = ItemDatabaseConfig.BASECONFIG.length + ItemDatabaseConfig.EYEBALLCONFIG.length + ItemDatabaseConfig.EYELASHCONFIG.length
				+ ItemDatabaseConfig.EYESHADOWCONFIG.length + ItemDatabaseConfig.ROUGECONFIG.length
				+ ItemDatabaseConfig.LIPSTICKCONFIG.length;
		return (totalBeautyCount == totalBeautySum);
	}
	
	/**
	 * Linear scan that stops at the first match; an empty array gives false.
	 */
	private static boolean checkIfInArray(int num, int[] arr)
	{
		boolean found = false;
		for(int i=0; i< arr.length; i++)
		{
			if(arr[i] == num)
			{
				found = true;
				break;
			}
		}
		return found;
	}
	
	private static void incrementQuestProg()
	{
		Globals.QUESTPROGCOUNT[Globals.CurrentQuest]++;
	}
	
	/**
	 * Fires only when the increment has just made progress equal the target. The quest scene is
	 * refreshed for the current scene and animated, then the sound plays. It is then shown as that
	 * scene's child, and only after that is the reward added.
	 */
	private static void checkCurrentQuestComplete()
	{
		if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest] == Configuration.QUESTDATA[Globals.CurrentQuest].count)
		{
			Log.d("QuestCountAchieved","Showing Quest Complete Scene");
			Globals.Quest.updateQuest(Globals.TopModelActivity.getCurrentScene());
			Globals.Quest.setAnimation();
			Globals.SoundManager.getSound("QuestCompleted").play();
			Globals.TopModelActivity.getCurrentScene().setChildScene(Globals.Quest, false, true, true);
			Globals.Quest.addReward();
		}
	}
	//Quest condition reached but didn't change yesterday then will show on the next day
	public static void checkIfNeedIncrementQuest()
	{
		// Advances only when the current quest's progress equals its target, so an unfinished
		// quest stays current.
		if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest] == Configuration.QUESTDATA[Globals.CurrentQuest].count)
		{
			Log.d("IncrementCurrentQuest","New day and old quest complete");
			// Caps the index at the last quest: with QUESTDATA of length 10, a completed quest 9
			// stays at 9, which keeps CurrentQuest within the arrays.
			if(Globals.CurrentQuest<Configuration.QUESTDATA.length-1)
				Globals.CurrentQuest++;
		}
		
	}
}
