package galnofen.android.core.mediation;

import android.os.Handler;
import android.os.Looper;

import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.plugin.interfaces.Plugin;

/**
 * Walks the selector's tokens, "plugin" or "plugin:feature", calling each plugin until a subclass
 * stops. A token naming an unknown plugin, or one of the wrong type, moves to the next. When the
 * tokens run out, failedParentListener() runs, once.
 */
public abstract class Mediation<T extends Plugin> {

	protected final PluginManager pluginManager;
	protected Selector selector;
	private boolean exhausted = false;

	public Mediation(PluginManager pluginManager, Selector selector) {
		this.pluginManager = pluginManager;
		this.selector = selector;
	}

	public void execute() {
		String token = selector.next();
		if (token == null) {
			if (!exhausted) {
				exhausted = true;
				failedParentListener();
			}
		} else {
			try {
				callPlugin(token);
			} catch (ClassCastException e) {
				retryNext();
			}
		}
	}

	/**
	 * Throws ClassCastException when the plugin is not a T.
	 */
	@SuppressWarnings("unchecked")
	void callPlugin(String token) {
		int split = token.indexOf(':');
		String name = (split < 0 ? token : token.substring(0, split));
		String feature = (split < 0 ? null : token.substring(split + 1));
		Plugin plugin;
		try {
			plugin = pluginManager.getPlugin(name);
		} catch (GalnofenException e) {
			retryNext();
			return;
		}
		callPlugin((T) plugin, feature);
	}

	protected abstract void callPlugin(T plugin, String feature);

	protected abstract void failedParentListener();

	protected void retryNext() {
		execute();
	}

	protected void runOnHandler(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
