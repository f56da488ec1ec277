/*
 * Each test launches past the login popup, resets the bonus state and enters home, keeping the
 * board and its result popup in fields for the helpers. Slots are tapped by day number through the
 * board's mLockItems list, so day d sits at index d minus one. The first test pays day 1 and
 * follows OK to the tutorial. The second finds day 1 missed, day 3 not yet open and the day-2 item
 * granted.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.popups.BonusCollectedPopUp;
import com.dalmevia.google.topModelSportsEdition.popups.DailyBonusPopUp;

import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The daily bonus board on entering home. Today's slot pays gold on odd days and an item on
 * even days, a past unclaimed slot reports "missed", and OK closes the board, requests the featured
 * takeover once and checks the tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {
	/**
	 * Set by home, and read by tapSlot and text, so home must run before either.
	 */
	private DailyBonusPopUp board;
	private BonusCollectedPopUp result;

	/** Launches, declines the first login, sets the bonus day and taps the start icon. */
	private Game home(final int pDay) {
		final Game game = Game.launchPastLogin();
		Globals.Day = pDay;
		// Eight zeros mean nothing has been collected yet. Day d is recorded at index d minus one,
		// as the checks on [0] and [1] show.
		Globals.BonusCollected = new int[8];
		// This flag and the next are reset so the board appears and OK can request the takeover
		// again in this test.
		Globals.DailyBonusAvailable = true;
		Globals.FeaturedAdShownThisSession = false;
		game.tapStart();
		board = Game.get(Globals.HomeScene, "dailyBonusPopUp");
		result = board.mBonusPopUp;
		assertSame(board, game.childScene());
		return game;
	}

	private void tapSlot(final Game game, final int pDay) {
		// Days count from 1 and the list from 0, so day 1 taps element 0.
		game.tap(Game.<List<Sprite>>get(board, "mLockItems").get(pDay - 1));
	}

	private String text() {
		return Game.<ChangeableText>get(result, "mText").getText();
	}

	@Test
	public void oddDayPaysGoldAndOkClosesWithTheTakeoverAndTutorial() {
		final Game game = home(1);
		final int gold = Globals.Gold;
		// Counted before OK, so exactly one new shown dialog can be pinned on OK.
		final int dialogs = ShadowDialog.getShownDialogs().size();
		tapSlot(game, 1);
		assertEquals(gold + 100, Globals.Gold);
		assertEquals(1, Globals.BonusCollected[0]);
		assertFalse(Globals.DailyBonusAvailable);
		assertTrue(result.isVisible());
		assertTrue(text().contains("100"));
		// The collected slot's item is dimmed to a red of 0.5.
		assertEquals(0.5f, Game.<List<Sprite>>get(board, "mItems").get(0).getRed(), 0);
		// OK is inert while the result shows; its check hides it; a second tap pays nothing.
		game.tap(Game.get(board, "mYes"));
		assertSame(board, game.childScene());
		game.tap(result.checkBtn);
		assertFalse(result.isVisible());
		// A second tap on a collected slot shows no result and pays nothing.
		tapSlot(game, 1);
		assertFalse(result.isVisible());
		assertEquals(gold + 100, Globals.Gold);

		game.tap(Game.get(board, "mYes"));
		game.settle();
		assertSame(Globals.Tutorial, game.childScene());
		assertTrue(Globals.FeaturedAdShownThisSession);
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void evenDayGivesTheItemAndAPastSlotIsMissed() {
		final Game game = home(2);
		final int gold = Globals.Gold;
		final int owned = Globals.OwnItems.size();
		tapSlot(game, 1);
		assertTrue(result.isVisible());
		// On day 2, day 1 is past and unclaimed. Its text is the missed string followed by "1",
		// and nothing is recorded or spent.
		assertTrue(text().startsWith(game.activity.getString(R.string.missedday_1) + "1"));
		assertEquals(0, Globals.BonusCollected[0]);
		assertTrue(Globals.DailyBonusAvailable);
		game.tap(result.checkBtn);
		// Day 3 is ahead of day 2, so tapping it shows nothing.
		tapSlot(game, 3);
		assertFalse(result.isVisible());

		tapSlot(game, 2);
		assertEquals(gold, Globals.Gold);
		assertEquals(owned + 1, Globals.OwnItems.size());
		// The day-2 item is appended last to OwnItems as a Point of the earring group id and 11.
		assertEquals(new Point(Configuration.ITEMGROUPS.EARRING.mId, 11), Globals.OwnItems.getLast());
		assertEquals(1, Globals.BonusCollected[1]);
		assertFalse(Globals.DailyBonusAvailable);
		assertTrue(text().startsWith(game.activity.getString(R.string.congrats)));
	}
}
