/*
 * Launches the game once on a fresh install and checks the splash toast, the preload and the start
 * scene. A first play has no saved date, so the daily job gives 50 energy, 1 token, day 1 and the
 * bonus.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launch: splash, preload of every scene, the start scene, and a first play's daily job. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstLaunchShowsTheStartSceneAfterTheDailyJob() {
		final Game game = Game.launch();
		assertEquals("mStartScene", game.sceneName());
		assertTrue(Game.get(game.activity, "loaded"));
		assertTrue(Game.get(game.activity, "mPreloaded"));
		assertTrue(game.engine().isRunning());
		assertTrue(Globals.IsFirstTimePlay);
		assertEquals(50, Globals.Energy);
		assertEquals(1, Globals.Tokens);
		assertEquals(1, Globals.Day);
		assertTrue(Globals.DailyBonusAvailable);
		// The splash shows its text as a toast before the preload.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Loading TopModels"));
	}
}
