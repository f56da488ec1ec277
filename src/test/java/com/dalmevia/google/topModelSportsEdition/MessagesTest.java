/*
 * Queues one text message on the API transport before launch, then takes the game past login into
 * home with the tutorial marked done and the daily bonus off, so the first popup is the featured
 * takeover dialog. While that dialog is open no engine child scene appears. Closing it brings the
 * message popup with the queued text as its title, and tapping that popup's Yes removes the child
 * scene again.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import galnofen.android.stubs.StubApiTransport;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A text message pending at the server reaches the player when a takeover (here the
 * featured one on entering home) closes, as GalnofenMsgPopUp; its OK closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Test
	public void textMessageShowsInThePopupAfterTheTakeoverCloses() {
		StubApiTransport.addText("Hello from the agency");
		final Game game = Game.launchPastLogin();
		Globals.finishedTutorial = true;
		// With the daily bonus off, the only child scene expected after the takeover closes is the
		// message popup.
		Globals.DailyBonusAvailable = false;
		game.tapStart();
		assertEquals("mHomeScene", game.sceneName());
		game.run(0.2);

		final Dialog featured = ShadowDialog.getLatestDialog();
		assertTrue(featured.isShowing());
		assertTrue(OffersTest.texts(featured.getWindow().getDecorView()).contains("Featured"));
		// Settling while the dialog is still open shows that the message is held back, since the
		// child scene stays empty until Close is clicked.
		game.settle();
		assertEquals(null, game.childScene());
		OffersTest.button(featured.getWindow().getDecorView(), "Close").performClick();
		game.settle();

		assertFalse(featured.isShowing());
		assertSame(Globals.GalnofenMsgPopUp, game.childScene());
		assertEquals("Hello from the agency", ((ChangeableText) Game.get(Globals.GalnofenMsgPopUp, "mTitle")).getText());
		game.tap(Game.get(Globals.GalnofenMsgPopUp, "mYes"));
		assertEquals(null, game.childScene());
	}
}
