/*
 * Fans one analytics call out to the AnalyticsPlugins. The setters stage the event name, the
 * params and the session flags. Then execute() walks the selector's tokens, and callPlugin queues
 * a task for each plugin on the executor and asks for the next token. The setters must come before
 * execute, since each task takes the values current when its plugin is reached.
 */
package galnofen.android.core.mediation;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.plugin.interfaces.AnalyticsPlugin;

/**
 * Sends an event, or a session start or end, to every AnalyticsPlugin, each on the executor.
 */
public class AnalyticsBoardcaster extends Mediation<AnalyticsPlugin> {

	private final ThreadPoolExecutor executor;
	private String eventName;
	private Map<String, String> params;
	private boolean startEvent = false;
	private boolean endEvent = false;

	public AnalyticsBoardcaster(PluginManager manager, ThreadPoolExecutor executor) {
		super(manager, new BoardcastSelector<AnalyticsPlugin>(manager, AnalyticsPlugin.class));
		this.executor = executor;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setParam(Map<String, String> params) {
		this.params = params;
	}

	public void setStartEvent(boolean startEvent) {
		this.startEvent = startEvent;
	}

	public void setEndEvent(boolean endEvent) {
		this.endEvent = endEvent;
	}

	@Override
	protected void callPlugin(final AnalyticsPlugin plugin, String feature) {
		// Copied into finals so that the queued task keeps this call's values even if the setters
		// run again before the task does.
		final String name = eventName;
		final Map<String, String> eventParams = params;
		final boolean start = startEvent;
		final boolean end = endEvent;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Order in the task: session start, then the event, then session end; a null name
				// skips only the event.
				if (start) {
					plugin.startSession();
				}
				if (name != null) {
					plugin.logEvent(name, eventParams);
				}
				if (end) {
					plugin.endSession();
				}
			}
		});
		// Calling execute here continues through the tokens at once, without waiting for the task;
		// the stack grows by a few frames per plugin.
		execute();
	}

	/**
	 * Running out of plugins is the normal end of a broadcast, so nothing is reported.
	 */
	@Override
	protected void failedParentListener() {
	}
}
