package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmevia.google.topModelSportsEdition.MainScenes.StreetScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Street navigation: the home exit sprite leads to the street, the street scrolls sideways
 * within its bounds, tapping a shop toggles its Go button and ShopVisited, and Go opens each place.
 * Its static helpers walk the other street/shop/quest tests to where they start.
 */
@RunWith(RobolectricTestRunner.class)
public class StreetTest {

	/** Game.launchHome, then the home exit sprite to the street. */
	static Game toStreet() {
		final Game game = Game.launchHome();
		assertEquals("mHomeScene", game.sceneName());
		tapHomeExit(game);
		assertEquals("mStreetScene", game.sceneName());
		return game;
	}

	/** The home exit sprite, at (-7,22). */
	static void tapHomeExit(final Game game) {
		for (final IEntity child : game.scene().getChildren()) {
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == Globals.commonUI.get(CommonUI.OUT_ID)) {
				game.tap((Sprite) child);
				return;
			}
		}
		throw new AssertionError("no exit sprite");
	}

	static StreetShop shop(final Game game, final int pNum) {
		return (StreetShop) ((StreetScene) Game.get(game.activity, "mStreetScene")).mUIItems.get(pNum);
	}

	/** Drags the street (on the floor, below the shops) until shop n stands mid-screen, then taps it. */
	static void tapShop(final Game game, final int pNum) {
		final StreetShop shop = shop(game, pNum);
		for (int i = 0; i < 10 && Math.abs(Game.sceneCenter(shop)[0] - 160) > 60; i++) {
			final float shift = Math.max(-200, Math.min(200, 160 - Game.sceneCenter(shop)[0]));
			game.drag(160 - shift / 2, 400, 160 + shift / 2, 400);
		}
		final float[] center = Game.sceneCenter(shop);
		// up and left of the middle: clear of the Go button and of the mailbox before the agency
		game.tap(center[0] - 50, center[1] - 90);
	}

	/** From the street: taps shop n and its Go button. */
	static void enterShop(final Game game, final int pNum) {
		tapShop(game, pNum);
		game.tap(shop(game, pNum).mGoButton);
	}

	@Test
	public void streetScrollsTogglesShopsAndGoOpensEachPlace() {
		final Game game = toStreet();
		final StreetScene street = Game.get(game.activity, "mStreetScene");
		final List<Sprite> items = street.mUIItems;
		assertEquals(0, Globals.ShopVisited);
		assertTrue(Globals.Girl.getParent() == game.scene());
		assertEquals(95, Globals.Girl.getX(), 0.01);
		assertEquals(270, Globals.Girl.getY(), 0.01);

		// sideways scroll, the mailbox moving along; bounded at both ends
		final float mailX = ((IEntity) Game.get(street, "mailbox")).getX();
		game.drag(260, 400, 60, 400);
		assertEquals(-200, items.get(0).getX(), 0.5);
		assertEquals(mailX - 200, ((IEntity) Game.get(street, "mailbox")).getX(), 0.5);
		for (int i = 0; i < 10; i++) {
			game.drag(300, 400, 20, 400);
		}
		final Sprite right = items.get(items.size() - 1);
		assertEquals(320, right.getX() + right.getWidth(), 0.5);
		for (int i = 0; i < 10; i++) {
			game.drag(20, 400, 300, 400);
		}
		assertEquals(0, items.get(0).getX(), 0.5);

		// a shop tap shows its Go button; a second tap hides it; another shop takes the button over
		tapShop(game, 2);
		assertEquals(2, Globals.ShopVisited);
		assertTrue(shop(game, 2).mGoButton.isVisible());
		tapShop(game, 2);
		assertEquals(0, Globals.ShopVisited);
		assertFalse(shop(game, 2).mGoButton.isVisible());
		tapShop(game, 2);
		tapShop(game, 3);
		assertEquals(3, Globals.ShopVisited);
		assertFalse(shop(game, 2).mGoButton.isVisible());
		assertTrue(shop(game, 3).mGoButton.isVisible());

		// Go opens each place; shops lead back to the street, the others home (then the exit sprite)
		final String[] scenes = { null, null, "mFashionScene", "mSalonScene", "mJewelScene", "mBeautyScene",
				"mHomeScene", "mCafeScene", "mSpaScene" };
		for (int n = 2; n <= 8; n++) {
			enterShop(game, n);
			assertEquals(scenes[n], game.sceneName());
			assertEquals(n, Globals.ShopVisited);
			if (n != 6) { // Back at home would ask to quit
				game.activity.onBackPressed();
				game.run(0.2);
			}
			if (!"mStreetScene".equals(game.sceneName())) {
				assertEquals("mHomeScene", game.sceneName());
				tapHomeExit(game);
			}
			assertEquals("mStreetScene", game.sceneName());
			assertEquals(0, Globals.ShopVisited);
		}
		assertTrue(Globals.spaVisited);
	}
}
