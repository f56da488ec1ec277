package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Menu;

import com.dalmevia.google.topModelSportsEdition.MainScenes.SpaScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The Back key, exit and options menu: Back on the start or home scene asks to exit (No
 * restarts the engine), elsewhere it goes home; the menu holds only "Quit Game", whose dialog's
 * Yes saves, unregisters the spa timers and finishes; the search key is swallowed.
 */
@RunWith(RobolectricTestRunner.class)
public class BackExitTest {
	@Test
	public void backExitDialogAndQuitMenu() {
		final Game game = Game.launchPastLogin();
		Game.skipHomePopups();

		// Start: the dialog, the engine stopped; No starts it again.
		AlertDialog dialog = back(game);
		assertFalse(game.engine().isRunning());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.run(0.1);
		assertFalse(dialog.isShowing());
		assertTrue(game.engine().isRunning());
		assertEquals("mStartScene", game.sceneName());

		// Home: the same dialog. The lucky draw (any other scene): Back goes home.
		game.tapStart();
		assertEquals("mHomeScene", game.sceneName());
		back(game).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.run(0.1);
		game.tap(240, 60);
		assertEquals("mLuckyDrawScene", game.sceneName());
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		game.activity.onBackPressed();
		assertEquals("mHomeScene", game.sceneName());
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

		// The options menu: only "Quit Game", which opens the dialog; Yes saves and finishes.
		final Menu menu = new RoboMenu(game.activity);
		game.activity.onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());
		assertEquals("Quit Game", menu.getItem(0).getTitle().toString());
		final SpaScene spa = Game.get(game.activity, "mSpaScene");
		Globals.TimerRunning = true;
		Globals.StartTimeInMilli = System.currentTimeMillis();
		game.activity.adjustTimer();
		Globals.Gold = 4321;
		assertTrue(shadowOf(game.activity).clickMenuItem(menu.getItem(0).getItemId()));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, dialog);
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.run(0.1);
		assertTrue(game.activity.isFinishing());
		assertEquals(4321, game.activity.getSharedPreferences("TopModel", Context.MODE_PRIVATE).getInt("Gold", 0));
		final java.util.List<?> handlers = Game.get(game.engine(), "mUpdateHandlers");
		assertFalse(handlers.contains(spa.maskTimerHandler));

		assertTrue(game.activity.onSearchRequested());
	}

	private static AlertDialog back(final Game game) {
		final AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
		game.activity.onBackPressed();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(old, dialog);
		assertTrue(dialog.isShowing());
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		return dialog;
	}
}
