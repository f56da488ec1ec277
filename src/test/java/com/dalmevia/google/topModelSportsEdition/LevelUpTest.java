package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalmevia.google.topModelSportsEdition.Integration.FacebookIntegration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.agency;

import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The level-up (inside changeGoldAndExp: level, bonus, title, job locks, the LevelUpPopUp whose
 * Yes adds the gift) and its share (Yes shares "I have reached Level N" in Facebook's stream.publish
 * dialog, after the first-login popup if never logged in); the rules of changeGoldAndExp (several
 * level-ups in one call, refusal, the last level) and a level-up before the job board exists
 * after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUpTest {
	/** Launches, declines the first login, puts the daily popups aside and taps start. */
	private static Game home() {
		final Game game = Game.launchPastLogin();
		Game.skipHomePopups();
		Globals.Level = 1;
		Globals.Exp = 0;
		Globals.NextLevelExp = 100;
		Globals.Energy = 50;
		game.tapStart();
		assertEquals("mHomeScene", game.sceneName());
		return game;
	}

	private static String title() {
		return Game.<ChangeableText>get(Globals.LevelUpPopUp, "mTitle").getText();
	}

	/** The caption of the open stream.publish dialog; presses its Share. */
	private static String share() {
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("stream.publish", shadowOf(dialog).getTitle().toString());
		final ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		final String caption = ((TextView) layout.getChildAt(0)).getText().toString();
		((Button) layout.getChildAt(1)).performClick();
		assertFalse(dialog.isShowing());
		return caption;
	}

	@Test
	public void jobLevelUpShowsThePopUpAndYesAddsTheGiftThenShares() {
		final Game game = home();
		Globals.Exp = 95;
		game.tap(275, 380);
		assertEquals("mJobScene", game.sceneName());
		final List<JobBoardItemContainer> rows = Game.get(Globals.JobScene.mJobBoard, "mUIItems");
		assertTrue(rows.get(1).mLock.isVisible());
		int gold = Globals.Gold;

		game.tap(rows.get(0).mDoButton);
		assertEquals(2, Globals.Level);
		assertEquals(5, Globals.Exp);
		assertEquals(1000, Globals.NextLevelExp);
		assertEquals(gold + 1 + 50, Globals.Gold);
		assertSame(Globals.LevelUpPopUp, game.childScene());
		assertTrue(title().endsWith(Configuration.LEVELNAMES[1]));
		assertEquals("+50", Game.<ChangeableText>get(Globals.LevelUpPopUp, "mPriceText").getText());
		assertFalse(rows.get(1).mLock.isVisible());
		final TexturePackTextureRegionLibrary agencyLib = Game.get(Globals.HomeScene, "mAgencySpritesheetTexturePackTextureRegionLibrary");
		assertSame(agencyLib.get(agency.LV2_TITLE_EN_ID), Game.<Sprite>get(Globals.HomeScene, "levelTitle").getTextureRegion());

		// Yes: the gift and the bonus again (the level-up already paid it once), then the first-login popup.
		gold = Globals.Gold;
		game.tap(Game.get(Globals.LevelUpPopUp, "mYes"));
		assertEquals(new Point(Configuration.ITEMGROUPS.GLASSES.mId, 0), Globals.OwnItems.getLast());
		assertEquals(gold + 50, Globals.Gold);
		assertSame(Globals.FirstFacebookLoginPopUp, game.childScene());
		game.tap(Game.get(Globals.FirstFacebookLoginPopUp, "mYes"));
		game.settle();
		assertEquals(gold + 50 + 500, Globals.Gold);
		assertTrue(Globals.FirstFacebookLoginCompleted);
		assertEquals("I have reached Level 2 in Top Models Sports Edition", share());
		assertEquals(FacebookIntegration.NO_ACTION, FacebookIntegration.CURRENT_FACEBOOK_ACTION);

		// Logged in now: the next level-up shares straight away and pays no second login bonus.
		Globals.Exp = 995;
		game.tap(rows.get(0).mDoButton);
		assertEquals(3, Globals.Level);
		gold = Globals.Gold;
		game.tap(Game.get(Globals.LevelUpPopUp, "mYes"));
		game.settle();
		assertNull(game.childScene());
		assertEquals(gold + 100, Globals.Gold);
		assertEquals("I have reached Level 3 in Top Models Sports Edition", share());
	}

	@Test
	public void changeGoldAndExpCrossesSeveralLevelsRefusesDebtAndStopsAtTheLast() {
		final Game game = home();
		Globals.Gold = 0;
		assertTrue(Globals.changeGoldAndExp(0, 1150));
		assertEquals(3, Globals.Level);
		assertEquals(50, Globals.Exp);
		assertEquals(50 + 100, Globals.Gold);
		assertEquals(3000, Globals.NextLevelExp);
		assertSame(Globals.LevelUpPopUp, game.childScene());
		assertTrue(title().endsWith(Configuration.LEVELNAMES[2]));
		game.scene().clearChildScene();

		assertFalse(Globals.changeGoldAndExp(-151, 5000));
		assertEquals(3, Globals.Level);
		assertEquals(150, Globals.Gold);
		assertNull(game.childScene());

		Globals.Level = 6;
		Globals.Exp = 14990;
		assertTrue(Globals.changeGoldAndExp(0, 20));
		assertEquals(7, Globals.Level);
		assertEquals(Configuration.LEVELEXPS[7], Globals.Exp);
		assertTrue(Globals.changeGoldAndExp(0, 5000));
		assertEquals(7, Globals.Level);
		assertEquals(Configuration.LEVELEXPS[7], Globals.Exp);
	}

	@Test
	public void levelUpBeforeTheJobBoardExistsAfterARestart() {
		Game game = home();
		Globals.Exp = 95;
		game.controller.pause().stop().destroy();
		assertEquals(95, game.activity.getSharedPreferences("TopModel", Context.MODE_PRIVATE).getInt("Exp", 0));

		game = Game.launchPastLogin();
		assertEquals(95, Globals.Exp);
		Globals.DailyBonusAvailable = false;
		game.tapStart();
		assertEquals("mHomeScene", game.sceneName());
		assertNull(Globals.JobScene.mJobBoard);
		// The spa's collect pays +10 gold and +10 exp (CollectBonusPopUp).
		assertTrue(Globals.changeGoldAndExp(10, 10));
		assertEquals(2, Globals.Level);
		assertSame(Globals.LevelUpPopUp, game.childScene());
		game.tap(Game.get(Globals.LevelUpPopUp, "mYes"));
		game.tap(Game.get(Globals.FirstFacebookLoginPopUp, "mNo"));
		game.tap(275, 380);
		final List<JobBoardItemContainer> rows = Game.get(Globals.JobScene.mJobBoard, "mUIItems");
		assertFalse(rows.get(1).mLock.isVisible());
	}
}
