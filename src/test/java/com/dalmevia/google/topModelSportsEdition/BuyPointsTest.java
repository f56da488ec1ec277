/*
 * Runs the whole buy flow from home: opening the menu, an unpaid pack, a paid pack that raises the
 * gold, the saved preference and the on-screen count, and then closing. StubBillingPlugin.paid is
 * a static flag, so it outlives the test unless it is reset.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import galnofen.android.stubs.StubBillingPlugin;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Buy points. The Hub's add-coin slides BuyPointsMenu in; a pack goes through IapManager to
 * the billing stand-in: unpaid → "Purchase failed.", paid (set here) → the pack's points, the toast
 * and the save; Back closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPointsTest {

	/**
	 * Runs even when an assertion fails, so a paid flag set here never makes later tests'
	 * purchases succeed.
	 */
	@After
	public void unpaid() {
		StubBillingPlugin.paid = false;
	}

	@Test
	public void hubAddCoinOpensTheMenuAndPacksBuyThroughBilling() {
		final Game game = Game.launchHome();
		assertEquals("mHomeScene", game.sceneName());
		assertNull(game.childScene());

		game.tap((Sprite) Game.get(Globals.Hub, "addcoin"));
		assertSame(Globals.BuyPointMenu, game.childScene());
		// Half a second of engine time lets the slide-in finish, so the background rests at x 0.
		game.run(0.5);
		final Sprite background = Game.get(Globals.BuyPointMenu, "mBackground");
		assertEquals(0, background.getX(), 0.01);

		// Kept as the baseline so the checks compare gains, not the absolute gold a launch starts
		// with.
		final int gold = Globals.Gold;
		game.tap((Sprite) Game.get(Globals.BuyPointMenu, "mBuy250PointsSprite"));
		game.settle();
		assertTrue(ShadowToast.showedToast("Purchase failed."));
		assertEquals(gold, Globals.Gold);

		StubBillingPlugin.paid = true;
		game.tap((Sprite) Game.get(Globals.BuyPointMenu, "mBuy1150PointsSprite"));
		game.settle();
		assertTrue(ShadowToast.showedToast("You've purchased 1150 points."));
		assertEquals(gold + 1150, Globals.Gold);
		// A default of -1 makes a missing Gold key fail the check, instead of matching a zero
		// balance.
		assertEquals(gold + 1150, game.activity.getSharedPreferences("TopModel", Context.MODE_PRIVATE).getInt("Gold", -1));
		assertEquals(Integer.toString(gold + 1150),
				((org.anddev.andengine.entity.text.ChangeableText) Game.get(Globals.BuyPointMenu, "mCurrentPointsText")).getText());

		game.tap((Sprite) Game.get(Globals.BuyPointMenu, "mBackSprite"));
		assertNull(game.childScene());
		assertEquals("mHomeScene", game.sceneName());
	}
}
