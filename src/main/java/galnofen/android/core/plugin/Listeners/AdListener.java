/*
 * Callbacks of a banner load; AdMediation posts loaded and closed to the main looper and treats
 * failed as the signal to try the next plugin.
 */
package galnofen.android.core.plugin.Listeners;

import android.view.View;

public interface AdListener {

	void onBannerLoaded(View banner);

	void onBannerClosed(View banner);

	void onBannerFailed(String message);
}
