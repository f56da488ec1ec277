package galnofen.android.core.plugin.Listeners;

import galnofen.android.core.exception.GalnofenException;

public interface IapListener {

	/** itemId is the user SKU, e.g. "250Points". */
	void IapSuccess(String itemId);

	void IapFailed(GalnofenException error, String message);
}
