/*
 * Loads one banner for a zone by handing each plugin from the selector's tokens this object as its
 * AdListener. A plugin's failure, whether reported or thrown, calls retryNext, so the next token
 * is tried. Loaded and closed banners are posted to the main looper for the caller's listener.
 * When the tokens run out, Mediation calls failedParentListener, which posts onBannerFailed.
 */
package galnofen.android.core.mediation;

import android.app.Activity;
import android.view.View;

import galnofen.android.core.banner.BannerSize;
import galnofen.android.core.plugin.Listeners.AdListener;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.plugin.interfaces.AdPlugin;

/**
 * Tries ad plugins one at a time, like TakeoverMediation: a plugin failure moves on, loaded and
 * closed reach the caller on the handler, and running out reports onBannerFailed.
 */
public class AdMediation extends Mediation<AdPlugin> implements AdListener {

	private final BannerSize size;
	private final String zone;
	private final AdListener listener;
	private final Activity activity;

	public AdMediation(PluginManager manager, Selector selector, BannerSize size, String zone,
			AdListener listener, Activity activity) {
		super(manager, selector);
		this.size = size;
		this.zone = zone;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	protected void callPlugin(AdPlugin plugin, String feature) {
		try {
			plugin.loadAd(size, zone, feature, this, activity);
		} catch (Throwable e) {
			retryNext();
		}
	}

	@Override
	protected void failedParentListener() {
		// Posted to the main looper so that the caller hears of failure on the main thread, like
		// the loaded and closed callbacks.
		runOnHandler(new Runnable() {
			@Override
			public void run() {
				listener.onBannerFailed("no ad for " + zone);
			}
		});
	}

	@Override
	public void onBannerLoaded(final View banner) {
		runOnHandler(new Runnable() {
			@Override
			public void run() {
				listener.onBannerLoaded(banner);
			}
		});
	}

	@Override
	public void onBannerClosed(final View banner) {
		runOnHandler(new Runnable() {
			@Override
			public void run() {
				listener.onBannerClosed(banner);
			}
		});
	}

	@Override
	public void onBannerFailed(String message) {
		// Not forwarded: a plugin's failure only advances to the next token, and the caller hears
		// onBannerFailed only after the last token fails.
		retryNext();
	}
}
