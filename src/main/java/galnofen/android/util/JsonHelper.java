package galnofen.android.util;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

	/**
	 * The map as JSON; nested maps become nested objects.
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject getJSON(Map<String, Object> map) throws JSONException {
		JSONObject json = new JSONObject();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			json.put(entry.getKey(), value instanceof Map ? getJSON((Map<String, Object>) value) : value);
		}
		return json;
	}

	/**
	 * Puts every key of extra into target, in place, replacing what target had.
	 */
	public static void mergeJSONObject(JSONObject target, JSONObject extra) {
		Iterator<String> keys = extra.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			try {
				target.put(key, extra.opt(key));
			} catch (JSONException e) {
			}
		}
	}
}
