package galnofen.android.core.plugin.interfaces;

import java.util.Map;

/**
 * An analytics service. Called on an executor thread.
 */
public interface AnalyticsPlugin extends Plugin {

	void logEvent(String eventName, Map<String, String> params);

	void startSession();

	void endSession();
}
