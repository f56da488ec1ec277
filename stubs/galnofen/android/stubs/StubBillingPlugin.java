// Stands in for the app store's billing behind the galnofen SDK.
package galnofen.android.stubs;

import android.app.Activity;

import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.plugin.Listeners.IapListener;
import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.iap.BaseIapPlugin;

/**
 * Every purchase goes unpaid and fails, unless a test has set paid.
 */
@Plugin(version = "1.0")
public class StubBillingPlugin extends BaseIapPlugin {

	/** Set only by tests. */
	public static volatile boolean paid = false;

	@Override
	public void init() {
	}

	@Override
	public void purchase(String userSku, IapListener listener, Activity activity) {
		if (paid) {
			listener.IapSuccess(userSku);
		} else {
			listener.IapFailed(new GalnofenException("unpaid"), "unpaid");
		}
	}
}
