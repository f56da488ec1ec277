// Stands in for the banner ad networks behind the galnofen SDK.
package galnofen.android.stubs;

import android.app.Activity;
import android.widget.TextView;

import galnofen.android.core.banner.BannerSize;
import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.Listeners.AdListener;
import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.core.plugin.interfaces.AdPlugin;

/**
 * Its banner is a TextView reading "Ad".
 */
@Plugin(version = "1.0")
public class StubAdPlugin extends BasePlugin implements AdPlugin {

	@Override
	public void init() {
	}

	@Override
	public void loadAd(BannerSize size, String zone, String feature, AdListener listener, Activity activity) {
		TextView banner = new TextView(activity);
		banner.setText("Ad");
		listener.onBannerLoaded(banner);
	}
}
