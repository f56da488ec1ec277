/*
 * Launches the game, runs it briefly and prints what a player would see to standard output. That
 * is the scene name, the child popup's class, the main Globals counters, the latest toast and the
 * class of any showing dialog. It asserts nothing, so it fails only when launch or run throws.
 */
package com.dalmevia.google.topModelSportsEdition;

import android.app.Dialog;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's start (README): launches the game under Robolectric and prints what a player sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		final Game game = Game.launch();
		game.run(2);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("Scene: " + game.sceneName());
		System.out.println("Popup over it: " + (game.childScene() == null ? "none" : game.childScene().getClass().getSimpleName()));
		System.out.println("Gold " + Globals.Gold + ", Energy " + Globals.Energy + ", Level " + Globals.Level
				+ ", Exp " + Globals.Exp + ", Tokens " + Globals.Tokens + ", Day " + Globals.Day);
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// A dialog that was shown and later dismissed is reported as none.
		System.out.println("Dialog: " + (dialog == null || !dialog.isShowing() ? "none" : dialog.getClass().getSimpleName()));
	}
}
