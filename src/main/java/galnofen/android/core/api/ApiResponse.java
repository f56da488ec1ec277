/*
 * Wraps the params of a call's response; a null given to the constructor becomes an empty
 * JSONObject, so getParams never returns null.
 */
package galnofen.android.core.api;

import org.json.JSONObject;

public class ApiResponse {

	private final JSONObject params;

	public ApiResponse(JSONObject params) {
		this.params = (params == null ? new JSONObject() : params);
	}

	public JSONObject getParams() {
		return params;
	}
}
