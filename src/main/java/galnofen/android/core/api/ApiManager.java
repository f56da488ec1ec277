/*
 * Loads the transport class by reflection through its no-arg constructor and looks up the
 * galnofen_apiKey string resource, both once, at construction. Each Api() call then makes a new
 * Api that reads the context, transport and key back through the package-private getters.
 */
package galnofen.android.core.api;

import android.content.Context;

import galnofen.android.core.GalnofenContext;
import galnofen.android.util.Logger;

/**
 * Makes Api calls bound to the transport named in the settings and the API key.
 */
public class ApiManager {

	private static final Logger log = new Logger(ApiManager.class);

	private final GalnofenContext context;
	private ApiTransport transport;
	private String apiKey;

	public ApiManager(GalnofenContext context, String transportClass) {
		this.context = context;
		try {
			// If the class can't be found, cast or made, the exception is only logged and
			// transport stays null.
			transport = (ApiTransport) Class.forName(transportClass).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			log.d(e);
		}
		Context ctx = context.getContext();
		// getIdentifier returns 0 when no such resource exists, so an app without galnofen_apiKey
		// gets a null key instead of a lookup error.
		int id = ctx.getResources().getIdentifier("galnofen_apiKey", "string", ctx.getPackageName());
		apiKey = (id == 0 ? null : ctx.getString(id));
	}

	public Api Api() {
		return new Api(this);
	}

	GalnofenContext getContext() {
		return context;
	}

	ApiTransport getTransport() {
		return transport;
	}

	String getApiKey() {
		return apiKey;
	}
}
