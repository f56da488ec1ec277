/*
 * Collects a method name, JSON parameters, listeners and local tags, then sends them through the
 * manager's transport on a pooled thread. send() makes each attempt with a freshly built header
 * and the manager's API key, keeps the first response and stops, and collects one error per failed
 * attempt; the listeners are then told once, in the order added.
 */
package galnofen.android.core.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnofen.android.core.concurrent.UnbounedThreadpoolExecutor;
import galnofen.android.core.exception.GalnofenException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One server call, built fluently. execute() returns at once; the call runs on the shared executor
 * and ends in each listener's apiSuccess or apiFailed. One attempt unless retry() is set.
 */
public class Api {

	private static final int RETRY_ATTEMPTS = 3;

	private final ApiManager manager;
	private String method;
	private final JSONObject params = new JSONObject();
	private final List<ApiListener> listeners = new ArrayList<ApiListener>();
	private final Map<String, Object> tags = new HashMap<String, Object>();
	private long retryMillis = 0;
	private int attempts = 1; // -1: no limit
	private ApiResponse response;

	Api(ApiManager manager) {
		this.manager = manager;
	}

	public Api withMethod(String method) {
		this.method = method;
		return this;
	}

	public Api withListeners(ApiListener... apiListeners) {
		listeners.addAll(Arrays.asList(apiListeners));
		return this;
	}

	public Api withParams(String key, Object value) throws JSONException {
		params.put(key, value);
		return this;
	}

	/**
	 * Local to this call; not sent.
	 */
	public Api withTag(String key, Object value) {
		tags.put(key, value);
		return this;
	}

	public Object getTag(String key) {
		return tags.get(key);
	}

	/**
	 * Tries up to 3 times (or without limit after withInfiniteRetry), waiting millis between tries.
	 */
	public Api retry(long millis) {
		retryMillis = millis;
		// Only the default single attempt is raised to three, so retry() after withInfiniteRetry
		// keeps the unlimited setting.
		if (attempts == 1) {
			attempts = RETRY_ATTEMPTS;
		}
		return this;
	}

	public Api withInfiniteRetry() {
		attempts = -1;
		return this;
	}

	public ApiResponse getApiResponse() {
		return response;
	}

	public void execute() {
		UnbounedThreadpoolExecutor.SHARED_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				send();
			}
		});
	}

	private void send() {
		List<GalnofenException> errors = new ArrayList<GalnofenException>();
		// With attempts at -1 the loop ends only on a response or an interrupt.
		for (int i = 0; attempts < 0 || i < attempts; i++) {
			try {
				if (i > 0) {
					Thread.sleep(retryMillis);
				}
				// A missing transport counts as one failed attempt and is retried like any other
				// error.
				if (manager.getTransport() == null) {
					throw new GalnofenException("no transport");
				}
				String header = new ApiHeader(manager.getContext()).get();
				response = new ApiResponse(manager.getTransport().call(manager.getApiKey(), method, params, header));
				break;
			} catch (InterruptedException e) {
				errors.add(new GalnofenException(e));
				// An interrupt ends the retries at once.
				break;
			} catch (GalnofenException e) {
				errors.add(e);
			} catch (Exception e) {
				errors.add(new GalnofenException(e));
			}
		}
		for (ApiListener listener : listeners) {
			// E.g. retry(500) with two failures then a response: two 500 ms waits and apiSuccess
			// for each listener, on the executor's thread; three failures give apiFailed with
			// three errors.
			if (response != null) {
				listener.apiSuccess(this);
			} else {
				listener.apiFailed(this, errors);
			}
		}
	}
}
