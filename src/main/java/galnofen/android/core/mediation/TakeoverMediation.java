/*
 * Loads a takeover for one zone by trying candidate plugins until one succeeds, and acts itself as
 * each plugin's listener. Success and dismissal are forwarded to the caller's listener through
 * runOnHandler. A plugin's failure only moves on to the next candidate; the caller hears of
 * failure only through failedParentListener.
 */
package galnofen.android.core.mediation;

import android.app.Activity;

import galnofen.android.core.plugin.Listeners.TakeoverListener;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.plugin.interfaces.TakeoverPlugin;
import galnofen.android.util.Logger;

public class TakeoverMediation extends Mediation<TakeoverPlugin> implements TakeoverListener {
	
	private static final Logger log = new Logger(TakeoverMediation.class);
	private final TakeoverListener listener;
	private final Activity activity;
	private final String zone;
	
	public TakeoverMediation(PluginManager manager, Selector selector, String zone, TakeoverListener takeoverListener, Activity activity) {
		super(manager, selector);
		this.listener = takeoverListener;
		this.activity = activity;
		this.zone = zone;
	}

	@Override
	protected void failedParentListener() {
		runOnHandler(new Runnable() {
			@Override
			public void run() {
				TakeoverMediation.this.listener.didFailedToLoadTakeover();
			}
		});
	}

	@Override
	protected  void callPlugin(TakeoverPlugin plugin, String feature){
		try{
			// isAvailable gets an empty string for a null feature, but loadTakeover still receives
			// the original value, which may be null.
			String feat = (feature != null? feature : "");
			if(plugin.isAvailable(zone, feat)) {
				plugin.loadTakeover(zone, feature, this, activity);
			}
			else{
				log.d("not ava. %s : %s", zone, feat);
				retryNext();
			}
		}catch (Throwable e) {
			retryNext();
		}
	}
	
	@Override
	public void didFinishedLoadingTakeover() {
		runOnHandler(new Runnable() {
			@Override
			public void run() {
				TakeoverMediation.this.listener.didFinishedLoadingTakeover();
			}
		});
	}

	@Override
	public boolean shouldShowTakeover() {
		return listener.shouldShowTakeover();
	}
	
	@Override
	public void onDismissTakeover(){
		runOnHandler(new Runnable() {
			@Override
			public void run() {
				TakeoverMediation.this.listener.onDismissTakeover();
			}
		});
	}

	@Override
	public void didFailedToLoadTakeover() {
		retryNext();
	}

}
