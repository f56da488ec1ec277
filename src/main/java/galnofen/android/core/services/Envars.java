package galnofen.android.core.services;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The SDK's variables: the "envars" object of R.raw.galnofen.
 */
public class Envars {

	private final JSONObject json;
	private final List<EnvarsListener> listeners = new CopyOnWriteArrayList<EnvarsListener>();

	public Envars(JSONObject json) {
		this.json = (json == null ? new JSONObject() : json);
	}

	public void addListeners(EnvarsListener... envarsListeners) {
		listeners.addAll(Arrays.asList(envarsListeners));
	}

	/**
	 * The top-level object under key, or null.
	 */
	public JSONObject getJson(String key) {
		return json.optJSONObject(key);
	}
}
