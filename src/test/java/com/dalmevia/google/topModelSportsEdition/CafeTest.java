package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dalmevia.google.topModelSportsEdition.MainScenes.CafeScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cafe, reached from the street's shop 7. Coffee, sandwich and pasta trade 10/90/400
 * gold for +1/+10/+50 energy up to FinalEnergy; unaffordable buttons are greyed and inactive;
 * full energy shows EnergyFullPopUp; exit goes to the street.
 */
@RunWith(RobolectricTestRunner.class)
public class CafeTest {
	private static Sprite buy(final CafeScene pCafe, final String pItem) {
		return ((CafeItemSprite) Game.get(pCafe, pItem)).mBuyButton;
	}

	@Test
	public void cafeTradesGoldForEnergyUpToTheCap() {
		final Game game = JobBoardTest.home(1, 0, 500);
		Globals.FinalEnergy = 50;
		game.tap(23, 52); // home exit
		assertEquals("mStreetScene", game.sceneName());
		final StreetShop shop = Game.get(Globals.StreetScene, "cafe");
		final float x = Game.sceneCenter(shop)[0];
		game.drag(300, 300, 300 - (x - 160), 300);
		game.tap(shop);
		assertEquals(7, Globals.ShopVisited);
		game.tap(shop.mGoButton);
		assertEquals("mCafeScene", game.sceneName());
		final CafeScene cafe = Game.get(game.activity, "mCafeScene");

		game.tap(buy(cafe, "pasta"));
		assertEquals(50, Globals.Energy);
		assertEquals(100, Globals.Gold);
		// Pasta is now unaffordable: greyed, and a tap does nothing.
		assertEquals(0.3f, buy(cafe, "pasta").getRed(), 0.001f);
		game.tap(buy(cafe, "pasta"));
		assertEquals(100, Globals.Gold);
		assertNull(game.childScene());

		// At full energy an affordable item shows EnergyFullPopUp and costs nothing.
		game.tap(buy(cafe, "coffee"));
		assertSame(cafe.mEnergyFullPopUp, game.childScene());
		assertEquals(100, Globals.Gold);
		game.tap(Game.get(cafe.mEnergyFullPopUp, "mCancel"));
		assertNull(game.childScene());

		Globals.Energy = 45;
		game.tap(buy(cafe, "coffee"));
		assertEquals(46, Globals.Energy);
		assertEquals(90, Globals.Gold);
		game.tap(buy(cafe, "sandwich"));
		assertEquals(50, Globals.Energy); // 46 + 10, capped
		assertEquals(0, Globals.Gold);
		assertEquals(0.3f, buy(cafe, "coffee").getRed(), 0.001f);

		game.tap(23, 52); // cafe exit
		assertEquals("mStreetScene", game.sceneName());
	}
}
