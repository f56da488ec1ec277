package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmevia.google.topModelSportsEdition.MainScenes.SpaScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import java.util.Collections;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The spa's timer rules: adjustTimer's branches when the game restarts with a saved spa state
 * (mask running, mask done with the window open, window passed, nothing running), each timer
 * registered at most once, and the 1 s handlers ticking on the engine in any scene.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaTimerRulesTest {
	@Test
	public void adjustTimerAfterARestart() {
		Game game = Game.launch();

		// Mask running, 100 s in: the rest of the 600 s, ticking on the start scene.
		game = restart(game, true, false, 100);
		assertTrue(Globals.TimerRunning);
		assertLeft(600, Globals.TimerCounter);
		assertEquals(1, count(game, spa(game).maskTimerHandler));
		assertEquals(0, count(game, spa(game).maskExpiryTimerHandler));
		final int left = Globals.TimerCounter;
		game.run(2.05);
		assertEquals(left - 2, Globals.TimerCounter);

		// A counter of 0 (adjustTimer at exactly 600 s): the next tick opens the window.
		Globals.TimerCounter = 0;
		game.run(1.05);
		assertFalse(Globals.TimerRunning);
		assertTrue(Globals.ExpiryTimerRunning);
		assertEquals(300, Globals.ExpiryTimerCounter);
		assertEquals(0, count(game, spa(game).maskTimerHandler));
		assertEquals(1, count(game, spa(game).maskExpiryTimerHandler));

		// Mask done while away (700 s): the window is open with the rest of its 300 s.
		game = restart(game, true, false, 700);
		assertFalse(Globals.TimerRunning);
		assertTrue(Globals.ExpiryTimerRunning);
		assertLeft(900, Globals.ExpiryTimerCounter);
		assertEquals(0, count(game, spa(game).maskTimerHandler));
		assertEquals(1, count(game, spa(game).maskExpiryTimerHandler));

		// Saved with the window open, back at 850 s; at 1 left, the tick expires it.
		game = restart(game, false, true, 850);
		assertLeft(900, Globals.ExpiryTimerCounter);
		assertEquals(1, count(game, spa(game).maskExpiryTimerHandler));
		Globals.ExpiryTimerCounter = 1;
		game.run(1.05);
		assertFalse(Globals.ExpiryTimerRunning);
		assertTrue(Globals.ExpiryTimerExpired);
		assertEquals(300, Globals.ExpiryTimerCounter);
		assertEquals(0, count(game, spa(game).maskExpiryTimerHandler));

		// The window passed while away, from either saved state.
		game = restart(game, true, false, 950);
		assertFalse(Globals.TimerRunning || Globals.ExpiryTimerRunning);
		assertTrue(Globals.ExpiryTimerExpired);
		game = restart(game, false, true, 950);
		assertFalse(Globals.ExpiryTimerRunning);
		assertTrue(Globals.ExpiryTimerExpired);
		assertEquals(300, Globals.ExpiryTimerCounter);
		assertEquals(0, count(game, spa(game).maskTimerHandler) + count(game, spa(game).maskExpiryTimerHandler));

		// Nothing running: nothing registered, nothing changed.
		game = restart(game, false, false, 5000);
		assertFalse(Globals.TimerRunning || Globals.ExpiryTimerRunning || Globals.ExpiryTimerExpired);
		assertEquals(600, Globals.TimerCounter);
		assertEquals(0, count(game, spa(game).maskTimerHandler) + count(game, spa(game).maskExpiryTimerHandler));

		// Pauses and resumes in the middle register the running timer once.
		game = restart(game, true, false, 10);
		game.controller.pause();
		assertEquals(0, count(game, spa(game).maskTimerHandler));
		game.controller.resume();
		game.controller.pause();
		game.controller.resume();
		assertEquals(1, count(game, spa(game).maskTimerHandler));
	}

	/** Seconds elapsed when the state was saved, and when the relaunch was done. */
	private static long savedAt, launchedAt;

	/** A counter that adjustTimer set to end - elapsed, then the launch's second ticked at most once. */
	private static void assertLeft(final int end, final int counter) {
		assertTrue(counter + " left", counter >= end - launchedAt - 1 && counter <= end - savedAt);
	}

	/** Saves the given spa state through onPause, ends the app and launches it again. */
	private static Game restart(final Game game, final boolean mask, final boolean window, final int elapsed) {
		Globals.TimerRunning = mask;
		Globals.ExpiryTimerRunning = window;
		Globals.ExpiryTimerExpired = false;
		Globals.TimerCounter = 600;
		Globals.ExpiryTimerCounter = 300;
		Globals.StartTimeInMilli = System.currentTimeMillis() - elapsed * 1000L;
		game.controller.pause().stop().destroy();
		savedAt = elapsed;
		Globals.TimerRunning = Globals.ExpiryTimerRunning = !mask;
		final Game again = Game.launch();
		launchedAt = Globals.checkSecondsElapsed();
		return again;
	}

	private static SpaScene spa(final Game game) {
		return Game.get(game.activity, "mSpaScene");
	}

	private static int count(final Game game, final IUpdateHandler handler) {
		final List<IUpdateHandler> list = Game.get(game.engine(), "mUpdateHandlers");
		return Collections.frequency(list, handler);
	}
}
