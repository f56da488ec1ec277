// Stands in for the pay-per-action tracker behind the galnofen SDK.
package galnofen.android.stubs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.core.plugin.interfaces.PpaPlugin;

/**
 * Keeps the action keys it receives, in order.
 */
@Plugin(version = "1.0")
public class StubPpaPlugin extends BasePlugin implements PpaPlugin {

	public static final List<String> keys = new CopyOnWriteArrayList<String>();

	@Override
	public void init() {
	}

	@Override
	public void actionComplete(String key) {
		keys.add(key);
	}
}
