/*
 * Reads the device's Android ID from secure settings on every getJson call and wraps it in a new
 * JSON object.
 */
package galnofen.android.core;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header's "user": {"androidId": ...}.
 */
public class DeviceId {

	private final Context context;

	public DeviceId(Context context) {
		this.context = context;
	}

	public JSONObject getJson() {
		JSONObject json = new JSONObject();
		try {
			// A null ID leaves the key out.
			json.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (JSONException e) {
		}
		return json;
	}
}
