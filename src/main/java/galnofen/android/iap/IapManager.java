package galnofen.android.iap;

import android.app.Activity;

import galnofen.android.core.Galnofen;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.plugin.Listeners.IapListener;
import galnofen.android.core.plugin.interfaces.IapPlugin;

/**
 * Hands a purchase to the first billing plugin that sells the SKU. Its answer, or the failure to find
 * one, reaches the listener.
 */
public class IapManager {

	private static IapManager instance;
	private Activity activity;

	public static synchronized IapManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new IapManager();
		}
		instance.activity = activity;
		return instance;
	}

	/**
	 * @param userSku the game's SKU, e.g. "250Points"
	 */
	public void requestPurchase(String userSku, IapListener listener) {
		try {
			Galnofen.boot(activity);
			for (IapPlugin plugin : Galnofen.INSTANCE.getPluginManager().getPlugins(IapPlugin.class)) {
				if (plugin.hasSku(userSku)) {
					plugin.purchase(userSku, listener, activity);
					return;
				}
			}
			throw new GalnofenException("no billing for " + userSku);
		} catch (Exception e) {
			if (listener != null) {
				listener.IapFailed(e instanceof GalnofenException ? (GalnofenException) e : new GalnofenException(e),
						e.getMessage());
			}
		}
	}
}
