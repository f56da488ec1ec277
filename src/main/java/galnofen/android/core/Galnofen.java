/*
 * Keeps one process-wide instance that wires the settings, the store, the API manager, the plugins
 * and the mediation manager together, and fronts it with static calls. The activity lifecycle
 * methods boot the instance on demand, then broadcast the event to the mediation manager, so an
 * app that forwards its lifecycle needs no separate boot. Other static calls read INSTANCE and
 * hand the work to the mediation manager or to the offers plugins.
 */
package galnofen.android.core;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import galnofen.android.core.api.ApiManager;
import galnofen.android.core.banner.BannerSize;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.mediation.Lifecycle;
import galnofen.android.core.mediation.MediationManager;
import galnofen.android.core.mediation.lifecycle.LifecycleParams;
import galnofen.android.core.messages.MessageType;
import galnofen.android.core.plugin.Listeners.AdListener;
import galnofen.android.core.plugin.Listeners.MessagesListener;
import galnofen.android.core.plugin.Listeners.OffersListener;
import galnofen.android.core.plugin.Listeners.TakeoverListener;
import galnofen.android.core.plugin.PluginContext;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.services.Envars;
import galnofen.android.core.services.Store;
import galnofen.android.core.ui.OffersSingleCallOffersListener;
import galnofen.android.plugins.OffersPlugin;
import galnofen.android.util.Logger;

import org.json.JSONObject;

/**
 * The SDK's entry point. The first lifecycle call (or boot) builds the singleton from the settings
 * R.raw.galnofen. Before boot, calls without a context do nothing, answer false, or fail to their
 * listener.
 */
public class Galnofen {

	private static final Logger log = new Logger(Galnofen.class);

	/**
	 * Zone names that the more-apps and customer-support calls pass to the mediation manager.
	 */
	private static final String ZONE_MORE_APPS = "moreApps";
	private static final String ZONE_CUSTOMER_SUPPORT = "customerSupport";

	/**
	 * Volatile so static calls that read it without taking boot's lock see the instance once it is
	 * assigned.
	 */
	public static volatile Galnofen INSTANCE;

	private final Store store;
	private final ApiManager apiManager;
	private final PluginManager pluginManager;
	private final MediationManager mediationManager;

	/**
	 * Builds every part from the one settings object: ApiManager gets the optional "transport"
	 * string (null when absent), the plugins get a PluginContext sharing the same context, envars,
	 * store and API manager, and mediation comes last because it takes the plugin manager.
	 */
	private Galnofen(Context context) {
		JSONObject settings = readSettings(context);
		GalnofenContext galnofenContext = new GalnofenContext(context, settings);
		Envars envars = new Envars(settings.optJSONObject("envars"));
		store = new Store(context);
		apiManager = new ApiManager(galnofenContext, settings.optString("transport", null));
		pluginManager = new PluginManager(new PluginContext(galnofenContext, envars, store, apiManager),
				settings.optJSONObject("plugins"));
		mediationManager = new MediationManager(pluginManager, envars);
	}

	private static JSONObject readSettings(Context context) {
		try {
			int id = context.getResources().getIdentifier("galnofen", "raw", context.getPackageName());
			InputStream in = context.getResources().openRawResource(id);
			// The \A delimiter matches only the start of input, so the single token is the whole
			// file; an empty file gives no token and is read as {}.
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String text = scanner.hasNext() ? scanner.next() : "{}";
			scanner.close();
			return new JSONObject(text);
		} catch (Exception e) {
			log.d(e);
			return new JSONObject();
		}
	}

	/**
	 * Builds INSTANCE once; later calls do nothing. Preload plugins are made after INSTANCE is set.
	 */
	public static synchronized void boot(Context context) {
		if (INSTANCE == null) {
			// Stores the application context rather than the caller's, since INSTANCE lives as
			// long as the process.
			INSTANCE = new Galnofen(context.getApplicationContext());
			INSTANCE.pluginManager.preload();
		}
	}

	public Store getStore() {
		return store;
	}

	public ApiManager getApiManager() {
		return apiManager;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public MediationManager getMediationManager() {
		return mediationManager;
	}

	private static void lifecycle(Lifecycle cycle, Activity activity) {
		// Booting first makes INSTANCE non-null for the broadcast, whichever lifecycle method
		// arrives first.
		boot(activity);
		INSTANCE.mediationManager.boardcastActivityLifecycle(cycle, new LifecycleParams(activity));
	}

	public static void onCreate(Activity activity) {
		lifecycle(Lifecycle.onCreate, activity);
	}

	public static void onStart(Activity activity) {
		lifecycle(Lifecycle.onStart, activity);
		// The session is logged as open after the onStart broadcast; onStop logs it as closed the
		// same way.
		INSTANCE.mediationManager.logSession(activity, true);
	}

	public static void onRestart(Activity activity) {
		lifecycle(Lifecycle.onRestart, activity);
	}

	public static void onResume(Activity activity) {
		lifecycle(Lifecycle.onResume, activity);
	}

	public static void onPause(Activity activity) {
		lifecycle(Lifecycle.onPause, activity);
	}

	public static void onStop(Activity activity) {
		lifecycle(Lifecycle.onStop, activity);
		INSTANCE.mediationManager.logSession(activity, false);
	}

	public static void onDestroy(Activity activity) {
		lifecycle(Lifecycle.onDestroy, activity);
	}

	public static void loadAd(String zone, AdListener listener, Activity activity) {
		if (INSTANCE != null) {
			// Every ad requested here is BANNER size.
			INSTANCE.mediationManager.loadAd(BannerSize.BANNER, zone, listener, activity);
		} else if (listener != null) {
			listener.onBannerFailed("galnofen not booted");
		}
	}

	public static void loadTakeover(String zone, TakeoverListener listener, Activity activity) {
		if (INSTANCE != null) {
			INSTANCE.mediationManager.loadTakeover(zone, listener, activity);
		} else if (listener != null) {
			listener.didFailedToLoadTakeover();
		}
	}

	public static boolean hasOffers() {
		try {
			// Before boot INSTANCE is null; the exception that follows is caught, so the answer is
			// false. Otherwise true as soon as one offers plugin reports itself available.
			for (OffersPlugin offers : INSTANCE.pluginManager.getPlugins(OffersPlugin.class)) {
				if (offers.isAvailable(null)) {
					return true;
				}
			}
		} catch (Exception e) {
			log.d(e);
		}
		return false;
	}

	/**
	 * Shows the first OffersPlugin's offers. Without one, or when the flow can't start, the listener
	 * hears didFailedToLoadTakeover.
	 */
	public static void showOffers(OffersListener listener, Activity activity) {
		try {
			List<OffersPlugin> offers = INSTANCE.pluginManager.getPlugins(OffersPlugin.class);
			if (offers.isEmpty()) {
				throw new GalnofenException("no offers plugin");
			}
			offers.get(0).showOffers(listener, activity);
		} catch (Exception e) {
			log.d(e);
			// Clears the running flag OffersSingleCallOffersListener shares on every failure here,
			// including no plugin or no boot.
			OffersSingleCallOffersListener.getRunning().set(false);
			if (listener != null) {
				listener.didFailedToLoadTakeover();
			}
		}
	}

	public static void showMoreApps(Activity activity) {
		// Before boot loadTakeover hands the quiet listener a failure, which it only logs.
		loadTakeover(ZONE_MORE_APPS, new QuietTakeoverListener(), activity);
	}

	public static boolean hasMoreApps() {
		// False before boot; otherwise the mediation manager decides for the more-apps zone.
		return INSTANCE != null && INSTANCE.mediationManager.canMediateTakeover(ZONE_MORE_APPS);
	}

	public static void showCustomerSupport(Activity activity) {
		loadTakeover(ZONE_CUSTOMER_SUPPORT, new QuietTakeoverListener(), activity);
	}

	public static void checkMessages(MessagesListener listener, MessageType... types) {
		if (INSTANCE != null) {
			INSTANCE.mediationManager.checkMessages(listener, types);
		} else if (listener != null) {
			listener.onMessagesFailed(new GalnofenException("galnofen not booted"));
		}
	}

	public static void actionComplete(String actionKey) {
		// Both actionComplete and logEvent drop the call silently before boot.
		if (INSTANCE != null) {
			INSTANCE.mediationManager.actionComplete(actionKey);
		}
	}

	public static void logEvent(String eventName, Map<String, String> params) {
		if (INSTANCE != null) {
			INSTANCE.mediationManager.logEvent(eventName, params);
		}
	}

	/**
	 * For the more-apps and customer-support takeovers, whose callers need no answer.
	 */
	private static class QuietTakeoverListener implements TakeoverListener {

		@Override
		public void didFinishedLoadingTakeover() {
		}

		@Override
		public boolean shouldShowTakeover() {
			// Always agrees to show, since no caller is there to decide.
			return true;
		}

		@Override
		public void onDismissTakeover() {
		}

		@Override
		public void didFailedToLoadTakeover() {
			// Failures are only logged; the caller never hears of them.
			log.d("takeover failed");
		}
	}
}
