// Stands in for the galnofen SDK's remote server (the API transport), in process.
package galnofen.android.stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import galnofen.android.core.api.ApiTransport;
import galnofen.android.core.exception.GalnofenException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the server's state for this install: the version information, the install referrers it
 * was sent, and the messages pending until a fetch of their type drains them.
 */
public class StubApiTransport implements ApiTransport {

	/** The version information checkAppVersion answers with. */
	public static volatile JSONObject version = new JSONObject(Map.of("update", "none"));

	/** The params of each setInstallReferrer call. */
	public static final List<JSONObject> referrers = new CopyOnWriteArrayList<JSONObject>();

	private static final List<JSONObject> pending = new ArrayList<JSONObject>();

	/** Holds a credits message for the next fetch. */
	public static synchronized void addCredits(int credits, String reason) {
		pending.add(new JSONObject(Map.of("type", "Credits", "credits", credits, "reason", reason)));
	}

	/** Holds a text message for the next fetch. */
	public static synchronized void addText(String text) {
		pending.add(new JSONObject(Map.of("type", "Text", "text", text)));
	}

	@Override
	public JSONObject call(String apiKey, String method, JSONObject params, String header) throws GalnofenException {
		try {
			if ("checkAppVersion".equals(method)) {
				return new JSONObject(version.toString());
			}
			if ("setInstallReferrer".equals(method)) {
				referrers.add(params);
				return new JSONObject();
			}
			if ("getMessages".equals(method)) {
				return new JSONObject().put("messages", drain(params.optJSONArray("types")));
			}
		} catch (JSONException e) {
			throw new GalnofenException(e);
		}
		throw new GalnofenException("unknown method " + method);
	}

	private static synchronized JSONArray drain(JSONArray types) {
		JSONArray out = new JSONArray();
		for (int i = 0; i < pending.size(); i++) {
			for (int t = 0; types != null && t < types.length(); t++) {
				if (types.optString(t).equals(pending.get(i).optString("type"))) {
					out.put(pending.remove(i--));
					break;
				}
			}
		}
		return out;
	}
}
