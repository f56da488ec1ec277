package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmevia.google.topModelSportsEdition.MainScenes.LuckyDrawScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lucky draw (from the home lucky icon: Start costs a token, tap buttons stop the reels,
 * three equal win 20/30/50 gold on the check, otherwise the board shakes; no token shows
 * NoTokensPopUp; info; exit home), buying tokens (BuyTokensPopUp: 20/95/180 gold for 1/5/10
 * tokens), and the draw's result rule.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {
	private static LuckyDrawScene open(final Game pGame, final int pTokens) {
		Globals.Tokens = pTokens;
		pGame.tap(242, 63); // the home lucky icon at (220,38), 45x50
		assertEquals("mLuckyDrawScene", pGame.sceneName());
		return Game.get(pGame.activity, "mLuckyDrawScene");
	}

	private static Sprite sprite(final Object pOwner, final String pName) {
		return Game.get(pOwner, pName);
	}

	/** Waits until the reel shows the given strip, then taps its stop button. */
	private static void stopAt(final Game pGame, final LuckyDrawScene pScene, final int pReel, final int pRegion) {
		final LuckyDrawTopScroll reel = pReel == 1 ? pScene.top : pReel == 2 ? pScene.middle : pScene.bottom;
		for (int i = 0; i < 100 && reel.inChosenRegion != pRegion; i++) {
			pGame.run(0.05);
		}
		assertEquals(pRegion, reel.inChosenRegion);
		pGame.tap(sprite(pScene, "tap" + pReel));
	}

	@Test
	public void spinsCostATokenAndThreeEqualReelsWinGold() {
		final Game game = JobBoardTest.home(1, 50, 300);
		final LuckyDrawScene draw = open(game, 2);
		assertEquals("2", ((Text) Game.get(draw, "tokensText")).getText());

		game.tap(sprite(draw, "info"));
		assertTrue(draw.infoPopUp.isVisible());
		game.tap(draw.infoPopUp.exitBtn);
		assertFalse(draw.infoPopUp.isVisible());

		// A win: every reel stopped on strip 1 settles on strip 2, paying 30.
		game.tap(sprite(draw, "startBtn"));
		assertEquals(1, Globals.Tokens);
		assertEquals("1", ((Text) Game.get(draw, "tokensText")).getText());
		for (int reel = 1; reel <= 3; reel++) {
			stopAt(game, draw, reel, 1);
		}
		game.run(6);
		assertTrue(draw.winLDPopUp.isVisible());
		assertEquals(300, Globals.Gold);
		game.tap(draw.winLDPopUp.checkBtn);
		assertFalse(draw.winLDPopUp.isVisible());
		assertEquals(330, Globals.Gold);

		// A loss: the board shakes, then Start comes back.
		final Sprite board = sprite(draw, "bgSprite");
		final float y = board.getY();
		game.tap(sprite(draw, "startBtn"));
		assertEquals(0, Globals.Tokens);
		stopAt(game, draw, 1, 1);
		stopAt(game, draw, 2, 2);
		stopAt(game, draw, 3, 3);
		boolean shook = false;
		for (int i = 0; i < 120 && !shook; i++) {
			game.run(0.05);
			shook = board.getY() != y;
		}
		assertTrue(shook);
		assertFalse(draw.winLDPopUp.isVisible());
		assertEquals(330, Globals.Gold);
		game.run(2);
		assertEquals(y, board.getY(), 0.001f);

		// No token left: NoTokensPopUp, whose "add tokens" opens the buy popup.
		game.tap(sprite(draw, "startBtn"));
		assertTrue(draw.noTokPopUp.isVisible());
		assertEquals(0, Globals.Tokens);
		game.tap(draw.noTokPopUp.addTokRect);
		assertFalse(draw.noTokPopUp.isVisible());
		assertTrue(draw.buyTokPopUp.isVisible());
		game.tap(draw.buyTokPopUp.exitBtn);
		assertFalse(draw.buyTokPopUp.isVisible());

		game.tap(sprite(draw, "exitSprite"));
		assertEquals("mHomeScene", game.sceneName());
	}

	@Test
	public void tokensAreBoughtWithGoldInThreePacks() {
		final Game game = JobBoardTest.home(1, 50, 300);
		final LuckyDrawScene draw = open(game, 0);
		final Sprite[] packs = { draw.buyTokPopUp.btn1, draw.buyTokPopUp.btn2, draw.buyTokPopUp.btn3 };
		final int[] gold = { 280, 185, 5 }, tokens = { 1, 6, 16 };
		for (int i = 0; i < 3; i++) {
			game.tap(sprite(draw, "token"));
			assertTrue(draw.buyTokPopUp.isVisible());
			game.tap(packs[i]);
			assertFalse(draw.buyTokPopUp.isVisible());
			assertEquals(gold[i], Globals.Gold);
			assertEquals(tokens[i], Globals.Tokens);
			assertEquals(Integer.toString(tokens[i]), ((Text) Game.get(draw, "tokensText")).getText());
		}
		// 5 gold buys nothing: the popup stays and nothing changes.
		game.tap(sprite(draw, "token"));
		game.tap(packs[0]);
		assertTrue(draw.buyTokPopUp.isVisible());
		assertEquals(5, Globals.Gold);
		assertEquals(16, Globals.Tokens);
	}

	@Test
	public void onlyThreeEqualReelsWinAndTheStripPicksThePrize() {
		final LuckyDrawScene draw = open(JobBoardTest.home(1, 50, 300), 0);
		final int[][] losses = { { 1, 1, 2 }, { 1, 2, 1 }, { 2, 1, 1 }, { 1, 2, 3 } };
		for (final int[] loss : losses) {
			draw.top.inChosenRegion = loss[0];
			draw.middle.inChosenRegion = loss[1];
			draw.bottom.inChosenRegion = loss[2];
			draw.checkScrollResults();
			assertFalse(draw.winLDPopUp.isVisible());
		}
		final int[] prizes = { 20, 30, 50 };
		for (int strip = 1; strip <= 3; strip++) {
			draw.top.inChosenRegion = draw.middle.inChosenRegion = draw.bottom.inChosenRegion = strip;
			draw.checkScrollResults();
			assertTrue(draw.winLDPopUp.isVisible());
			assertEquals("+" + prizes[strip - 1], ((Text) Game.get(draw.winLDPopUp, "coin1Txt")).getText());
			draw.winLDPopUp.setVisible(false);
		}
	}
}
