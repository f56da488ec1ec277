/*
 * Hands out the names of all plugins of one type, one per call to next, in the order the plugin
 * manager returned them, and gives null once all are used.
 */
package galnofen.android.core.mediation;

import java.util.LinkedList;

import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.plugin.interfaces.Plugin;

public class BoardcastSelector<T extends Plugin> implements Selector {

	private LinkedList<T> plugins = new LinkedList<T>();
	
	public BoardcastSelector(PluginManager pluginManager, Class<T> clz){
		try {
			// If the lookup fails, plugins stays empty and next() gives null.
			plugins = new LinkedList<T>(pluginManager.getPlugins(clz));
		} catch (GalnofenException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String next() {
		// Removing the head means the same selector never returns a name twice.
		Plugin plugin = (plugins.size() > 0 ? plugins.remove(0) : null);
		return (plugin == null ? null : plugin.getName());
	}

}
