/*
 * Checks how the game's static state in Globals outlives the app through the "TopModel"
 * preferences file, which prefs() reads directly. The first test drives real activity lifecycles:
 * it sets Globals, pauses, clears the values in memory, then relaunches and expects every value
 * back. The second test calls saveData, loadData and checkDate directly. Globals is shared, so
 * each step sets every value it later asserts.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.dalmevia.google.topModelSportsEdition.MainScenes.SpaScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.TopModelActivity;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Save and load: onPause saves only once loaded; a kill and relaunch brings back gold,
 * level, worn and owned items, tokens, quests and the spa timer. The rules under it:
 * saveData/loadData round trip (and loadData without update), checkNewValues back-filling an
 * older save, and checkDate running the daily job once per changed date.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {
	@Test
	public void pauseSavesAndARelaunchRestores() {
		// A pause before the game has loaded saves nothing.
		final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup() creates, starts and resumes this activity, but the game has not finished loading
		// when pause() runs straight after.
		final ActivityController<TopModelActivity> early = Robolectric.buildActivity(TopModelActivity.class, intent).setup();
		early.pause().stop().destroy();
		// No "Saved" key after that pause shows the early pause wrote nothing.
		assertFalse(prefs().contains("Saved"));

		// This launch runs until the game is loaded, so its pause does save.
		Game game = Game.launch();
		Globals.Gold = 1234;
		Globals.Level = 3;
		Globals.Exp = 700;
		Globals.Tokens = 7;
		Globals.ONBODYITEMS[Configuration.ITEMGROUPS.EYEBALL.mId] = 3;
		// Ownership is held as a Point of item group and item id, next to the worn id in
		// ONBODYITEMS.
		Globals.OwnItems.add(new Point(Configuration.ITEMGROUPS.EYEBALL.mId, 3));
		Globals.CurrentQuest = 4;
		Globals.QUESTPROGCOUNT[4] = 2;
		Globals.TimerRunning = true;
		// With 100 s gone, the restored mask counter lands just below 500; the lower bound of 490
		// leaves slack for the relaunch time.
		Globals.StartTimeInMilli = System.currentTimeMillis() - 100_000;
		// The save happens in onPause itself, so the gold can be read back before stop and
		// destroy.
		game.controller.pause();
		assertEquals(1234, prefs().getInt("Gold", 0));
		game.controller.stop().destroy();

		// These resets make any restored value come from the saved file, not from statics left
		// over in the test JVM.
		Globals.Gold = 0;
		Globals.Level = 1;
		Globals.Exp = 0;
		Globals.Tokens = 0;
		Globals.ONBODYITEMS = Globals.ONBODYITEMS.clone();
		Globals.ONBODYITEMS[Configuration.ITEMGROUPS.EYEBALL.mId] = 2;
		Globals.OwnItems = new java.util.LinkedList<Point>();
		Globals.CurrentQuest = 0;
		Globals.QUESTPROGCOUNT = new int[10];
		Globals.TimerRunning = false;
		game = Game.launch();
		// A saved game means this is no longer a first play.
		assertFalse(Globals.IsFirstTimePlay);
		assertEquals(1234, Globals.Gold);
		assertEquals(3, Globals.Level);
		assertEquals(700, Globals.Exp);
		assertEquals(7, Globals.Tokens);
		assertEquals(3, Globals.ONBODYITEMS[Configuration.ITEMGROUPS.EYEBALL.mId]);
		assertTrue(Globals.containItem(Configuration.ITEMGROUPS.EYEBALL.mId, 3));
		assertEquals(4, Globals.CurrentQuest);
		assertEquals(2, Globals.QUESTPROGCOUNT[4]);
		assertTrue(Globals.TimerRunning);
		assertTrue(Globals.TimerCounter <= 500 && Globals.TimerCounter > 490);
		// A running timer after a relaunch must also put the spa's mask handler back on the
		// engine, or the counter would not tick.
		final List<?> handlers = Game.get(game.engine(), "mUpdateHandlers");
		assertTrue(handlers.contains(((SpaScene) Game.get(game.activity, "mSpaScene")).maskTimerHandler));
	}

	@Test
	public void saveLoadRulesNewValuesAndTheDailyJob() {
		final Game game = Game.launch();
		// Round trip; loadData without update leaves the game values alone.
		Globals.Gold = 55;
		// The expiry timer values go through the same save as gold and energy.
		Globals.Energy = 12;
		Globals.ExpiryTimerRunning = true;
		Globals.ExpiryTimerCounter = 123;
		Globals.saveData(game.activity);
		Globals.Gold = 1;
		Globals.Energy = 2;
		Globals.ExpiryTimerRunning = false;
		Globals.ExpiryTimerCounter = 300;
		Globals.IsFirstTimePlay = true;
		// With false, only IsFirstTimePlay is taken from the save: gold stays at 1, not 55.
		Globals.loadData(game.activity, false);
		assertEquals(1, Globals.Gold);
		assertFalse(Globals.IsFirstTimePlay);
		// With true, the saved values overwrite the ones in memory.
		Globals.loadData(game.activity, true);
		assertEquals(55, Globals.Gold);
		assertEquals(12, Globals.Energy);
		assertTrue(Globals.ExpiryTimerRunning);
		assertEquals(123, Globals.ExpiryTimerCounter);

		// An older save without the three newer keys: written from memory, then read back.
		prefs().edit().remove("DressInnerTouched").remove("CurrentQuest").remove("QuestProgress").commit();
		// Once those keys are removed, loadData writes the values in memory into the file and
		// reads them back. Quest progress is stored as the text "[0,0,0,4,0,0,0,0,0,0]", so index
		// 3 keeps its 4.
		Globals.DressInnerTouched = true;
		Globals.CurrentQuest = 3;
		Globals.QUESTPROGCOUNT = new int[10];
		Globals.QUESTPROGCOUNT[3] = 4;
		Globals.loadData(game.activity, true);
		assertTrue(prefs().getBoolean("DressInnerTouched", false));
		assertEquals(3, prefs().getInt("CurrentQuest", 0));
		assertEquals("[0,0,0,4,0,0,0,0,0,0]", prefs().getString("QuestProgress", ""));
		assertTrue(Globals.DressInnerTouched);
		assertEquals(3, Globals.CurrentQuest);
		assertEquals(4, Globals.QUESTPROGCOUNT[3]);
		assertEquals(55, Globals.Gold);

		// A changed date runs the daily job once; the same date again does nothing.
		Globals.Date = new Date().getDate() % 31 + 1;
		// The stored date is set to the next day, wrapping 31 to 1, so it never equals today's
		// day. The daily job then sets energy to 50, adds 1 to Day and Tokens, and makes the bonus
		// available.
		Globals.Energy = 3;
		Globals.Day = 4;
		Globals.Tokens = 2;
		Globals.DailyBonusAvailable = false;
		Globals.checkDate();
		assertEquals(new Date().getDate(), Globals.Date);
		assertEquals(50, Globals.Energy);
		assertEquals(5, Globals.Day);
		assertEquals(3, Globals.Tokens);
		assertTrue(Globals.DailyBonusAvailable);
		Globals.Energy = 20;
		// The date now matches today, so energy 20 and the counts stay as they are.
		Globals.checkDate();
		assertEquals(20, Globals.Energy);
		assertEquals(5, Globals.Day);
		assertEquals(3, Globals.Tokens);
	}

	/**
	 * This is the same private file that SpaTest reads, so the tests see exactly what the game
	 * wrote.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("TopModel", Context.MODE_PRIVATE);
	}
}
