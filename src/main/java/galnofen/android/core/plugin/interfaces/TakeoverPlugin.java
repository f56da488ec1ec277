package galnofen.android.core.plugin.interfaces;

import android.app.Activity;

import galnofen.android.core.plugin.Listeners.TakeoverListener;

/**
 * A full-screen takeover network (interstitials, offer walls, more apps, support).
 */
public interface TakeoverPlugin extends Plugin {

	/** feature is "" when the mediation token names none. */
	boolean isAvailable(String zone, String feature);

	/**
	 * Ends with didFinishedLoadingTakeover (then shouldShowTakeover, onDismissTakeover) or with
	 * didFailedToLoadTakeover. feature may be null.
	 */
	void loadTakeover(String zone, String feature, TakeoverListener listener, Activity activity);
}
