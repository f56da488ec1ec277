package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app rater from the start screen's rate button (Go opens the store page, No thanks
 * closes) and automatically when changeGoldAndExp carries Exp across 4000, 8000 or 12000.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
	private static void tap(final Game game, final String pItem) {
		game.tap(Game.get(Globals.AppRaterPopUp, pItem));
	}

	@Test
	public void rateButtonOpensTheRaterGoSendsTheMarketIntentNoThanksCloses() {
		final Game game = Game.launchPastLogin();
		assertNull(game.childScene());
		game.tap(290, 30); // the rate button at (260,10), scaled 0.9
		assertSame(Globals.AppRaterPopUp, game.childScene());
		tap(game, "mNo");
		assertNull(game.childScene());
		assertNull(shadowOf(game.activity).getNextStartedActivity());

		game.tap(290, 30);
		tap(game, "mYes");
		assertNull(game.childScene());
		final Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.dalmevia.google.topModelSportsEdition", intent.getDataString());
		assertEquals("mStartScene", game.sceneName());

		// without an app store, Go still closes the rater
		shadowOf(game.activity.getApplication()).checkActivities(true);
		game.tap(290, 30);
		tap(game, "mYes");
		assertNull(game.childScene());
	}

	@Test
	public void expCrossingARaterMarkOpensTheRater() {
		final Game game = Game.launchPastLogin();
		assertNull(game.childScene());
		Globals.Level = 6;
		Globals.Exp = 3990;
		Globals.changeGoldAndExp(0, 20);
		assertSame(Globals.AppRaterPopUp, game.childScene());
		game.scene().clearChildScene();

		Globals.changeGoldAndExp(0, 100); // 4010 to 4110 crosses nothing
		assertNull(game.childScene());
		Globals.Exp = 7999;
		Globals.changeGoldAndExp(0, 5000); // 8000 and 12000 at once
		assertSame(Globals.AppRaterPopUp, game.childScene());
		tap(game, "mNo");
		assertNull(game.childScene());
	}
}
