package galnofen.android.core;

import org.json.JSONObject;

/**
 * The settings' own values (R.raw.galnofen, outside "envars").
 */
public class Configuration {

	private final JSONObject settings;

	public Configuration(JSONObject settings) {
		this.settings = settings;
	}

	/**
	 * The "extraApiParams" object as JSON text, merged into the API header; null when absent.
	 */
	public String getExtraApiParams() {
		JSONObject extra = settings.optJSONObject("extraApiParams");
		return (extra == null ? null : extra.toString());
	}
}
