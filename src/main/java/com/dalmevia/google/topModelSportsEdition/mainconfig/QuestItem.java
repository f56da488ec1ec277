/*
 * Plain holder for a quest's description, its reward, and the progress count that completes it.
 */
package com.dalmevia.google.topModelSportsEdition.mainconfig;

public class QuestItem
{
	public String description;
	public int reward;
	public int count;
	public QuestItem(String pDesc, int pReward, int pCount)
	{
		description = pDesc;
		reward = pReward;
		count = pCount;
	}
	
}
