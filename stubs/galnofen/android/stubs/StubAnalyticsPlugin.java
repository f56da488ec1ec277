// Stands in for the analytics services behind the galnofen SDK.
package galnofen.android.stubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.core.plugin.interfaces.AnalyticsPlugin;

/**
 * Keeps what it receives, in order: "name params" per event (e.g. "LevelLog {Level=2}"),
 * "startSession" and "endSession".
 */
@Plugin(version = "1.0")
public class StubAnalyticsPlugin extends BasePlugin implements AnalyticsPlugin {

	public static final List<String> events = new CopyOnWriteArrayList<String>();

	@Override
	public void init() {
	}

	@Override
	public void logEvent(String eventName, Map<String, String> params) {
		events.add(eventName + " " + params);
	}

	@Override
	public void startSession() {
		events.add("startSession");
	}

	@Override
	public void endSession() {
		events.add("endSession");
	}
}
