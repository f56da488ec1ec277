/*
 * Plays one spa session from the home scene through the street's spa shop. The offer leads to face
 * taps that start a 600 s mask. A pause while the mask runs, with StartTimeInMilli moved back,
 * tests how resume recovers the time: the mask ends and the 300 s collect window opens. Collecting
 * gives gold and experience and may finish a quest. A second mask is left until its window has
 * passed. The count helper reads the engine's update handler list, which shows each timer handler
 * is registered at most once at any moment.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalmevia.google.topModelSportsEdition.MainScenes.SpaScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Configuration;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.CommonUI;

import java.util.Collections;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The spa: from the street's spa shop, the facial offer, the mask applied in taps, the
 * 600 s mask, pausing through it (adjustTimer on resume), the 300 s collect window with +10 points/+10 exp, and the expiry with a new start.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaTest {
	@Test
	public void maskCollectAndExpiryFromTheStreetSpa() {
		// The run starts from the home scene because its exit button leads to the street.
		final Game game = Game.launchHome();
		assertEquals("mHomeScene", game.sceneName());
		final TextureRegion exit = Globals.commonUI.get(CommonUI.OUT_ID);
		// The exit button sits at (-7, 22) with the size of its OUT texture, so this taps its
		// center.
		game.tap(-7 + exit.getWidth() / 2f, 22 + exit.getHeight() / 2f);
		assertEquals("mStreetScene", game.sceneName());
		final StreetShop shop = Game.get(Game.get(game.activity, "mStreetScene"), "spa");
		// The strip is dragged left, at most eight times, until the spa shop's center is at x 250
		// or less and the shop can be tapped.
		for (int i = 0; i < 8 && Game.sceneCenter(shop)[0] > 250; i++) {
			game.drag(300, 200, 20, 200);
		}
		game.tap(shop);
		game.tap(shop.mGoButton);
		assertEquals("mSpaScene", game.sceneName());
		final SpaScene spa = Game.get(game.activity, "mSpaScene");
		// The shared Hub and Girl entities move onto the spa scene while it is shown.
		assertSame(spa.getScene(), Globals.Hub.getParent());
		assertSame(spa.getScene(), Globals.Girl.getParent());
		assertTrue(Globals.spaVisited);
		assertTrue(((Entity) Game.get(Globals.Girl, "mSpaRobe")).isVisible());

		// Idle: the offer; its OK arms the face; five pats start the mask.
		assertTrue(spa.facialPopUp.isVisible());
		game.tap(spa.facialPopUp.checkBtn);
		assertFalse(spa.facialPopUp.isVisible());
		assertEquals(text(R.string.tapface), message(spa));
		final RectangularShape face = Game.get(spa, "face");
		// Four taps on the face are not enough to start the mask.
		for (int i = 0; i < 4; i++) {
			game.tap(face);
		}
		assertFalse(Globals.TimerRunning);
		// This time is taken before the fifth tap, so the start time it records must be at or
		// after it.
		final long before = System.currentTimeMillis();
		game.tap(face);
		assertTrue(Globals.TimerRunning);
		assertTrue(Globals.StartTimeInMilli >= before);
		// The start time is saved to the file at once, not only on pause.
		assertEquals(Globals.StartTimeInMilli, prefs(game).getLong("StartTimeInMilli", 0));
		assertEquals(1, count(game, spa.maskTimerHandler));
		final long start = Globals.StartTimeInMilli;
		game.run(1);
		// After the mask starts, the face ignores taps, so the start time and the single handler
		// stay the same.
		game.tap(face); // disarmed: no restart
		assertEquals(start, Globals.StartTimeInMilli);
		assertEquals(1, count(game, spa.maskTimerHandler));
		// 590 s are left, shown as minutes and seconds: 9 min 50 s gives "09:50".
		game.run(8.95);
		assertEquals(590, Globals.TimerCounter);
		assertEquals("09:50", ((ChangeableText) Game.get(spa, "timerText")).getText());

		// Away for 600 s more (610 s since the start): on resume adjustTimer opens the window.
		game.controller.pause();
		// Pausing removes the mask handler from the engine.
		assertEquals(0, count(game, spa.maskTimerHandler));
		// 610.5 s since the start: the 600 s mask is over and 10 s of the 300 s window are used,
		// which leaves 290.
		Globals.StartTimeInMilli = System.currentTimeMillis() - 610_500;
		game.controller.resume();
		game.run(0.1);
		assertFalse(Globals.TimerRunning);
		assertTrue(Globals.ExpiryTimerRunning);
		assertEquals(290, Globals.ExpiryTimerCounter);
		assertEquals(0, count(game, spa.maskTimerHandler));
		assertEquals(1, count(game, spa.maskExpiryTimerHandler));
		assertTrue(spa.bonusPopUp.isVisible());
		assertEquals(text(R.string.facialtreatmentdone), message(spa));
		// Two 1 s ticks take 290 to 288, shown as "04:48".
		game.run(2.05);
		assertEquals(288, Globals.ExpiryTimerCounter);
		assertEquals("04:48", ((ChangeableText) Game.get(spa, "timerText")).getText());

		// Collect: +10 points and exp, the Hub animations, quest 1 (the spa shop was visited).
		Globals.CurrentQuest = 1;
		// Quest 1 is set up with no progress, so visiting the spa shop completes it on collect.
		Globals.QUESTPROGCOUNT[1] = 0;
		final int gold = Globals.Gold, exp = Globals.Exp;
		game.tap(spa.bonusPopUp.checkBtn);
		// The gold gain is the spa's 10 plus the reward of quest 1.
		assertEquals(gold + 10 + Configuration.QUESTDATA[1].reward, Globals.Gold);
		assertEquals(exp + 10, Globals.Exp);
		assertEquals(1, Globals.QUESTPROGCOUNT[1]);
		// The quest popup opens as a child scene and must be closed before the Hub animations are
		// checked.
		assertSame(Globals.Quest, game.childScene());
		game.tap(Game.get(Globals.Quest, "mOK"));
		assertTrue(((Entity) Game.get(Globals.Hub, "mGoldChangeAnimation")).isVisible());
		assertTrue(((Entity) Game.get(Globals.Hub, "mExpChangeAnimation")).isVisible());
		assertFalse(Globals.ExpiryTimerRunning);
		assertFalse(spa.bonusPopUp.isVisible());
		assertTrue(spa.facialPopUp.isVisible());
		game.run(1.1);
		// The expiry handler is gone a tick after the collect.
		assertEquals(0, count(game, spa.maskExpiryTimerHandler));

		// A second mask whose window is left to pass: bonusexpired, then a new offer.
		game.tap(spa.facialPopUp.checkBtn);
		for (int i = 0; i < 5; i++) {
			game.tap(face);
		}
		assertTrue(Globals.TimerRunning);
		game.controller.pause();
		// 901.5 s is past 600 + 300, so the window has passed: no gold is given, the expired
		// message shows, and the flag is cleared again for a new offer.
		Globals.StartTimeInMilli = System.currentTimeMillis() - 901_500;
		final int after = Globals.Gold;
		game.controller.resume();
		game.run(0.1);
		assertFalse(Globals.TimerRunning || Globals.ExpiryTimerRunning);
		assertEquals(after, Globals.Gold);
		assertEquals(text(R.string.bonusexpired), message(spa));
		assertFalse(spa.bonusPopUp.isVisible());
		assertTrue(spa.facialPopUp.isVisible());
		assertFalse(Globals.ExpiryTimerExpired);
		assertEquals(0, count(game, spa.maskExpiryTimerHandler) + count(game, spa.maskTimerHandler));

		// The exit goes back to the street, out of the robe.
		game.tap(-7 + exit.getWidth() / 2f, 22 + exit.getHeight() / 2f);
		assertEquals("mStreetScene", game.sceneName());
		// The robe is only worn in the spa.
		assertFalse(((Entity) Game.get(Globals.Girl, "mSpaRobe")).isVisible());
	}

	private static String message(final SpaScene spa) {
		final ChangeableText text = Game.get(spa, "messageText");
		// Returns null for hidden text, so a message must be visible to match.
		return text.isVisible() ? text.getText() : null;
	}

	private static String text(final int id) {
		// Reads the string from the activity that Globals holds, in the same language the game
		// uses.
		return Globals.TopModelActivity.getString(id);
	}

	private static android.content.SharedPreferences prefs(final Game game) {
		return game.activity.getSharedPreferences("TopModel", Context.MODE_PRIVATE);
	}

	private static int count(final Game game, final IUpdateHandler handler) {
		// Counting instead of using contains shows whether a handler was registered twice.
		final List<IUpdateHandler> list = Game.get(game.engine(), "mUpdateHandlers");
		return Collections.frequency(list, handler);
	}
}
