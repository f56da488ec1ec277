/*
 * Turns public ad, takeover, message, analytics and action requests into mediation or broadcast
 * objects that run over the plugin manager. Mediation settings come from the "mediation" entry of
 * Envars. The manager registers as a listener and replaces its whole config on each change, so a
 * lookup sees either the old object or the new one. Each public method catches every exception
 * itself: load and check calls report failure through the supplied listener, and broadcast calls
 * only log it, so no exception reaches the caller.
 */
package galnofen.android.core.mediation;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import galnofen.android.core.banner.BannerSize;
import galnofen.android.core.concurrent.UnbounedThreadpoolExecutor;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.mediation.lifecycle.LifecycleParams;
import galnofen.android.core.messages.MessageRequest;
import galnofen.android.core.messages.MessageType;
import galnofen.android.core.plugin.Listeners.AdListener;
import galnofen.android.core.plugin.Listeners.MessagesListener;
import galnofen.android.core.plugin.Listeners.TakeoverListener;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.services.Envars;
import galnofen.android.core.services.EnvarsListener;
import galnofen.android.util.Logger;

import org.json.JSONObject;

public class MediationManager implements EnvarsListener {
	
	private static final Logger log = new Logger(MediationManager.class);
	
	// mediation config
	private AtomicReference<JSONObject> conf = new AtomicReference<JSONObject>(new JSONObject());
	private PluginManager pluginManager;
	private Envars envars;
		

	/**
	 * The initial onEnvarsChange loads the current config right away; before that, conf holds an
	 * empty object.
	 */
	public MediationManager(PluginManager pluginManager, Envars envars){
		this.envars = envars;
		this.pluginManager = pluginManager;
		envars.addListeners(this);
		onEnvarsChange();
	}
	
	
	/**
	 * Reads conf[type][zone] and never returns null; with a config of {"ads":{"home":{...}}}, the
	 * call ("ads","home") gives that inner object, while ("takeovers","home") gives a new empty
	 * object.
	 */
	public JSONObject getMediationConfig(String type, String zone){
		JSONObject zones = conf.get().optJSONObject(type);
		JSONObject object = null;
		if (zones != null){
			object = zones.optJSONObject(zone);
		}
		if (object == null){
			object = new JSONObject();
		}
		return object;
	}
	
	/**
	 * It will look up the latest mediation object from {@link Envars} 
	 */
	@Override
	public void onEnvarsChange() {
		JSONObject json = envars.getJson("mediation");
		// A missing entry becomes an empty object, so getMediationConfig keeps working without
		// null checks.
		conf.set((json == null?new JSONObject():json));
	}
	
	public void loadTakeover(String zone, TakeoverListener listener, Activity activity){
		// The argument checks throw into this method's own catch, so every failure, including one
		// from building or running the mediation, ends in didFailedToLoadTakeover whenever a
		// listener exists.
		try{
			if (activity == null){
				throw new GalnofenException("activity null");
			}
			if (listener == null){
				throw new GalnofenException("adlistener null");
			}
			if (zone == null){
				throw new GalnofenException("zone null");
			}
			
			TakeoverMediation mediation = new TakeoverMediation(
					pluginManager, getSelector("takeovers", zone), zone,listener, activity);
			mediation.execute();
		}catch(Exception e){
			log.d(e);
			if(listener != null){
				listener.didFailedToLoadTakeover();
			}
		}
	}
	
	
	public boolean canMediateTakeover(String zone){
		boolean canMediate;
		// Any exception, including one for a null zone, counts as mediation not being possible.
		try{
			if (zone == null){
				throw new GalnofenException("zone null");
			}
			ZoneCheck mediation = new ZoneCheck(pluginManager, zone,getSelector("takeovers", zone));
			canMediate = mediation.canMediate();
		}catch(Exception e){
			log.d(e);
			canMediate = false;
		}
		return canMediate;
	}
	
	
	public void loadAd(BannerSize size, String zone, AdListener listener, Activity activity) {
		try {
			if (activity == null){
				throw new GalnofenException("activity null");
			}
			if (listener == null){
				throw new GalnofenException("adlistener null");
			}
			if (zone == null){
				throw new GalnofenException("zone null");
			}
			AdMediation mediation = new AdMediation(pluginManager,getSelector("ads", zone), size, zone, listener, activity);
			mediation.execute();
		} catch (Exception e) {
			log.d(e);
			if(listener != null){
				// The listener receives only the exception message, which may be null.
				listener.onBannerFailed(e.getMessage());
			}
		}
	}

	public void checkMessages(MessagesListener listener, MessageType ... type) {
		try{
			if(listener == null){
				throw new GalnofenException("Messagelistener null");
			}
			// A varargs call with no types passes an empty array, which is rejected the same way
			// as null.
			if (type == null || type.length < 1){
				throw new GalnofenException("message types not specify");
			}
			MessageRequest request = new MessageRequest(pluginManager.getPluginContext().getGalnofenContext(), listener, type);
			request.start();
		}catch(Exception e){
			log.d(e);
			if(listener != null){
				// The original exception is wrapped, so the listener always receives a
				// GalnofenException.
				listener.onMessagesFailed(new GalnofenException(e));
			}
		}
	}

	public void logEvent(String eventName, Map<String,String> parameter ){
		try{
			// Fire-and-forget: failures are only logged, and the plugin calls are queued on the
			// shared executor.
			AnalyticsBoardcaster ana = new AnalyticsBoardcaster(pluginManager, UnbounedThreadpoolExecutor.SHARED_EXECUTOR);
			ana.setEventName(eventName);
			ana.setParam(parameter);
			ana.execute();
		}catch(Exception e){
			log.d(e);
		}
	}


	public void logSession(Context ctx, boolean isStart) {
		try{
			AnalyticsBoardcaster ana = new AnalyticsBoardcaster(pluginManager, UnbounedThreadpoolExecutor.SHARED_EXECUTOR);
			if (isStart)
				ana.setStartEvent(true);
			else
				ana.setEndEvent(true);
			ana.execute();
		}catch(Exception e){
			log.d(e);
		}
	}


	public void actionComplete(String actionKey) {
		try{
			PpaBoardcaster ppa = new PpaBoardcaster(pluginManager, UnbounedThreadpoolExecutor.SHARED_EXECUTOR);
			ppa.setPpaKey(actionKey);
			ppa.execute();
		}catch(Exception e){
			log.d(e);
		}
	}
	
	public void boardcastActivityLifecycle(Lifecycle cycle, LifecycleParams params){
		try{
			// The shared executor is used only if threading is on, and this call never turns it
			// on, so lifecycle callbacks run on the calling thread.
			LifecycleBoardcaster lifecycle = new LifecycleBoardcaster(pluginManager, UnbounedThreadpoolExecutor.SHARED_EXECUTOR, cycle, params);
			lifecycle.execute();
		}catch(Exception e){
			log.d(e);
		}
	}
	
	/**
	 * Each call builds a fresh selector from the current config, so Envars changes apply to the
	 * next request.
	 */
	private LegacySelector getSelector(String type, String zone) throws GalnofenException{
		return new LegacySelector(getMediationConfig(type, zone));
	}
}
