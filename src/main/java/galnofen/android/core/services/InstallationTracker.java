/*
 * Stores the install referral extras from an intent as a JSON string in the Galnofen store, then
 * reports them to the server once through a "setInstallReferrer" API call. saveReferral must run
 * before send, because send does nothing without a stored referral. A successful call stores
 * "true" under the installed key, which stops later sends. Saving a new referral resets that key
 * to an empty string so that the new referral gets reported. A static flag shared by all instances
 * stops a second send from starting once one has begun in the same process.
 */
package galnofen.android.core.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import galnofen.android.core.Galnofen;
import galnofen.android.core.api.Api;
import galnofen.android.core.api.ApiListener;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallationTracker implements ApiListener{
	private final static Logger log = new Logger(InstallationTracker.class);
	
	private static final String KEY_INSTALLED = "installed";
	private static final String KEY_REFERRAL = "referral";
	/**
	 * Set right after execute and not cleared in this class, so once a send has started, every
	 * later send in this process returns early, whatever the call's outcome.
	 */
	private static final AtomicBoolean trying = new AtomicBoolean(false);
	private final Galnofen galnofen;
	
	public InstallationTracker(Context context) { 
		Galnofen.boot(context);
		this.galnofen = Galnofen.INSTANCE;
	} 
	
	public void send(){
		// Reports only when the installed value is not "true", a referral string is stored, and no
		// call has been started yet.
		if(shouldReportServer() && hasReferral() && !trying.get()){
			try {
				Api api = galnofen.getApiManager().Api()
					.withMethod("setInstallReferrer")
					.withListeners(this);
				JSONObject referral = getReferral();
				// Each stored referral key becomes one API parameter carrying its stored value, so
				// the intent's extra names reach the server unchanged.
				Iterator<String> itr = referral.keys();
				while(itr.hasNext()){
					String key = itr.next();
					api.withParams(key, referral.opt(key));					
				}
				
				// The retry value is 1000 * 60 = 60000, and retries are then made unlimited.
				api.retry(1000L*60);
				api.withInfiniteRetry();
				api.execute();
				// Reached only when everything above ran without throwing; an exception leaves the
				// flag false, so a later send can try again.
				trying.set(true);
				log.d("Sending Referral");
			} catch (Exception e) {
				log.w(e);
			}
		}
	}
	
	
	private void save(String key, String value){
		Galnofen.INSTANCE.getStore().save(key, value, this);
	}
	private String get(String key){
		String value;
		try {
			// A GalnofenException from the store is printed and turned into null, so callers treat
			// a failed read the same as an absent value.
			value = (String) Galnofen.INSTANCE.getStore().get(key, this);
		} catch (GalnofenException e) {
			e.printStackTrace();
			value = null;
		}
		return value;
	} 
	
	public void saveReferral(Intent intent){
		Bundle bundle = intent.getExtras();
		JSONObject referral = new JSONObject();
		for (String key : bundle.keySet()) {
			try {
				// Values that JSONObject.put rejects are logged and skipped, so the remaining
				// extras are still kept.
				referral.put(key, bundle.get(key));
			} catch (JSONException e) {
				log.d(e);
			}
		}
		// An empty string is not "true", so shouldReportServer lets the new referral be sent.
		save(KEY_INSTALLED, "");//clean previous installed status
		saveReferral(referral);
	}

	private void saveReferral(JSONObject referrer){
		save(KEY_REFERRAL, referrer.toString());
	}

	private JSONObject getReferral() {
		JSONObject ref = null;
		try {
			// A missing or unparsable stored string is logged and yields null.
			ref = new JSONObject(get(KEY_REFERRAL));
		} catch (Exception e) {
			log.d(e);
		}
		return ref;
	}

	private boolean hasReferral() {
		return get(KEY_REFERRAL) != null;
	}

	private boolean shouldReportServer() {
		String installed = get(KEY_INSTALLED);
		// Both null (never saved) and "" (reset by saveReferral) count as not yet reported.
		return installed ==null || !installed.equals("true");    	
	}
	@Override
	public void apiSuccess(Api api) {
		save(KEY_INSTALLED, "true");
	}
	@Override
	public void apiFailed(Api api, List<GalnofenException> e) {
		
	}
}
