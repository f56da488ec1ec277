/*
 * Drives the job board from home by real taps and checks the Globals values each Do changes:
 * energy, gold, exp, job counts, stars and locks. home sets level, exp, energy and gold after
 * declining the login but before tapStart, so home and the board are built from those values.
 * openBoard taps the jobs icon and returns Globals.JobScene. rows and starOn read the board's
 * private row list and star sprites by reflection. LuckyDrawTest reuses home.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalmevia.google.topModelSportsEdition.MainScenes.JobScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.JobItems;

import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job board (from the home jobs icon: Do costs energy, pays gold and exp, counts the job,
 * fills stars, locks rows above the level, exit home), no energy (NoEnergyPopUp, cancel,
 * AddEnergy to the cafe), and the board's reward table.
 */
@RunWith(RobolectricTestRunner.class)
public class JobBoardTest {
	/**
	 * Launches, declines the first Facebook login, skips the tutorial and daily bonus, and taps
	 * the start icon to reach home.
	 */
	static Game home(final int pLevel, final int pEnergy, final int pGold) {
		final Game game = Game.launchPastLogin();
		// Declining the login must leave no child scene, or the start tap would go to a popup.
		assertNull(game.childScene());
		Game.skipHomePopups();
		Globals.Level = pLevel;
		Globals.Exp = 0;
		Globals.Energy = pEnergy;
		Globals.Gold = pGold;
		game.tapStart();
		assertEquals("mHomeScene", game.sceneName());
		return game;
	}

	private static JobScene openBoard(final Game pGame) {
		// 275 = 240 + 70/2 and 380 = 340 + 80/2; a rectangular shape scales about its middle, so
		// the 0.8 scale leaves this point inside the icon.
		pGame.tap(275, 380); // the home jobs icon at (240,340), 70x80 scaled 0.8
		assertEquals("mJobScene", pGame.sceneName());
		return Globals.JobScene;
	}

	private static List<JobBoardItemContainer> rows(final JobScene pScene) {
		// Rows are in job order: index 0 is job 1.
		return Game.get(pScene.mJobBoard, "mUIItems");
	}

	private static boolean starOn(final JobBoardItemContainer pRow, final int pStar) {
		final TexturePackTextureRegionLibrary lib = Game.get(pRow, "mJobTextureRegionLibrary");
		// A star is on when its sprite holds the very RATING_ON region object from the row's
		// library; the regions are compared by identity.
		return ((Sprite) Game.get(pRow, "mStar" + pStar)).getTextureRegion() == lib.get(JobItems.RATING_ON_ID);
	}

	@Test
	public void doingJobsCostsEnergyPaysGoldAndExpAndFillsStars() {
		final Game game = home(1, 50, 300);
		Globals.Job1Completed = 0;
		Globals.Job2Completed = 0;
		final JobScene board = openBoard(game);
		final JobBoardItemContainer row1 = rows(board).get(0), row2 = rows(board).get(1);
		assertFalse(starOn(row1, 1));

		game.tap(row1.mDoButton);
		assertEquals(49, Globals.Energy);
		assertEquals(301, Globals.Gold);
		assertEquals(10, Globals.Exp);
		// One Do of job 1 costs 1 energy and pays 1 gold, 10 exp and one count, which lights star
		// 1 only.
		assertEquals(1, Globals.Job1Completed);
		assertTrue(starOn(row1, 1));
		assertFalse(starOn(row1, 2));

		// Setting the count to 9 means one Do reaches 10, the second star's threshold; 29 to 30
		// below lights the third.
		Globals.Job1Completed = 9;
		game.tap(row1.mDoButton);
		assertEquals(10, Globals.Job1Completed);
		assertTrue(starOn(row1, 2));
		assertFalse(starOn(row1, 3));
		Globals.Job1Completed = 29;
		game.tap(row1.mDoButton);
		assertEquals(30, Globals.Job1Completed);
		assertTrue(starOn(row1, 3));
		// Three Dos of job 1: 50 - 3 = 47.
		assertEquals(47, Globals.Energy);

		// Row 2 is locked at level 1: its Do does nothing.
		assertTrue(row2.mLock.isVisible());
		// A locked row's Do changes neither the count nor the energy.
		game.tap(row2.mDoButton);
		assertEquals(0, Globals.Job2Completed);
		assertEquals(47, Globals.Energy);

		game.tap(23, 52); // exit
		assertEquals("mHomeScene", game.sceneName());

		// At level 2 the row opens on the next visit: 2 energy for 2 gold and 22 exp.
		Globals.Level = 2;
		// row2 is the object captured on the first visit: reopening keeps the same rows and
		// updates their locks from Globals.Level.
		openBoard(game);
		assertFalse(row2.mLock.isVisible());
		final int gold = Globals.Gold, exp = Globals.Exp;
		game.tap(row2.mDoButton);
		// Job 2 costs 2 energy: 47 - 2 = 45.
		assertEquals(45, Globals.Energy);
		assertEquals(gold + 2, Globals.Gold);
		assertEquals(exp + 22, Globals.Exp);
		assertEquals(1, Globals.Job2Completed);
	}

	@Test
	public void withoutEnergyTheNoEnergyPopUpLeadsToTheCafe() {
		final Game game = home(1, 0, 300);
		Globals.Job1Completed = 0;
		final JobScene board = openBoard(game);
		final JobBoardItemContainer row1 = rows(board).get(0);

		game.tap(row1.mDoButton);
		// With 0 energy the Do opens NoEnergyPopUp as the child scene, and neither the count nor
		// the gold changes.
		assertSame(board.mNoEnergyPopUp, game.childScene());
		assertEquals(0, Globals.Job1Completed);
		assertEquals(300, Globals.Gold);
		// mCancel clears the child scene and stays on the board.
		game.tap(Game.get(board.mNoEnergyPopUp, "mCancel"));
		assertNull(game.childScene());
		assertEquals("mJobScene", game.sceneName());

		game.tap(row1.mDoButton);
		assertSame(board.mNoEnergyPopUp, game.childScene());
		// mAddEner switches to the cafe with no child scene, and the energy is still 0.
		game.tap(Game.get(board.mNoEnergyPopUp, "mAddEner"));
		assertEquals("mCafeScene", game.sceneName());
		assertNull(game.childScene());
		assertEquals(0, Globals.Energy);
	}

	@Test
	public void rowsPayTheirLevelInGoldAndGrowingExpAndLockAboveTheLevel() {
		final Game game = home(4, 50, 300);
		final List<JobBoardItemContainer> rows = rows(openBoard(game));
		// Row n pays n * (n + 9) exp; for n = 3 that is 3 * 12 = 36, and each step grows by 2 more
		// than the last (12, 14, 16, ...).
		final int[] exp = { 10, 22, 36, 52, 70, 90, 112 };
		assertEquals(7, rows.size());
		for (int n = 1; n <= 7; n++) {
			final JobBoardItemContainer row = rows.get(n - 1);
			assertEquals(exp[n - 1], (int) Game.get(row, "expVal"));
			assertEquals(n, (int) Game.get(row, "coinVal"));
			assertEquals(n, (int) Game.get(row, "energyVal"));
			// At level 4 only rows 5 to 7 show their lock.
			assertEquals(n > 4, row.mLock.isVisible());
		}
	}
}
