/*
 * Finds whether a takeover plugin of the zone can show now. canMediate runs the token chain
 * synchronously and stops at the first plugin whose isAvailable is true. If every plugin says no,
 * available ends false.
 */
package galnofen.android.core.mediation;

import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.plugin.interfaces.TakeoverPlugin;

/**
 * Asks the zone's takeover plugins, in order, whether one is available, without loading anything.
 */
public class ZoneCheck extends Mediation<TakeoverPlugin> {

	private final String zone;
	private boolean available = false;

	public ZoneCheck(PluginManager manager, String zone, Selector selector) {
		super(manager, selector);
		this.zone = zone;
	}

	public boolean canMediate() {
		execute();
		return available;
	}

	@Override
	protected void callPlugin(TakeoverPlugin plugin, String feature) {
		try {
			// A null feature becomes "" because TakeoverPlugin.isAvailable expects "" when the
			// token names no feature.
			available = plugin.isAvailable(zone, feature != null ? feature : "");
		} catch (RuntimeException e) {
			available = false;
		}
		if (!available) {
			retryNext();
		}
	}

	@Override
	protected void failedParentListener() {
	}
}
