/*
 * Runs one studio session in order: entering from the home camera icon, saving to the roll,
 * sharing to Facebook, a save whose target path is a directory, and finally Back. Before each step
 * the test sets CurrentQuest and zeroes its progress counter, so the asserted 1 comes from that
 * step alone. captureRoll and captureFB on the activity mark a capture in progress. While either
 * flag is set Back keeps the studio, and running the engine for half a second clears it.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalmevia.google.topModelSportsEdition.MainScenes.PhotoScene;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.spritesheets.agency;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The photo studio: the home camera icon, "save" to the camera roll (camsaved, quest 2;
 * camnotsaved when the capture fails), "Facebook" (snap.png, a real PNG, uploaded with the
 * fbuploading and fbcompleted toasts, quest 6), and Back ignored while a capture is pending.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
	@Test
	public void saveAndUploadFromTheStudio() throws IOException {
		final Game game = Game.launchHome();
		assertEquals("mHomeScene", game.sceneName());
		final TextureRegion cam = ((TexturePackTextureRegionLibrary) Game.get(Game.get(game.activity, "mHomeScene"),
				"mAgencySpritesheetTexturePackTextureRegionLibrary")).get(agency.CAMERAICON_ID);
		game.tap(275 + cam.getWidth() / 18f, 38 + cam.getHeight() / 2f);
		assertEquals("mPhotoScene", game.sceneName());
		final PhotoScene photo = Game.get(game.activity, "mPhotoScene");
		// On entry the girl sprite is moved onto the studio scene.
		assertSame(photo.getScene(), Globals.Girl.getParent());

		// Save: pending (Back ignored), then stored with camsaved; quest 2 progresses.
		Globals.CurrentQuest = 2;
		Globals.QUESTPROGCOUNT[2] = 0;
		final TexturePackTextureRegionLibrary lib = Game.get(photo, "mPhotoLib");
		final TextureRegion roll = lib.get(com.dalmevia.google.topModelSportsEdition.spritesheets.photo.ROLL_ID);
		// Buttons are tapped at the center of a texture region. The roll button's size is used
		// both for the roll tap at x 70 and for the Facebook tap at x 180.
		game.tap(70 + roll.getWidth() / 2f, 400 + roll.getHeight() / 2f);
		assertTrue(game.activity.captureRoll);
		game.activity.onBackPressed();
		assertEquals("mPhotoScene", game.sceneName());
		game.run(0.5);
		assertFalse(game.activity.captureRoll);
		// getTextOfLatestToast requires camsaved to be the last toast, not merely one that was
		// shown.
		assertEquals(text(R.string.camsaved), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Globals.QUESTPROGCOUNT[2]);
		// Progress on quest 2 opens the quest popup as a child scene, and it is closed with OK
		// before the next step.
		assertSame(Globals.Quest, game.childScene());
		game.tap(Game.get(Globals.Quest, "mOK"));

		// Facebook (first login done): snap.png written, uploaded, quest 6 progresses.
		Globals.FirstFacebookLoginCompleted = true;
		Globals.CurrentQuest = 6;
		Globals.QUESTPROGCOUNT[6] = 0;
		game.tap(180 + roll.getWidth() / 2f, 400 + roll.getHeight() / 2f);
		assertTrue(game.activity.captureFB);
		game.activity.onBackPressed();
		assertEquals("mPhotoScene", game.sceneName());
		game.run(0.5);
		game.settle();
		final String path = FileUtils.getAbsolutePathOnInternalStorage(game.activity, "snap.png");
		try (FileInputStream in = new FileInputStream(path)) {
			final byte[] head = new byte[8];
			// read may return fewer bytes than asked for, so a short file fails here rather than
			// in the array comparison.
			assertEquals(8, in.read(head));
			assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 }, head);
		}
		final Bitmap snap = BitmapFactory.decodeFile(path);
		assertEquals(260, snap.getWidth());
		assertEquals(330, snap.getHeight());
		assertTrue(ShadowToast.showedToast(text(R.string.fbuploading)));
		// fbuploading may be any earlier toast, while fbcompleted has to be the latest.
		assertEquals(text(R.string.fbcompleted), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Globals.QUESTPROGCOUNT[6]);
		assertFalse(game.activity.captureFB);

		// A capture that can't be written: camnotsaved, nothing pending, no quest progress.
		Globals.CurrentQuest = 2;
		final File rollFile = new File(FileUtils.getAbsolutePathOnInternalStorage(game.activity, "roll.png"));
		// Replacing roll.png with a directory of the same name makes the write fail. Because of
		// the &&, mkdirs runs only after delete succeeds, so a missing file also fails this
		// assertion.
		assertTrue(rollFile.delete() && rollFile.mkdirs());
		game.tap(70 + roll.getWidth() / 2f, 400 + roll.getHeight() / 2f);
		game.run(0.5);
		assertFalse(game.activity.captureRoll);
		assertTrue(ShadowToast.showedToast(text(R.string.camnotsaved)));
		// Progress is still 1 from the first save, because a failed write adds none.
		assertEquals(1, Globals.QUESTPROGCOUNT[2]);

		// Nothing pending: Back leaves the studio.
		game.activity.onBackPressed();
		assertEquals("mHomeScene", game.sceneName());
	}

	private static String text(final int id) {
		return Globals.TopModelActivity.getString(id);
	}
}
