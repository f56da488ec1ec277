/*
 * Plays quests through the street: the mailbox popup's texts, a beauty-shop purchase that
 * completes quest 0 or quest 9, and a relaunch on a different saved date that moves on to quest 1.
 * Both tests first reset Gold, Level, CurrentQuest, the progress counters and the owned items, so
 * the expected gold sums start from known values. ShopTest.plays counts sound plays, and it is
 * read before and after an action to check for exactly one more.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmevia.google.topModelSportsEdition.MainScenes.MakeupScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.ItemProps;

import java.util.Arrays;
import java.util.Date;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The quests: the street mailbox opens the quest popup (text, reward, n/count, tick when done);
 * the completing purchase pays the reward with the QuestCompleted sound; the next quest starts on
 * the next day's dailyJob, saved. Also quest 9 completes in the beauty shop.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestTest {

	private static String text(final String pField) {
		return ((Text) Game.get(Globals.Quest, pField)).getText();
	}

	/**
	 * Drags the street horizontally until the mailbox's scene center is within 100 of x 160,
	 * moving at most 200 per drag and making at most 10 drags, then taps it. With the center at x
	 * 560, for example, the shift clamps to -200, so the drag runs from x 260 to x 60.
	 */
	private static void tapMailbox(final Game game) {
		final AnimatedSprite mailbox = Game.get(Globals.StreetScene, "mailbox");
		for (int i = 0; i < 10 && Math.abs(Game.sceneCenter(mailbox)[0] - 160) > 100; i++) {
			final float shift = Math.max(-200, Math.min(200, 160 - Game.sceneCenter(mailbox)[0]));
			game.drag(160 - shift / 2, 400, 160 + shift / 2, 400);
		}
		game.tap(mailbox);
	}

	/** Buys beauty base 0 (50 gold) in the beauty shop: try on, second tap, Yes. */
	private static void buyBase0(final Game game) {
		StreetTest.enterShop(game, 5);
		ShopTest.tapItem(game, 0);
		ShopTest.tapItem(game, 0);
		ShopTest.tapMenu(game, ShopTest.shop(game).mBuyItemMenu, "mYes");
	}

	@Test
	public void mailboxShowsQuestCompletionPaysAndNextDayStartsTheNext() {
		final Game game = StreetTest.toStreet();
		Globals.CurrentQuest = 0;
		Arrays.fill(Globals.QUESTPROGCOUNT, 0);
		Globals.Gold = 300;
		Globals.Level = 1;
		Globals.OwnItems.clear();
		final int mail = ShopTest.plays("Mailbox");
		tapMailbox(game);
		assertSame(Globals.Quest, game.childScene());
		assertEquals(mail + 1, ShopTest.plays("Mailbox"));
		assertEquals(game.activity.getString(R.string.quest0text), text("mQuestText"));
		// Quest 0 rewards 20 and needs 3 items, as the reward and progress texts show.
		assertEquals("20 " + game.activity.getString(R.string.points), text("mRewardText"));
		assertEquals("0/3", text("mProgressText"));
		assertFalse(((Sprite) Game.get(Globals.Quest, "mComplete")).isVisible());
		ShopTest.tapMenu(game, Globals.Quest, "mOK");
		assertNull(game.childScene());

		// two beauty items bought already: the third completes quest 0 and pays 20
		Globals.QUESTPROGCOUNT[0] = 2;
		final int done = ShopTest.plays("QuestCompleted");
		buyBase0(game);
		assertSame(Globals.Quest, game.childScene());
		assertEquals(done + 1, ShopTest.plays("QuestCompleted"));
		// 300 gold, minus the 50 the base costs, plus the 20 reward, gives 270.
		assertEquals(300 - 50 + 20, Globals.Gold);
		assertEquals("3/3", text("mProgressText"));
		assertTrue(((Sprite) Game.get(Globals.Quest, "mComplete")).isVisible());
		ShopTest.tapMenu(game, Globals.Quest, "mOK");
		game.activity.onBackPressed();
		assertEquals("mStreetScene", game.sceneName());
		assertFalse(((AnimatedSprite) Game.get(Globals.StreetScene, "mailbox")).isAnimationRunning());
		// Completion alone does not advance the quest. That happens only on the next day's
		// dailyJob.
		assertEquals(0, Globals.CurrentQuest);

		// the app is closed (saved) and opened on another day: quest 1 is current, and saved
		game.controller.pause().stop().destroy();
		final SharedPreferences prefs = game.activity.getSharedPreferences("TopModel", Context.MODE_PRIVATE);
		final int today = new Date().getDate();
		// The saved Date must differ from today's day of month for the launch to count as another
		// day. 2 is used when today is the 1st, so the two values always differ.
		prefs.edit().putInt("Date", today == 1 ? 2 : 1).commit();
		final Game next = Game.launch();
		assertEquals(1, Globals.CurrentQuest);
		// Gold is the saved 270, unchanged by the relaunch.
		assertEquals(270, Globals.Gold);
		// Pausing saves the state, so the preferences then hold CurrentQuest 1.
		next.controller.pause();
		assertEquals(1, prefs.getInt("CurrentQuest", -1));
	}

	@Test
	public void questNineCompletesWithTheLastBeautyItemBoughtInTheBeautyShop() {
		final Game game = StreetTest.toStreet();
		Globals.Gold = 300;
		Globals.Level = 1;
		Globals.CurrentQuest = 9;
		Arrays.fill(Globals.QUESTPROGCOUNT, 0);
		Globals.ONBODYITEMS[Configuration.ITEMGROUPS.BASE.mId] = 2;
		Globals.OwnItems.clear();
		for (final int group : Configuration.BEAUTYITEMS) {
			for (final ItemProps item : Configuration.ITEMGROUPS.values()[group].mItemPropsList) {
				// Every beauty item except base 0 is owned, so base 0 is the last purchase quest 9
				// needs.
				if (group != Configuration.ITEMGROUPS.BASE.mId || item.itemId != 0) {
					Globals.addItem(group, item.itemId);
				}
			}
		}
		buyBase0(game);
		assertEquals(1, Globals.QUESTPROGCOUNT[9]);
		assertSame(Globals.Quest, game.childScene());
		// Quest 9 pays 200, so 300 minus 50 plus 200 gives 450.
		assertEquals(300 - 50 + 200, Globals.Gold);
		// With the last quest complete, the quest text becomes questscomplete.
		assertEquals(game.activity.getString(R.string.questscomplete), text("mQuestText"));
	}
}
