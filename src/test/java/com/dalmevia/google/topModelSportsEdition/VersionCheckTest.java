/*
 * Each test sets the version JSON that StubApiTransport answers checkAppVersion with, launches the
 * game and reads the newest AlertDialog through Robolectric shadows. The new-version test presses
 * Update and checks the started intent. The critical test presses Close and checks that the
 * activity finishes. Galnofen.INSTANCE is cleared before each test so no SDK instance carries over
 * from an earlier test, and the version is reset to update "none" afterwards so tests run later
 * see no update.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import galnofen.android.core.Galnofen;
import galnofen.android.stubs.StubApiTransport;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The version check: at launch VersionPlugin asks the server stand-in and shows its dialog when
 * an update is offered. Update opens the store URL (ACTION_VIEW); a critical update can't be
 * cancelled and Close finishes the game.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
	private static final String URL = "market://details?id=com.dalmevia.google.topModelSportsEdition";

	@Before
	public void freshProcess() {
		Galnofen.INSTANCE = null;
	}

	@After
	public void noUpdate() {
		StubApiTransport.version = new JSONObject(Map.of("update", "none"));
	}

	/**
	 * Game is handed back through a one-slot array because the method already returns the dialog.
	 * settle() lets the launch finish before the latest dialog is read, and both callers rely on
	 * its title check.
	 */
	private AlertDialog launchWith(final String pUpdate, final Game[] pGame) {
		StubApiTransport.version = new JSONObject(Map.of("update", pUpdate, "url", URL));
		pGame[0] = Game.launch();
		pGame[0].settle();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Update available", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void newVersionUpdateOpensTheStorePage() {
		final Game[] game = new Game[1];
		final AlertDialog dialog = launchWith("new", game);
		assertEquals("A new version of the game is available.", shadowOf(dialog).getMessage().toString());
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The positive button is Update, and run(0.2) lets the click take effect before the
		// activity's next started intent is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game[0].run(0.2);
		final Intent intent = shadowOf(game[0].activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(URL, intent.getDataString());
		assertFalse(game[0].activity.isFinishing());
	}

	@Test
	public void criticalVersionCanOnlyUpdateOrCloseTheGame() {
		final Game[] game = new Game[1];
		final AlertDialog dialog = launchWith("critical", game);
		assertEquals("This version is no longer supported. Please update.", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		// On a critical update the negative button is Close, so no activity may start and the
		// activity must be finishing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game[0].run(0.2);
		assertNull(shadowOf(game[0].activity).getNextStartedActivity());
		assertTrue(game[0].activity.isFinishing());
	}
}
