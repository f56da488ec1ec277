package galnofen.android.core.api;

import org.json.JSONObject;

import galnofen.android.core.exception.GalnofenException;

/**
 * The SDK server. Named by "transport" in R.raw.galnofen and made with its no-arg constructor.
 * Called on an executor thread; blocking is fine.
 */
public interface ApiTransport {

	/**
	 * @param apiKey the string resource galnofen_apiKey, or null
	 * @param method e.g. "checkAppVersion", "setInstallReferrer", "getMessages"
	 * @param params the call's params
	 * @param header the ApiHeader JSON text
	 * @return the response params
	 * @throws GalnofenException when the call fails
	 */
	JSONObject call(String apiKey, String method, JSONObject params, String header) throws GalnofenException;
}
