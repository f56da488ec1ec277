/*
 * Clears the active network in Robolectric's connectivity shadow before launch, so the game starts
 * with HasInternetConnection false, and then taps the three galnofen entry points. Toasts are
 * reset before each tap, so showedToast proves that this tap made its own nonetwork toast. The
 * final check that no dialog was ever recorded covers all three taps.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Without a network: "earn free points", more apps and customer support each show
 * the nonetwork toast and open nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

	@Test
	public void offersMoreAppsAndSupportShowTheNoNetworkToast() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		final Game game = Game.launchHome();
		assertEquals("mHomeScene", game.sceneName());
		assertNull(game.childScene());
		assertFalse(Globals.HasInternetConnection);
		final String nonetwork = game.activity.getString(R.string.nonetwork);

		game.tap(Game.get(Globals.Hub, "addcoin"));
		game.run(0.5);
		ShadowToast.reset();
		game.tap(Game.get(Globals.BuyPointMenu, "mEarnFreePointsSprite"));
		game.run(0.2);
		assertTrue(ShadowToast.showedToast(nonetwork));
		// The music is still playing, unlike in the online path, where the same tap pauses it.
		assertTrue(Globals.BackgroundMusic.isPlaying());
		// Back closes the buy-points menu so that streetButtons can tap home's exit sprite.
		game.tap(Game.get(Globals.BuyPointMenu, "mBackSprite"));

		final Sprite[] buttons = MoreAppsSupportTest.streetButtons(game);
		for (final Sprite button : buttons) {
			ShadowToast.reset();
			game.tap(button);
			game.run(0.2);
			assertTrue(ShadowToast.showedToast(nonetwork));
		}
		assertEquals(null, ShadowDialog.getLatestDialog());
	}
}
