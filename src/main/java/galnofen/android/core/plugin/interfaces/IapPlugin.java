package galnofen.android.core.plugin.interfaces;

import android.app.Activity;

import galnofen.android.core.plugin.Listeners.IapListener;

/**
 * An app-store billing service. BaseIapPlugin maps user SKUs to market SKUs (envars sku.mappings).
 */
public interface IapPlugin extends Plugin {

	boolean hasSku(String userSku);

	/**
	 * Buys the market SKU of userSku and answers IapSuccess(userSku) or IapFailed.
	 */
	void purchase(String userSku, IapListener listener, Activity activity);
}
