package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.popups.DailyBonusPopUp;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A first play's tutorial, each step shown once where the player is: home 1.1 and 1.2, the
 * first shop 2.1, the street 3.1 and 5.1 (after the spa), home 5.2, the job board 6.1 to 6.3, where
 * finishedTutorial is set.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	private Game game;

	private void tapRegion(final int pCommonUI) {
		for (final IEntity child : game.scene().getChildren()) {
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == Globals.commonUI.get(pCommonUI)) {
				game.tap((Sprite) child);
				return;
			}
		}
		throw new AssertionError("no commonUI " + pCommonUI + " sprite in " + game.sceneName());
	}

	/** Asserts the tutorial shows the given text, and presses its Next or OK. */
	private void step(final int pText, final String pButton) {
		assertSame(Globals.Tutorial, game.childScene());
		assertEquals(game.activity.getString(pText), Globals.Tutorial.agentText.getText());
		final Sprite button = Game.get(Globals.Tutorial, pButton);
		assertTrue(button.isVisible());
		game.tap(button);
	}

	private void done(final String... pSteps) {
		for (final String key : pSteps) {
			assertEquals(key, 1, Globals.TutorialSteps.get(key).intValue());
		}
	}

	@Test
	public void everyStepShowsOnceAndTheJobBoardFinishesIt() {
		game = Game.launchPastLogin();
		game.tapStart();
		assertEquals("mHomeScene", game.sceneName());
		// Day 1's bonus claimed and its board closed with OK, which brings the agent.
		final DailyBonusPopUp bonus = Game.get(Globals.HomeScene, "dailyBonusPopUp");
		game.tap(Game.<List<Sprite>>get(bonus, "mLockItems").get(0));
		game.tap(bonus.mBonusPopUp.checkBtn);
		game.tap(Game.get(bonus, "mYes"));

		step(R.string.tut1_1_agency_2, "agentNext");
		done("ModelAgency1.1");
		step(R.string.tut1_2_agency, "agentOk");
		done("ModelAgency1.2");
		assertNull(game.childScene());
		assertTrue(Globals.HintArrow.isVisible());
		assertSame(game.scene(), Globals.HintArrow.getParent());

		tapRegion(CommonUI.OUT_ID); // home exit: the street points at the first shops, no agent yet
		assertEquals("mStreetScene", game.sceneName());
		assertNull(game.childScene());
		StreetTest.enterShop(game, 2);
		assertEquals("mFashionScene", game.sceneName());
		step(R.string.tut2_1_shop_entered, "agentOk");
		done("FirstShopEntered2.1");
		tapRegion(CommonUI.DONE_ID); // the shop's done check
		assertEquals("mStreetScene", game.sceneName());
		step(R.string.tut3_1_leftshop, "agentOk");
		done("LeaveFirstShop3.1");

		StreetTest.enterShop(game, 8);
		assertEquals("mSpaScene", game.sceneName());
		assertNull(game.childScene());
		tapRegion(CommonUI.OUT_ID);
		assertEquals("mStreetScene", game.sceneName());
		step(R.string.tut5_1_street, "agentOk");
		done("StreetScene5.1");
		StreetTest.enterShop(game, 6);
		assertEquals("mHomeScene", game.sceneName());
		step(R.string.tut5_2_agency, "agentOk");
		done("ModelAgency5.2");
		assertFalse(Globals.finishedTutorial);

		game.tap(275, 380); // the jobs icon
		assertEquals("mJobScene", game.sceneName());
		step(R.string.tut6_1_job, "agentNext");
		step(R.string.tut6_2_job, "agentNext");
		step(R.string.tut6_3_job, "agentOk");
		done("JobScene6.1", "JobScene6.2", "JobScene6.3");
		assertTrue(Globals.finishedTutorial);
		assertNull(game.childScene());

		// No step shows again: job board, home, street and a shop.
		game.activity.onBackPressed();
		game.run(0.2);
		assertEquals("mHomeScene", game.sceneName());
		assertNull(game.childScene());
		tapRegion(CommonUI.OUT_ID);
		assertNull(game.childScene());
		StreetTest.enterShop(game, 3);
		assertEquals("mSalonScene", game.sceneName());
		assertNull(game.childScene());
	}
}
