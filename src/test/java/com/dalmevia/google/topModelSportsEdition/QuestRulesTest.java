package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.ItemProps;
import com.dalmevia.google.topModelSportsEdition.mainconfig.QuestManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * QuestManager's rules behind the quests: each quest's condition (shop visited and item group), no
 * progress past the count, completion paying once, and the advance on the next day's dailyJob.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestRulesTest {

	/** Progress of quest q after one check with the given shop and item group, from 0. */
	private static int progress(final int pQuest, final int pShop, final int pGroup) {
		Globals.CurrentQuest = pQuest;
		Arrays.fill(Globals.QUESTPROGCOUNT, 0);
		Globals.ShopVisited = pShop;
		QuestManager.checkQuestProgress(pGroup);
		return Globals.QUESTPROGCOUNT[pQuest];
	}

	@Test
	public void eachQuestCountsOnlyItsShopAndItemGroup() {
		Game.launch();
		Globals.OwnItems.clear();
		assertEquals(1, progress(0, 5, Configuration.ITEMGROUPS.LIPSTICK.mId));
		assertEquals(0, progress(0, 2, Configuration.ITEMGROUPS.LIPSTICK.mId));
		assertEquals(0, progress(0, 5, Configuration.ITEMGROUPS.HAIR.mId));
		assertEquals(1, progress(1, 8, 0));
		assertEquals(0, progress(1, 7, 0));
		for (final int any : new int[] { 2, 3, 6, 8 }) {
			assertEquals(1, progress(any, 0, 0));
		}
		assertEquals(1, progress(4, 2, Configuration.ITEMGROUPS.DRESSOUTER.mId));
		assertEquals(0, progress(4, 2, Configuration.ITEMGROUPS.HAIR.mId));
		assertEquals(0, progress(4, 3, Configuration.ITEMGROUPS.DRESSOUTER.mId));
		assertEquals(1, progress(5, 3, Configuration.ITEMGROUPS.HAIR.mId));
		assertEquals(0, progress(5, 4, Configuration.ITEMGROUPS.HAIR.mId));
		assertEquals(1, progress(7, 4, Configuration.ITEMGROUPS.EARRING.mId));
		assertEquals(0, progress(7, 4, Configuration.ITEMGROUPS.GLASSES.mId));
		// quest 9: every beauty item owned, counted in the beauty shop (5) only
		assertEquals(0, progress(9, 5, 0));
		for (final int group : Configuration.BEAUTYITEMS) {
			for (final ItemProps item : Configuration.ITEMGROUPS.values()[group].mItemPropsList) {
				Globals.addItem(group, item.itemId);
			}
		}
		assertEquals(0, progress(9, 1, 0));
		assertEquals(1, progress(9, 5, 0));
	}

	@Test
	public void completionPaysOnceAndTheNextDayMovesOn() {
		final Game game = Game.launch();
		Globals.Gold = 100;
		Globals.CurrentQuest = 3; // 5 jobs, 20 gold
		Arrays.fill(Globals.QUESTPROGCOUNT, 0);
		final int sound = ShopTest.plays("QuestCompleted");
		for (int i = 0; i < 4; i++) {
			QuestManager.checkQuestProgress(0);
		}
		assertEquals(100, Globals.Gold);
		// not done yet: a new day keeps the quest
		Globals.dailyJob();
		assertEquals(3, Globals.CurrentQuest);
		QuestManager.checkQuestProgress(0);
		assertEquals(120, Globals.Gold);
		assertEquals(sound + 1, ShopTest.plays("QuestCompleted"));
		assertSame(Globals.Quest, game.childScene());
		// no progress past the count, no second payment
		QuestManager.checkQuestProgress(0);
		assertEquals(5, Globals.QUESTPROGCOUNT[3]);
		assertEquals(120, Globals.Gold);
		assertEquals(sound + 1, ShopTest.plays("QuestCompleted"));
		// done: the next day's dailyJob starts quest 4, which then starts from 0
		final int day = Globals.Day;
		Globals.dailyJob();
		assertEquals(4, Globals.CurrentQuest);
		assertEquals(day + 1, Globals.Day);
		assertEquals(0, Globals.QUESTPROGCOUNT[4]);
		// the last quest, once done, stays current
		Globals.CurrentQuest = 9;
		Globals.QUESTPROGCOUNT[9] = 1;
		Globals.dailyJob();
		assertEquals(9, Globals.CurrentQuest);
	}
}
