package galnofen.android.core.plugin.interfaces;

import android.app.Activity;

import galnofen.android.core.banner.BannerSize;
import galnofen.android.core.plugin.Listeners.AdListener;

/**
 * A banner ad network. Answers onBannerLoaded or onBannerFailed; feature may be null.
 */
public interface AdPlugin extends Plugin {

	void loadAd(BannerSize size, String zone, String feature, AdListener listener, Activity activity);
}
