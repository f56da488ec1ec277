package galnofen.android.core.api;

import java.util.List;

import galnofen.android.core.exception.GalnofenException;

/**
 * Called on the executor thread that ran the call.
 */
public interface ApiListener {

	void apiSuccess(Api api);

	/** exceptions holds one entry per failed attempt. */
	void apiFailed(Api api, List<GalnofenException> exceptions);
}
