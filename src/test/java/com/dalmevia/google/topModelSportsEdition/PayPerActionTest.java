/*
 * Drives the game through jobs, the level-2 popup and the photo studio, then checks the keys in
 * StubPpaPlugin.keys and the events in StubAnalyticsPlugin.events. Those lists may be filled later
 * than the tap that causes each entry, so arrives polls them instead of checking once. The second
 * test sets an old first-play hour, shuts the game down and launches it again.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.agency;

import galnofen.android.stubs.StubAnalyticsPlugin;
import galnofen.android.stubs.StubPpaPlugin;

import java.util.List;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pay per action: the first modelling job, reaching level 2, a Facebook photo share and playing
 * on the next day reach the pay-per-action stand-in; LevelLog and PurchaseLog (the level gift) reach the analytics stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPerActionTest {

	/**
	 * Polls up to 40 times, 50 ms apart, so it waits about 2 seconds at most before a final check.
	 * It returns at once when the entry is already there, and an interrupt becomes an unchecked
	 * exception.
	 */
	private static boolean arrives(final List<String> pList, final String pEntry) {
		for (int i = 0; i < 40 && !pList.contains(pEntry); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return pList.contains(pEntry);
	}

	private static long count(final String pPrefix) {
		// Counts events by prefix. The trailing space in "PurchaseLog " keeps longer names that
		// merely start with PurchaseLog from being counted.
		return StubAnalyticsPlugin.events.stream().filter(e -> e.startsWith(pPrefix)).count();
	}

	@Test
	public void jobsLevelAndShareReachTheTrackers() {
		final Game game = Game.launchHome();
		assertEquals("mHomeScene", game.sceneName());
		assertNull(game.childScene());
		game.tap(275, 380); // the home jobs icon
		assertEquals("mJobScene", game.sceneName());
		final List<JobBoardItemContainer> rows = Game.get(Globals.JobScene.mJobBoard, "mUIItems");
		game.tap(rows.get(0).mDoButton);
		assertTrue(arrives(StubPpaPlugin.keys, "finish_first_modeling_job"));
		// Nine more taps make ten jobs in all, which the level check below expects to reach level
		// 2.
		for (int i = 1; i < 10; i++) {
			game.tap(rows.get(0).mDoButton);
		}
		assertEquals(2, Globals.Level);
		assertTrue(arrives(StubPpaPlugin.keys, "reach_level_2"));
		assertTrue(arrives(StubAnalyticsPlugin.events, "LevelLog {Level=2}"));

		final long purchases = count("PurchaseLog ");
		game.tap(Game.get(Globals.LevelUpPopUp, "mYes"));
		game.settle();
		assertEquals(purchases + 1, count("PurchaseLog "));
		// The Facebook login popup may follow the level-up one, so it is declined only when it is
		// the current child scene.
		if (game.childScene() == Globals.FirstFacebookLoginPopUp) {
			game.tap(Game.get(Globals.FirstFacebookLoginPopUp, "mNo"));
		}
		game.tap(23, 52); // the job board's exit
		assertEquals("mHomeScene", game.sceneName());

		assertTrue(!StubPpaPlugin.keys.contains("share_on_facebook"));
		Globals.FirstFacebookLoginCompleted = true;
		final TextureRegion cam = ((TexturePackTextureRegionLibrary) Game
				.get(Globals.HomeScene, "mAgencySpritesheetTexturePackTextureRegionLibrary")).get(agency.CAMERAICON_ID);
		game.tap(275 + cam.getWidth() / 18f, 38 + cam.getHeight() / 2f);
		assertEquals("mPhotoScene", game.sceneName());
		final TextureRegion fb = ((TexturePackTextureRegionLibrary) Game
				.get(Game.get(game.activity, "mPhotoScene"), "mPhotoLib"))
				.get(com.dalmevia.google.topModelSportsEdition.spritesheets.photo.FACEBOOK_ID);
		game.tap(180 + fb.getWidth() / 2f, 400 + fb.getHeight() / 2f);
		game.run(0.5);
		game.settle();
		assertTrue(arrives(StubPpaPlugin.keys, "share_on_facebook"));
	}

	@Test
	public void playingOnTheNextDayReachesTheTracker() {
		Game game = Game.launch();
		// FirstTimeInHour counts whole hours since the epoch. Thirty hours back is more than a
		// day, so the relaunch falls on a later day.
		Globals.FirstTimeInHour = (int) (System.currentTimeMillis() / 3600000) - 30; // first play 30 hours ago
		// The first game goes through pause, stop and destroy before the second launch.
		game.controller.pause().stop().destroy();
		game = Game.launch();
		assertTrue(arrives(StubPpaPlugin.keys, "play_next_day"));
	}
}
