/*
 * Exercises the offers plugin through the game's buy-points menu and, in the second test, by
 * editing the plugin's envars JSON. The first test follows one offer from the Hub's add-coin
 * button to the two-item picker and the wall dialog. After the wall closes it checks the gold, the
 * toast, the Hub text and the message popup. The two static helpers walk an Android view tree
 * depth-first, and the other tests use them to inspect takeover dialogs.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import galnofen.android.core.Galnofen;
import galnofen.android.core.plugin.PluginContext;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.plugins.OffersPlugin;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The offers and their credits: "earn free points" in the buy-points menu shows the offers (a picker of
 * the two offer walls) and pauses the music; completing an offer in the takeover and dismissing it
 * brings the credits message: gold with the Hub animation, the earnedpoints toast and the popup with
 * the reason. Envars without messages or offering items.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

	@Test
	public void completedOfferBringsItsPointsAfterTheWallCloses() {
		final Game game = Game.launchHome();
		assertEquals("mHomeScene", game.sceneName());
		assertNull(game.childScene());
		game.tap(Game.get(Globals.Hub, "addcoin"));
		game.run(0.5);
		final Sprite tile = Game.get(Globals.BuyPointMenu, "mEarnFreePointsSprite");
		// Checks that the earn-free-points tile is a child of the menu's background sprite before
		// it is tapped.
		assertSame(Game.get(Globals.BuyPointMenu, "mBackground"), tile.getParent());
		assertTrue(Globals.BackgroundMusic.isPlaying());

		game.tap(tile);
		game.run(0.2);
		assertFalse(Globals.BackgroundMusic.isPlaying());
		final AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Get free points", shadowOf(picker).getTitle().toString());
		assertEquals(2, picker.getListView().getCount());
		shadowOf(picker).clickOnItem(0);
		game.run(0.2);

		final Dialog wall = ShadowDialog.getLatestDialog();
		assertTrue(wall.isShowing());
		assertTrue(texts(wall.getWindow().getDecorView()).contains("Offer wall"));
		// Gold is read just before Complete, so the later check measures only this offer's 50
		// points.
		final int gold = Globals.Gold;
		button(wall.getWindow().getDecorView(), "Complete").performClick();
		// Settled twice, because the assertions below need both the wall's close and the credits
		// to have been handled.
		game.settle();
		game.settle();

		assertFalse(wall.isShowing());
		assertEquals(gold + 50, Globals.Gold);
		final String earned1 = game.activity.getString(R.string.earnedpoints_1);
		final String earned2 = game.activity.getString(R.string.earnedpoints_2);
		assertTrue(ShadowToast.showedToast(earned1 + " 50 " + earned2));
		assertEquals("+50", ((ChangeableText) Game.get(Globals.Hub, "mGoldText")).getText().toString());
		assertSame(Globals.GalnofenMsgPopUp, game.childScene());
		// The popup title puts the reason line first, then the same two strings with no spaces
		// around 50, unlike the toast text, which has a space on each side of 50.
		assertEquals("Offer completed\n" + earned1 + 50 + earned2,
				((ChangeableText) Game.get(Globals.GalnofenMsgPopUp, "mTitle")).getText());
	}

	@Test
	public void offersWithoutMessagesOrItems() throws Exception {
		final Game game = Game.launchHome();
		final OffersPlugin offers = Game.<PluginManager>get(Galnofen.INSTANCE, "pluginManager")
				.getPlugins(OffersPlugin.class).get(0);
		// Keys are removed from this JSON object below. The assertions after each removal show the
		// effect on the picker title and on the plugin's availability.
		final JSONObject envars = ((PluginContext) Game.get(offers, "pluginContext")).getEnvars().getJson("offers");
		// without a messages object the picker still shows, under the default title
		envars.remove("messages");
		game.tap(Game.get(Globals.Hub, "addcoin"));
		game.run(0.5);
		game.tap(Game.get(Globals.BuyPointMenu, "mEarnFreePointsSprite"));
		game.run(0.2);
		final AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("title", shadowOf(picker).getTitle().toString());
		assertEquals(2, picker.getListView().getCount());
		// without offering items there are none
		envars.remove("offeringItems");
		assertFalse(offers.isAvailable(null));
		assertEquals(0, offers.getOffers().getJSONArray("offeringItems").length());
	}

	/**
	 * Concatenates the text of every TextView under pView, depth-first in child order, each
	 * followed by a bar. Buttons count because they are TextViews. A view that is neither a
	 * TextView nor a ViewGroup gives an empty string, so a dialog with a title and one Close
	 * button yields "More apps|Close|".
	 */
	static String texts(final View pView) {
		if (pView instanceof TextView) {
			return ((TextView) pView).getText() + "|";
		}
		final StringBuilder out = new StringBuilder();
		// The instanceof test sits in the loop condition, so a leaf view that is not a ViewGroup
		// ends after zero iterations.
		for (int i = 0; pView instanceof ViewGroup && i < ((ViewGroup) pView).getChildCount(); i++) {
			out.append(texts(((ViewGroup) pView).getChildAt(i)));
		}
		return out.toString();
	}

	/**
	 * Returns the first Button, depth-first in child order, whose text equals pText exactly, or
	 * null when none matches. A caller's performClick on that null result throws
	 * NullPointerException.
	 */
	static Button button(final View pView, final String pText) {
		if (pView instanceof Button && pText.equals(((Button) pView).getText().toString())) {
			return (Button) pView;
		}
		for (int i = 0; pView instanceof ViewGroup && i < ((ViewGroup) pView).getChildCount(); i++) {
			final Button found = button(((ViewGroup) pView).getChildAt(i), pText);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
