/*
 * Each test starts from a player who never logged in, launches to the start scene and answers the
 * first-login popup. It then checks the gold, the completed flag and the latest toast. answer also
 * checks that the popup is the child scene before the tap and that no child scene remains after
 * it.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dalmevia.google.topModelSportsEdition.Integration.FacebookIntegration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Facebook first-login popup at preload: Go, No thanks, and no network. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
	/**
	 * Globals is static and shared across tests, so the flag is cleared before each one to make
	 * the popup appear at launch.
	 */
	@Before
	public void neverLoggedIn() {
		Globals.FirstFacebookLoginCompleted = false;
	}

	private static void answer(final Game game, final String pItem) {
		assertSame(Globals.FirstFacebookLoginPopUp, game.childScene());
		game.tap(Game.get(Globals.FirstFacebookLoginPopUp, pItem));
		game.settle();
		assertNull(game.childScene());
	}

	@Test
	public void goLogsInPaysFiveHundredOnceAndIsSaved() {
		Game game = Game.launch();
		assertEquals("mStartScene", game.sceneName());
		final int gold = Globals.Gold;
		answer(game, "mYes");
		assertEquals(game.activity.getString(R.string.fblogin), ShadowToast.getTextOfLatestToast());
		assertEquals(gold + 500, Globals.Gold);
		assertTrue(Globals.FirstFacebookLoginCompleted);
		// The activity is paused and stopped before SharedPreferences is read, so the check covers
		// what the lifecycle saved, not just the value in Globals.
		game.controller.pause().stop();
		assertTrue(game.activity.getSharedPreferences("TopModel", Context.MODE_PRIVATE)
				.getBoolean("FirstFacebookLoginCompleted", false));
		// Destroyed so the next launch builds a new activity that starts from the saved state.
		game.controller.destroy();

		// After a restart the popup stays away and no second bonus comes.
		game = Game.launch();
		// With the flag saved as true, the popup does not return, and the gold shows no second
		// 500.
		assertNull(game.childScene());
		assertEquals(gold + 500, Globals.Gold);
		assertTrue(Globals.FirstFacebookLoginCompleted);
	}

	@Test
	public void noThanksAddsNothing() {
		final Game game = Game.launch();
		final int gold = Globals.Gold;
		answer(game, "mNo");
		assertEquals(gold, Globals.Gold);
		assertFalse(Globals.FirstFacebookLoginCompleted);
		// No thanks leaves no Facebook action pending.
		assertEquals(FacebookIntegration.NO_ACTION, FacebookIntegration.CURRENT_FACEBOOK_ACTION);
	}

	@Test
	public void goWithoutNetworkShowsTheNoNetworkToast() {
		final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network is set before launch, so the game starts with HasInternetConnection
		// false.
		shadowOf(cm).setActiveNetworkInfo(null);
		final Game game = Game.launch();
		assertFalse(Globals.HasInternetConnection);
		final int gold = Globals.Gold;
		answer(game, "mYes");
		assertEquals(game.activity.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
		assertEquals(gold, Globals.Gold);
		assertFalse(Globals.FirstFacebookLoginCompleted);
	}
}
