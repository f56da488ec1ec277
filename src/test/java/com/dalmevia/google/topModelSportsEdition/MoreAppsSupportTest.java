/*
 * Walks from home to the street and finds the two galnofen buttons among the street scene's direct
 * children. Each child sprite's texture region is compared by identity with the library's
 * more-apps and send-mail regions. After each tap the game runs briefly so the dialog can appear,
 * and then the test reads the dialog's texts in view order.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.galnofenBtns;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The street's more-apps and customer-support buttons open the galnofen takeovers. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsSupportTest {

	/** From home through the exit sprite to the street; returns the more-apps and customer-support buttons. */
	static Sprite[] streetButtons(final Game game) {
		StreetTest.tapHomeExit(game);
		assertEquals("mStreetScene", game.sceneName());
		// Slot 0 holds the more-apps button and slot 1 the send-mail one. A slot stays null when
		// no child carries that region, and a later match overwrites an earlier one.
		final Sprite[] found = new Sprite[2];
		for (final IEntity child : children(game)) {
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == Globals.galnofenBtnsLib.get(galnofenBtns.ICON_MOREAPPS_ID)) {
				found[0] = (Sprite) child;
			}
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == Globals.galnofenBtnsLib.get(galnofenBtns.ICON_SENDMAIL_ID)) {
				found[1] = (Sprite) child;
			}
		}
		return found;
	}

	private static List<IEntity> children(final Game game) {
		return game.scene().getChildren();
	}

	@Test
	public void streetButtonsOpenMoreAppsAndCustomerSupport() {
		final Game game = Game.launchHome();
		assertEquals("mHomeScene", game.sceneName());
		assertNull(game.childScene());
		final Sprite[] buttons = streetButtons(game);
		assertNotNull(buttons[0]);
		assertNotNull(buttons[1]);

		game.tap(buttons[0]);
		game.run(0.2);
		final Dialog moreApps = ShadowDialog.getLatestDialog();
		assertTrue(moreApps.isShowing());
		// texts joins every TextView depth-first, each followed by a bar, so the dialog must hold
		// exactly these two texts and no others.
		assertEquals("More apps|Close|", OffersTest.texts(moreApps.getWindow().getDecorView()));
		OffersTest.button(moreApps.getWindow().getDecorView(), "Close").performClick();
		game.settle();
		assertFalse(moreApps.isShowing());

		// The second button is tapped only after the first dialog has closed, so getLatestDialog
		// then returns the support dialog.
		game.tap(buttons[1]);
		game.run(0.2);
		final Dialog support = ShadowDialog.getLatestDialog();
		assertTrue(support.isShowing());
		assertEquals("Customer support|Close|", OffersTest.texts(support.getWindow().getDecorView()));
	}
}
