/*
 * Gives plugins no-op lifecycle hooks and helpers that reach what PluginManager handed over.
 * attach stores the listed name and the PluginContext, and every helper goes through that context,
 * so none of them may be used before attach. PluginManager calls attach before init, so init can
 * already use getEnvars, save, get and Api. Store entries are keyed by the plugin's class name, so
 * two listings of the same class share them.
 */
package galnofen.android.core.plugin;

import android.app.Activity;
import android.content.Intent;

import galnofen.android.core.GalnofenContext;
import galnofen.android.core.api.Api;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.plugin.interfaces.Plugin;
import galnofen.android.util.Logger;

import org.json.JSONObject;

/**
 * Base of the plugins that PluginManager loads. The manager gives it its name and context, then calls
 * init(). Lifecycle hooks do nothing unless overridden.
 */
public abstract class BasePlugin implements Plugin {

	private static final Logger log = new Logger(BasePlugin.class);

	private String name;
	private PluginContext pluginContext;

	/**
	 * Package-private, so only classes in this package, such as PluginManager, can set the name
	 * and the context.
	 */
	void attach(String name, PluginContext pluginContext) {
		this.name = name;
		this.pluginContext = pluginContext;
	}

	public abstract void init();

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void onCreate(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * This plugin's envars section (the envars object under its name); never null.
	 */
	protected JSONObject getEnvars() {
		// Reads the envars object at the top-level key equal to this plugin's name, e.g. {"ads":
		// {...}} for a plugin listed as ads.
		JSONObject json = pluginContext.getEnvars().getJson(name);
		return (json == null ? new JSONObject() : json);
	}

	protected GalnofenContext getGalnofenContext() {
		return pluginContext.getGalnofenContext();
	}

	protected void save(String key, String value) {
		// Store prefixes the key with this plugin's class name, so keys of different plugin
		// classes never collide.
		pluginContext.getStore().save(key, value, this);
	}

	protected Object get(String key) {
		try {
			return pluginContext.getStore().get(key, this);
		} catch (GalnofenException e) {
			log.d(e);
			return null;
		}
	}

	protected Api Api() {
		// Each call makes a new Api from the shared ApiManager, bound to its transport and API
		// key.
		return pluginContext.getApiManager().Api();
	}
}
