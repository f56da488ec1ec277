/*
 * Bundles the four services that a plugin reaches, the GalnofenContext, Envars, Store and
 * ApiManager, in one object. PluginManager passes this object to each BasePlugin it makes, through
 * attach. The fields are final and set only in the constructor, so every plugin of a manager sees
 * the same instances.
 */
package galnofen.android.core.plugin;

import galnofen.android.core.GalnofenContext;
import galnofen.android.core.api.ApiManager;
import galnofen.android.core.services.Envars;
import galnofen.android.core.services.Store;

/**
 * What boot built, as the plugins see it.
 */
public class PluginContext {

	private final GalnofenContext galnofenContext;
	private final Envars envars;
	private final Store store;
	private final ApiManager apiManager;

	public PluginContext(GalnofenContext galnofenContext, Envars envars, Store store, ApiManager apiManager) {
		this.galnofenContext = galnofenContext;
		this.envars = envars;
		this.store = store;
		this.apiManager = apiManager;
	}

	public GalnofenContext getGalnofenContext() {
		return galnofenContext;
	}

	public Envars getEnvars() {
		return envars;
	}

	public Store getStore() {
		return store;
	}

	public ApiManager getApiManager() {
		return apiManager;
	}
}
