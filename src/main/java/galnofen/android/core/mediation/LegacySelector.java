package galnofen.android.core.mediation;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a zone's mediation config, {"order": ["plugin:feature", "plugin", ...]}, and hands out its
 * tokens in that order. No "order" gives no tokens.
 */
public class LegacySelector implements Selector {

	private final LinkedList<String> tokens = new LinkedList<String>();

	public LegacySelector(JSONObject zoneConf) {
		JSONArray order = zoneConf.optJSONArray("order");
		for (int i = 0; order != null && i < order.length(); i++) {
			tokens.add(order.optString(i));
		}
	}

	@Override
	public synchronized String next() {
		return tokens.poll();
	}
}
