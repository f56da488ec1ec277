/*
 * Checks arrival at home, the featured takeover and the banner by tapping the render surface
 * through Game and reading private engine, scene and activity fields by reflection. Flags in
 * Globals are set before tapStart, because the takeover test shows that entering home acts on
 * them. plays and takeovers return running totals, so each test compares them with a value taken
 * before its own action rather than expecting an absolute number.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevia.google.topModelSportsEdition.MainScenes.HomeScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.agency;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start screen to the agency, the featured takeover (once per session from home) and the
 * banner below the game (removed 15 s later).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	/**
	 * Reads the mPlayCount field of the sound object that SoundManager returns for the name, so
	 * sounds played earlier in the launch are part of the total.
	 */
	private static int plays(final String pSound) {
		return Game.<Integer>get(Globals.SoundManager.getSound(pSound), "mPlayCount");
	}

	/**
	 * getShownDialogs keeps every dialog shown during the test, dismissed ones too, so this count
	 * never drops after a dismiss.
	 */
	private static int takeovers() {
		int n = 0;
		for (final Dialog dialog : ShadowDialog.getShownDialogs()) {
			final View layout = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
			// A dialog counts only when its content's first child is a ViewGroup whose own first
			// child is a TextView reading exactly "Featured"; any other layout adds 0.
			n += layout instanceof ViewGroup && ((ViewGroup) layout).getChildAt(0) instanceof TextView
					&& "Featured".contentEquals(((TextView) ((ViewGroup) layout).getChildAt(0)).getText()) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void tapIconTakesTheModelHome() {
		final Game game = Game.launchPastLogin();
		Globals.Level = 3;
		final int switches = plays("SwitchView");
		game.tapStart();
		assertEquals("mHomeScene", game.sceneName());
		final HomeScene home = Globals.HomeScene;
		// Entering home reparents the shared Hub and Girl entities to the home scene.
		assertSame(home.getScene(), Globals.Hub.getParent());
		assertSame(home.getScene(), Globals.Girl.getParent());
		assertEquals(switches + 1, plays("SwitchView"));
		final TexturePackTextureRegionLibrary agencyLib = Game.get(home, "mAgencySpritesheetTexturePackTextureRegionLibrary");
		// Level was set to 3 before the tap, so the level title sprite must carry the LV3 region
		// from the agency library.
		assertSame(agencyLib.get(agency.LV3_TITLE_EN_ID), ((Sprite) Game.get(home, "levelTitle")).getTextureRegion());
	}

	@Test
	public void featuredTakeoverShowsOncePerSession() {
		final Game game = Game.launchPastLogin();
		Globals.FeaturedAdShownThisSession = false;
		Globals.DailyBonusAvailable = false;
		// With the tutorial done and no daily bonus, the takeover is the only popup left for home
		// to show.
		Globals.finishedTutorial = true;
		final int before = takeovers();
		game.tapStart();
		// settle gives background work time to post the takeover dialog before it is counted.
		game.settle();
		assertTrue(Globals.FeaturedAdShownThisSession);
		assertEquals(before + 1, takeovers());
		ShadowDialog.getLatestDialog().dismiss();
		// Out to the street by the exit sign and back home with Back: no second takeover.
		StreetTest.tapHomeExit(game);
		assertEquals("mStreetScene", game.sceneName());
		game.activity.onBackPressed();
		// settle again so that a second takeover, if one were posted, would be counted before the
		// check.
		game.settle();
		assertEquals("mHomeScene", game.sceneName());
		assertEquals(before + 1, takeovers());
	}

	@Test
	public void bannerShowsBelowTheGameAndGoesAfterFifteenSeconds() throws InterruptedException {
		final Game game = Game.launch();
		game.settle();
		final LinearLayout ad = Game.get(game.activity, "adLayout");
		assertSame(Game.get(game.activity, "mBannerLinearLayout"), ad.getParent());
		// The banner container is the second child of mBannerLinearLayout.
		assertEquals(1, ((ViewGroup) ad.getParent()).indexOfChild(ad));
		assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
		// hideAD sleeps 15 s on a real thread before removing the container.
		final long start = System.currentTimeMillis();
		// Polls real time for up to 20 s, idling the main Looper on each pass so that the removal
		// the sleeping thread posts can run.
		while (ad.getParent() != null && System.currentTimeMillis() - start < 20000) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertNull(ad.getParent());
		// More than 10 s must pass, which rules out removal right after launch.
		assertTrue(System.currentTimeMillis() - start > 10000);
	}
}
