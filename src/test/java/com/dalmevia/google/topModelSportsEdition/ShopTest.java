package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.dalmevia.google.topModelSportsEdition.MainScenes.MakeupScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import java.util.List;
import java.util.Set;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The beauty shop: browse (HUD toggle, categories, scrolling strip, lock order, none
 * tile), try on (alpha slider, none tile), buy, not enough points, required level, and leaving
 * through Done or Back. Its static helpers serve QuestTest too.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/** Street → beauty shop (5) through its Go button, with the given gold and level; only base 2 is owned and worn, no rouge. */
	static Game toBeauty(final int pGold, final int pLevel) {
		final Game game = StreetTest.toStreet();
		Globals.Gold = pGold;
		Globals.Level = pLevel;
		Globals.OwnItems.clear();
		Globals.addItem(Configuration.ITEMGROUPS.BASE.mId, 2);
		Globals.ONBODYITEMS[Configuration.ITEMGROUPS.BASE.mId] = 2;
		Globals.ONBODYITEMS[Configuration.ITEMGROUPS.ROUGE.mId] = -1;
		Globals.ITEMSALPHA[Configuration.ITEMGROUPS.ROUGE.mId] = 1;
		StreetTest.enterShop(game, 5);
		assertEquals("mBeautyScene", game.sceneName());
		assertEquals(5, Globals.ShopVisited);
		return game;
	}

	static MakeupScene shop(final Game game) {
		return Game.get(game.activity, "mBeautyScene");
	}

	static DisplayBoard board(final Game game) {
		return Game.get(shop(game), "mDisplayboard");
	}

	static List<DisplayBoardItemContainer> tiles(final Game game) {
		return Game.get(board(game), "mUIItems");
	}

	/** The tile of an item id (-1: the none tile), dragged into view. */
	static DisplayBoardItemContainer tile(final Game game, final int pItemId) {
		for (final DisplayBoardItemContainer tile : tiles(game)) {
			if (tile.getItemId() == pItemId) {
				for (int i = 0; i < 10 && Math.abs(Game.sceneCenter((RectangularShape) tile.getmItem())[0] - 160) > 120; i++) {
					final float shift = Math.max(-200, Math.min(200, 160 - Game.sceneCenter((RectangularShape) tile.getmItem())[0]));
					game.drag(160 - shift / 2, 420, 160 + shift / 2, 420);
				}
				return tile;
			}
		}
		throw new AssertionError("no tile " + pItemId);
	}

	static void tapItem(final Game game, final int pItemId) {
		game.tap((RectangularShape) tile(game, pItemId).getmItem());
	}

	static void tapCategory(final Game game, final int pIndex) {
		final List<CatagoryItemContainer> icons = Game.get(Game.get(shop(game), "mCatagoryboard"), "mItems");
		game.tap(icons.get(pIndex).mCatagoryItemSprite);
	}

	static int plays(final String pSound) {
		return Game.get(Globals.SoundManager.getSound(pSound), "mPlayCount");
	}

	static void tapMenu(final Game game, final Object pMenu, final String pItem) {
		game.run(0.5); // let its slide-in end
		game.tap(Game.get(pMenu, pItem));
	}

	@Test
	public void browseToggleHudCategoriesScrollAndTryOn() {
		final Game game = toBeauty(300, 1);
		final DisplayBoard board = board(game);
		// the first category, base: owned items show no price, others do; base has no none tile
		assertEquals(0, board.getCurrentCatagory());
		assertEquals(4, tiles(game).size());
		assertFalse(((Sprite) Game.get(tile(game, 2), "mPriceTag")).isVisible());
		assertTrue(((Sprite) Game.get(tile(game, 0), "mPriceTag")).isVisible());

		// a touch on the scene, even on the hidden alpha slider, hides the HUD (items then ignore
		// taps); the next shows it again
		final Sprite slider = Game.get(board, "mSidebar_slider");
		game.tap(Game.sceneCenter(slider)[0], Game.sceneCenter(slider)[1] - 8);
		assertFalse(board.isVisible());
		tapItem(game, 0);
		assertEquals(2, Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.BASE.mId]);
		game.tap(160, 150);
		assertTrue(board.isVisible());

		// the rouge icon loads rouge: a none tile first, then the items, locked ones (level > 1) last
		tapCategory(game, 1);
		assertEquals(1, board.getCurrentCatagory());
		final List<DisplayBoardItemContainer> rouge = tiles(game);
		assertEquals(19, rouge.size());
		assertTrue(rouge.get(0).getmItem() instanceof NoItem);
		boolean locked = false;
		for (int i = 1; i < rouge.size(); i++) {
			assertTrue(rouge.get(i).getLockLevel() >= rouge.get(i - 1).getLockLevel() || i == 1);
			assertTrue(!locked || rouge.get(i).isLocked());
			locked = rouge.get(i).isLocked();
		}
		assertTrue(locked);

		// the strip scrolls, within its bounds
		game.drag(300, 420, 100, 420);
		assertEquals(-200, rouge.get(0).getX(), 0.5);
		for (int i = 0; i < 10; i++) {
			game.drag(300, 420, 20, 420);
		}
		final DisplayBoardItemContainer last = rouge.get(rouge.size() - 1);
		assertEquals(320, last.getX() + last.getWidth(), 0.5);
		for (int i = 0; i < 10; i++) {
			game.drag(20, 420, 300, 420);
		}
		assertEquals(0, rouge.get(0).getX(), 0.5);

		// try on rouge 0: worn for now, buy tag shown, alpha slider shown; the slider sets ITEMSALPHA
		final int colorBar = plays("ColorBar");
		tapItem(game, 0);
		assertEquals(0, Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.ROUGE.mId]);
		assertEquals(-1, Globals.ONBODYITEMS[Configuration.ITEMGROUPS.ROUGE.mId]);
		assertTrue(((Sprite) Game.get(tile(game, 0), "mBuySprite")).isVisible());
		assertTrue(board.getSideBarVisible());
		final float[] sliderCenter = Game.sceneCenter(slider);
		// a finger slides it down in small steps (the shop binds no touch area to its down)
		game.touch(android.view.MotionEvent.ACTION_DOWN, sliderCenter[0], sliderCenter[1]);
		for (float y = sliderCenter[1]; y < 300; y += 4) {
			game.touch(android.view.MotionEvent.ACTION_MOVE, sliderCenter[0], y);
		}
		game.touch(android.view.MotionEvent.ACTION_UP, sliderCenter[0], 270);
		assertEquals(0f, Globals.ITEMSALPHA[Configuration.ITEMGROUPS.ROUGE.mId], 0.001);
		assertEquals(colorBar + 1, plays("ColorBar"));

		// another rouge shows the slider again; the none tile takes the rouge off, unloads its
		// texture and hides the slider, which then takes no touch
		tapItem(game, rouge.get(2).getItemId());
		assertTrue(board.getSideBarVisible());
		final Set<?> loaded = Game.get(game.engine().getTextureManager(), "mTexturesLoaded");
		final Object rougeAtlas = Game.get(Game.<List<?>>get(Globals.Girl, "mItems").get(Configuration.ITEMGROUPS.ROUGE.mId), "mTextureAtlas");
		assertTrue(loaded.contains(rougeAtlas));
		tapItem(game, -1);
		assertEquals(-1, Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.ROUGE.mId]);
		assertFalse(loaded.contains(rougeAtlas));
		assertFalse(board.getSideBarVisible());
		game.tap(Game.sceneCenter(slider)[0], Game.sceneCenter(slider)[1] - 8);
		assertFalse(board.isVisible());
		assertEquals(0f, Globals.ITEMSALPHA[Configuration.ITEMGROUPS.ROUGE.mId], 0.001);
		game.tap(160, 150);

		// an owned base item: tried on without a buy tag, and no slider for base
		tapCategory(game, 0);
		tapItem(game, 2);
		assertEquals(2, Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.BASE.mId]);
		assertFalse(((Sprite) Game.get(tile(game, 2), "mBuySprite")).isVisible());
		assertFalse(board.getSideBarVisible());
	}

	private static boolean shown(final DisplayBoardItemContainer pTile, final String pTag) {
		return ((Sprite) Game.get(pTile, pTag)).isVisible();
	}

	@Test
	public void secondTapBuysOrSaysNotEnough() {
		final Game game = toBeauty(60, 1);
		final MakeupScene shop = shop(game);
		Globals.CurrentQuest = 0;
		Globals.QUESTPROGCOUNT[0] = 0;
		tapItem(game, 0);
		assertNull(game.childScene());
		tapItem(game, 0);
		assertSame(shop.mBuyItemMenu, game.childScene());
		final Sprite icon = Game.get(shop.mBuyItemMenu, "mItemIcon");
		// base 0's picture is 80x100, taller than the 90x90 box: fitted by its height, 0.9, not 0
		final int box = Game.get(shop.mBuyItemMenu, "maxIconHeight");
		assertEquals((float) box / icon.getTextureRegion().getHeight(), icon.getScaleX(), 0.001f);
		tapMenu(game, shop.mBuyItemMenu, "mYes");
		assertNull(game.childScene());
		assertEquals(10, Globals.Gold);
		assertTrue(Globals.containItem(Configuration.ITEMGROUPS.BASE.mId, 0));
		assertEquals(1, Globals.QUESTPROGCOUNT[0]);
		assertFalse(shown(tile(game, 0), "mPriceTag"));
		assertFalse(shown(tile(game, 0), "mBuySprite"));
		// owned now: taps only try it on
		tapItem(game, 0);
		tapItem(game, 0);
		assertNull(game.childScene());

		// base 1 costs 50 > 10 gold: NotEnoughMenu with its sound; cancel closes, nothing changes
		final int notEnough = plays("NotEnough");
		tapItem(game, 1);
		tapItem(game, 1);
		assertSame(shop.mNotEnoughMenu, game.childScene());
		assertEquals(notEnough + 1, plays("NotEnough"));
		tapMenu(game, shop.mNotEnoughMenu, "mCancel");
		assertNull(game.childScene());
		assertEquals("mBeautyScene", game.sceneName());
		assertEquals(10, Globals.Gold);
		assertFalse(Globals.containItem(Configuration.ITEMGROUPS.BASE.mId, 1));
	}

	@Test
	public void lockedItemShowsRequiredLevelAndJobsOpensTheJobBoard() {
		final Game game = toBeauty(300, 1);
		final MakeupScene shop = shop(game);
		tapCategory(game, 1);
		assertTrue(tile(game, 1).isLocked()); // rouge 1: level 2
		tapItem(game, 1);
		assertSame(shop.mReqLevelMenu, game.childScene());
		assertEquals("Lv2", ((Text) Game.get(shop.mReqLevelMenu, "jobLevelReq")).getText());
		assertEquals(-1, Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.ROUGE.mId]);
		tapMenu(game, shop.mReqLevelMenu, "mJobBtn");
		assertEquals("mJobScene", game.sceneName());
		assertFalse(shop.mReqLevelMenu.isOpen());
	}

	@Test
	public void leavingCommitsOwnedItemsAndPromptsForOthers() {
		final Game game = toBeauty(300, 1);
		final MakeupScene shop = shop(game);
		final Sprite done = Game.get(shop, "checkBtn");
		Globals.addItem(Configuration.ITEMGROUPS.BASE.mId, 1);
		// unchanged: Done shows the street
		game.tap(done);
		assertEquals("mStreetScene", game.sceneName());
		// an owned item tried on is committed
		StreetTest.enterShop(game, 5);
		tapItem(game, 1);
		game.tap(done);
		assertEquals("mStreetScene", game.sceneName());
		assertEquals(1, Globals.ONBODYITEMS[Configuration.ITEMGROUPS.BASE.mId]);
		// an unowned one: Done asks to buy; No puts the worn item back
		StreetTest.enterShop(game, 5);
		tapItem(game, 0);
		game.tap(done);
		assertSame(shop.mBuyItemMenu, game.childScene());
		tapMenu(game, shop.mBuyItemMenu, "mNo");
		assertEquals("mStreetScene", game.sceneName());
		assertEquals(1, Globals.ONBODYITEMS[Configuration.ITEMGROUPS.BASE.mId]);
		assertEquals(1, Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.BASE.mId]);
		assertEquals(300, Globals.Gold);
		assertFalse(Globals.containItem(Configuration.ITEMGROUPS.BASE.mId, 0));
		// unaffordable: Back shows NotEnough; cancel puts the worn item back
		StreetTest.enterShop(game, 5);
		Globals.Gold = 10;
		tapItem(game, 3);
		game.activity.onBackPressed();
		assertSame(shop.mNotEnoughMenu, game.childScene());
		tapMenu(game, shop.mNotEnoughMenu, "mCancel");
		assertEquals("mStreetScene", game.sceneName());
		assertEquals(1, Globals.ONBODYITEMS[Configuration.ITEMGROUPS.BASE.mId]);
		assertEquals(1, Globals.TEMPONBODYITEMS[Configuration.ITEMGROUPS.BASE.mId]);
		// Yes on the leaving prompt buys and wears it
		StreetTest.enterShop(game, 5);
		Globals.Gold = 300;
		tapItem(game, 0);
		game.activity.onBackPressed();
		tapMenu(game, shop.mBuyItemMenu, "mYes");
		assertEquals("mStreetScene", game.sceneName());
		assertEquals(0, Globals.ONBODYITEMS[Configuration.ITEMGROUPS.BASE.mId]);
		assertTrue(Globals.containItem(Configuration.ITEMGROUPS.BASE.mId, 0));
		assertEquals(250, Globals.Gold);
	}
}
