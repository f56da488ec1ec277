/*
 * Sends the store's install-referrer broadcast and checks three effects: the referral saved as
 * JSON in the "galnofen" preferences, the "installed" flag set to "true", and one referrer
 * recorded by StubApiTransport. Keys in that file are the tracker's class name followed by a colon
 * and the key.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import galnofen.android.core.services.InstallationTracker;
import galnofen.android.stubs.StubApiTransport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The install referral: the store's INSTALL_REFERRER broadcast reaches the manifest's receiver,
 * which stores the referral, sends it through the API (setInstallReferrer) to the server stand-in and
 * then marks the install reported.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferralTest {

	@Test
	public void referrerBroadcastIsStoredSentAndMarkedInstalled() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
				.putExtra("referrer", "utm_source=friend&utm_medium=share"));
		// Idling the main Looper delivers the broadcast to the receiver declared in the manifest.
		ShadowLooper.idleMainLooper();
		final SharedPreferences store = app.getSharedPreferences("galnofen", Context.MODE_PRIVATE);
		final String key = InstallationTracker.class.getName() + ":";
		// The flag is set asynchronously, so this polls up to 100 times 50 ms, about 5 s, before
		// asserting.
		for (int i = 0; i < 100 && !"true".equals(store.getString(key + "installed", null)); i++) {
			Thread.sleep(50);
		}
		assertEquals("true", store.getString(key + "installed", null));
		assertEquals("{\"referrer\":\"utm_source=friend&utm_medium=share\"}", store.getString(key + "referral", null));
		// Exactly one referrer must reach the transport.
		assertEquals(1, StubApiTransport.referrers.size());
		assertEquals("utm_source=friend&utm_medium=share", StubApiTransport.referrers.get(0).getString("referrer"));
	}
}
