/*
 * Exercises the SDK's plugin loading, mediation, broadcasting, billing SKU mapping, API header and
 * install tracking, using plugin classes defined here. The fakes append each call to the static
 * calls list, and the test's listener appends each callback to heard, so the assertions compare
 * these lists in order. Plugin managers are built from a JSON map of plugin name to class name.
 * The takeover order for zone z comes from envars under mediation.takeovers.z.order.
 */
package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import galnofen.android.core.Galnofen;
import galnofen.android.core.GalnofenContext;
import galnofen.android.core.api.ApiHeader;
import galnofen.android.core.concurrent.UnbounedThreadpoolExecutor;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.mediation.BoardcastSelector;
import galnofen.android.core.mediation.LegacySelector;
import galnofen.android.core.mediation.MediationManager;
import galnofen.android.core.mediation.PpaBoardcaster;
import galnofen.android.core.messages.Message;
import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.Listeners.MessagesListener;
import galnofen.android.core.plugin.Listeners.TakeoverListener;
import galnofen.android.core.plugin.PluginContext;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.core.plugin.interfaces.PpaPlugin;
import galnofen.android.core.plugin.interfaces.TakeoverPlugin;
import galnofen.android.core.services.Envars;
import galnofen.android.core.services.InstallationTracker;
import galnofen.android.core.services.Store;
import galnofen.android.core.ui.SpinnerTakeoverListener;
import galnofen.android.iap.BaseIapPlugin;
import galnofen.android.stubs.StubApiTransport;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Rules of the galnofen SDK's own code: selector order, mediation moving past
 * unknown and failing plugins and failing once when used up, null arguments reaching the listener,
 * SKU mapping both ways, the API header and its Base64 fallback, the referral's installed flag, and
 * PpaBoardcaster reaching every PpaPlugin. The plugins below are the tests' own fakes.
 */
@RunWith(RobolectricTestRunner.class)
public class GalnofenRulesTest {
	/**
	 * Static because the plugin manager creates the fakes from their class names, which leaves the
	 * test no reference to them. Copy-on-write because the broadcaster test reads the list while
	 * pool threads add to it.
	 */
	static final List<String> calls = new CopyOnWriteArrayList<String>();

	/**
	 * Reports itself available for every zone and feature and then fails every load, so mediation
	 * has to move on to the next entry.
	 */
	@Plugin(version = "1.0")
	public static class Failing extends BasePlugin implements TakeoverPlugin, PpaPlugin {
		@Override
		public void init() {
		}

		@Override
		public boolean isAvailable(String zone, String feature) {
			return true;
		}

		@Override
		public void loadTakeover(String zone, String feature, TakeoverListener listener, Activity activity) {
			// Recorded as name:feature, where the name is the key the plugin was registered under.
			// For example, order entry "fail:one" records "fail:one".
			calls.add(getName() + ":" + feature);
			listener.didFailedToLoadTakeover();
		}

		@Override
		public void actionComplete(String key) {
			// Recorded as name, a space, then the key, e.g. "a k" for plugin a and key k.
			calls.add(getName() + " " + key);
		}
	}

	/**
	 * Differs from Failing only in that the load succeeds, which ends a mediation walk.
	 */
	@Plugin(version = "1.0")
	public static class Loading extends Failing {
		@Override
		public void loadTakeover(String zone, String feature, TakeoverListener listener, Activity activity) {
			calls.add(getName() + ":" + feature);
			listener.didFinishedLoadingTakeover();
		}
	}

	/** Not annotated, so never loaded. */
	public static class Unannotated extends Loading {
	}

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * A created, started and resumed activity, passed wherever loadTakeover needs one.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * An instance field, so each test starts with an empty record of callbacks in arrival order.
	 */
	private final List<String> heard = new CopyOnWriteArrayList<String>();
	private final TakeoverListener listener = new TakeoverListener() {
		public void didFinishedLoadingTakeover() { heard.add("loaded"); }
		public boolean shouldShowTakeover() { return true; }
		public void onDismissTakeover() { heard.add("dismissed"); }
		public void didFailedToLoadTakeover() { heard.add("failed"); }
	};

	@Before
	public void freshProcess() {
		// Galnofen keeps a static instance, so it is cleared to stop one test seeing the setup
		// booted by another.
		Galnofen.INSTANCE = null;
		// calls is static too and would otherwise carry entries between tests.
		calls.clear();
	}

	private PluginManager manager(final String pPlugins) throws Exception {
		// Every manager gets empty context settings and empty envars; only the plugin map varies.
		return new PluginManager(new PluginContext(new GalnofenContext(app, new JSONObject()), new Envars(new JSONObject()),
				new Store(app), null), new JSONObject(pPlugins));
	}

	private MediationManager mediation(final String pOrder) throws Exception {
		final String testClass = GalnofenRulesTest.class.getName();
		// Registers fail and load for the two working fakes, bare for the unannotated class and
		// none for a class that does not exist. An order entry such as "fail:one" picks plugin
		// fail with feature one.
		return new MediationManager(manager("{'fail':'" + testClass + "$Failing','load':'" + testClass + "$Loading','bare':'" + testClass
				+ "$Unannotated','none':'no.such.Plugin'}"),
				new Envars(new JSONObject("{'mediation':{'takeovers':{'z':{'order':" + pOrder + "}}}}")));
	}

	@Test
	public void selectorsGiveTheirOrderOnceThenNull() throws Exception {
		// Gives each order entry once from the front (b:x, then a, then c) and null after that.
		// Without an order it gives null at once.
		final LegacySelector legacy = new LegacySelector(new JSONObject("{'order':['b:x','a','c']}"));
		assertEquals("b:x", legacy.next());
		assertEquals("a", legacy.next());
		assertEquals("c", legacy.next());
		assertNull(legacy.next());
		assertNull(new LegacySelector(new JSONObject()).next());

		final String testClass = GalnofenRulesTest.class.getName();
		// Gives the names of the loaded PpaPlugins, z then a, then null. bare is never loaded, so
		// it is skipped.
		final BoardcastSelector<PpaPlugin> all = new BoardcastSelector<PpaPlugin>(
				manager("{'z':'" + testClass + "$Loading','bare':'" + testClass + "$Unannotated','a':'" + testClass + "$Failing'}"), PpaPlugin.class);
		assertEquals("z", all.next());
		assertEquals("a", all.next());
		assertNull(all.next());
	}

	@Test
	public void mediationMovesPastUnknownAndFailingPluginsAndFailsOnceWhenUsedUp() throws Exception {
		// none and bare are skipped without a call, fail:one fails and load:two loads. The walk
		// stops there, so fail:three is never tried.
		mediation("['none','bare','fail:one','load:two','fail:three']").loadTakeover("z", listener, activity);
		// Runs whatever is posted to the main looper before the lists are checked.
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("fail:one", "load:two"), calls);
		assertEquals(List.of("loaded"), heard);
		// True when the order names a loaded plugin, false when every entry is unknown or
		// unloaded.
		assertTrue(mediation("['load:two']").canMediateTakeover("z"));
		assertFalse(mediation("['none','bare']").canMediateTakeover("z"));

		calls.clear();
		heard.clear();
		// Once every entry is used up, the listener hears "failed" exactly once, not once per
		// failing plugin.
		mediation("['none','fail:one','fail:two']").loadTakeover("z", listener, activity);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("fail:one", "fail:two"), calls);
		assertEquals(List.of("failed"), heard);
	}

	@Test
	public void nullArgumentsReachTheListener() throws Exception {
		final MediationManager mediator = mediation("['load:two']");
		// A null zone, and then a null activity, each fail straight to the listener without
		// calling a plugin, which is why calls stays empty.
		mediator.loadTakeover(null, listener, activity);
		mediator.loadTakeover("z", listener, null);
		assertEquals(List.of("failed", "failed"), heard);
		assertTrue(calls.isEmpty());
		final Object[] failure = new Object[1];
		// Here checkMessages ends in onMessagesFailed, and onMessagesReceived must not run.
		mediator.checkMessages(new MessagesListener() {
			public void onMessagesReceived(List<Message> messages) { fail(); }
			public void onMessagesFailed(GalnofenException e) { failure[0] = e; }
		});
		assertTrue(failure[0] instanceof GalnofenException);
		try {
			// A null listener makes the constructor throw GalnofenException.
			new SpinnerTakeoverListener(null, activity);
			fail();
		} catch (GalnofenException expected) {
			// the offers flow turns this into didFailedToLoadTakeover
		}
	}

	@Test
	public void ppaBoardcasterReachesEveryPpaPluginAndEndsWithNone() throws Exception {
		final String testClass = GalnofenRulesTest.class.getName();
		final PpaBoardcaster ppa = new PpaBoardcaster(manager("{'a':'" + testClass + "$Failing','b':'" + testClass + "$Loading'}"),
				UnbounedThreadpoolExecutor.SHARED_EXECUTOR);
		// Set before execute. Each loaded PpaPlugin then gets actionComplete with this key.
		ppa.setPpaKey("k");
		ppa.execute();
		// execute hands the work to the shared pool, so the test polls up to 40 times at 50 ms,
		// two seconds in all, until both calls arrive.
		for (int i = 0; i < 40 && calls.size() < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals(2, calls.size());
		assertTrue(calls.containsAll(List.of("a k", "b k")));
		final PpaBoardcaster none = new PpaBoardcaster(manager("{}"), UnbounedThreadpoolExecutor.SHARED_EXECUTOR);
		none.setPpaKey("k");
		none.execute();
		// No plugins are registered, so nothing should arrive. The fixed wait gives any stray call
		// time to land before the count is checked again.
		Thread.sleep(100);
		assertEquals(2, calls.size());
	}

	@Test
	public void skusMapBothWaysThroughTheBillingSettings() throws Exception {
		// Boots with the app's own plugin settings, which register the plugin named billing.
		Galnofen.boot(app);
		final BaseIapPlugin billing = (BaseIapPlugin) Galnofen.INSTANCE.getPluginManager().getPlugin("billing");
		final String market = "com.dalmevia.google.topmodelsportsedition.points525";
		// The game SKU 525Points maps to this market SKU. An unknown game SKU such as 9999Points
		// maps to null and fails hasSku.
		assertEquals(market, billing.getMarketSku("525Points"));
		assertTrue(billing.hasSku("7000Points"));
		assertFalse(billing.hasSku("9999Points"));
		assertNull(billing.getMarketSku("9999Points"));
		// getUserSku is reached through reflection with setAccessible for the reverse mapping. A
		// market SKU missing from the settings gives null.
		final Method user = BaseIapPlugin.class.getDeclaredMethod("getUserSku", String.class);
		user.setAccessible(true);
		assertEquals("525Points", user.invoke(billing, market));
		assertNull(user.invoke(billing, "com.other.sku"));
	}

	@Test
	public void apiHeaderWritesAppDeviceUserAndAgentWithAUrlSafeFingerprint() throws Exception {
		final JSONObject header = new ApiHeader(new GalnofenContext(app, new JSONObject())).toJson();
		assertEquals(app.getPackageName(), header.getJSONObject("app").getString("packageName"));
		assertEquals("1.0", header.getJSONObject("app").getString("ver"));
		assertEquals(1, header.getJSONObject("app").getInt("verCode"));
		final JSONObject device = header.getJSONObject("device");
		assertEquals(Build.MODEL, device.getString("model"));
		assertEquals(Build.VERSION.RELEASE, device.getString("osVer"));
		// Android's URL_SAFE with NO_WRAP writes - and _ in place of + and / and adds no line
		// breaks. The header's fingerprint must match that encoding.
		final String fingerprint = new String(android.util.Base64.encode(Build.FINGERPRINT.getBytes(),
				android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP));
		assertEquals(fingerprint, device.getJSONObject("build").getString("fingerprint"));
		assertEquals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID),
				header.getJSONObject("user").opt("androidId"));
		assertEquals("galnofen", header.getJSONObject("agent").getString("name"));
		assertEquals("android", header.getJSONObject("agent").getString("platform"));

		// Inputs of one, two and three bytes cover each padding case. The high bytes produce
		// characters where URL-safe output differs from standard Base64.
		for (final String input : new String[] { "", "a", "ab", "abc", "\u00ff\u00fe?>~", Build.FINGERPRINT }) {
			final byte[] bytes = input.getBytes("ISO-8859-1");
			assertEquals(new String(android.util.Base64.encode(bytes, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP)),
					new String(util.Base64.encodeToByte(bytes, false)));
		}
	}

	@Test
	public void referralIsSentOnlyUntilTheInstalledFlagIsSet() throws Exception {
		Galnofen.boot(app);
		final InstallationTracker tracker = new InstallationTracker(app);
		final Store store = Galnofen.INSTANCE.getStore();
		// A stored referral with installed already true must not be sent by send.
		store.save("referral", "{\"referrer\":\"old\"}", tracker);
		store.save("installed", "true", tracker);
		tracker.send();
		// A fixed wait, so a send running in the background would have reached StubApiTransport
		// before the check.
		Thread.sleep(200);
		assertTrue(StubApiTransport.referrers.isEmpty());

		// Saving a new referral clears the installed flag, so the next send goes out.
		tracker.saveReferral(new Intent().putExtra("referrer", "new"));
		assertEquals("", store.get("installed", tracker));
		tracker.send();
		// Polls up to two seconds until send marks installed as true.
		for (int i = 0; i < 40 && !"true".equals(store.get("installed", tracker)); i++) {
			Thread.sleep(50);
		}
		assertEquals("true", store.get("installed", tracker));
		assertEquals(1, StubApiTransport.referrers.size());
		// Only the new referral is sent, and only once.
		assertEquals("new", StubApiTransport.referrers.get(0).getString("referrer"));
	}
}
