package galnofen.android.core.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.plugin.interfaces.Plugin;
import galnofen.android.util.Logger;

import org.json.JSONObject;

/**
 * Knows the plugins listed in the settings ("plugins": {name: class name}, in that order). A plugin
 * is made on its first lookup, or at boot when its @Plugin annotation says preload.
 */
public class PluginManager {

	private static final Logger log = new Logger(PluginManager.class);

	private final PluginContext pluginContext;
	private final Map<String, String> classNames = new LinkedHashMap<String, String>();
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();

	public PluginManager(PluginContext pluginContext, JSONObject pluginList) {
		this.pluginContext = pluginContext;
		if (pluginList != null) {
			Iterator<String> names = pluginList.keys();
			while (names.hasNext()) {
				String name = names.next();
				classNames.put(name, pluginList.optString(name));
			}
		}
	}

	public PluginContext getPluginContext() {
		return pluginContext;
	}

	/**
	 * Makes the plugins marked preload.
	 */
	public void preload() {
		for (String name : classNames.keySet()) {
			try {
				if (annotation(name).preload()) {
					getPlugin(name);
				}
			} catch (Exception e) {
				log.d(e);
			}
		}
	}

	/**
	 * The plugin listed under name, made on first use.
	 */
	public synchronized Plugin getPlugin(String name) throws GalnofenException {
		Plugin plugin = plugins.get(name);
		if (plugin == null) {
			if (!classNames.containsKey(name)) {
				throw new GalnofenException("no plugin " + name);
			}
			try {
				annotation(name);
				plugin = (Plugin) Class.forName(classNames.get(name)).getDeclaredConstructor().newInstance();
			} catch (GalnofenException e) {
				throw e;
			} catch (Exception e) {
				throw new GalnofenException(e);
			}
			if (plugin instanceof BasePlugin) {
				((BasePlugin) plugin).attach(name, pluginContext);
			}
			plugins.put(name, plugin);
			if (plugin instanceof BasePlugin) {
				((BasePlugin) plugin).init();
			}
		}
		return plugin;
	}

	/**
	 * Every listed plugin of the given type, in the settings' order. A plugin that can't be made is
	 * logged and left out.
	 */
	public <T> List<T> getPlugins(Class<T> clz) throws GalnofenException {
		List<T> list = new ArrayList<T>();
		for (String name : classNames.keySet()) {
			try {
				Plugin plugin = getPlugin(name);
				if (clz.isInstance(plugin)) {
					list.add(clz.cast(plugin));
				}
			} catch (GalnofenException e) {
				log.d(e);
			}
		}
		return list;
	}

	private galnofen.android.core.plugin.anotations.Plugin annotation(String name) throws GalnofenException {
		try {
			galnofen.android.core.plugin.anotations.Plugin annotation = Class.forName(classNames.get(name))
					.getAnnotation(galnofen.android.core.plugin.anotations.Plugin.class);
			if (annotation == null) {
				throw new GalnofenException(classNames.get(name) + " has no @Plugin");
			}
			return annotation;
		} catch (ClassNotFoundException e) {
			throw new GalnofenException(e);
		}
	}
}
