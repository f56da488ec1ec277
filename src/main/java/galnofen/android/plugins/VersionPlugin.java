/*
 * Checks at most once per interval for a newer app version and shows a VersionDialog with the
 * result. Version info is read first from a store entry keyed by the package version name; only
 * when that entry is absent is it fetched with a "checkAppVersion" API call, and the activity
 * travels to the response as the "act" tag. The time of the last shown dialog is kept as
 * lastCheckedTS in a separate JSON configuration entry, whose key adds "-runtimeConf" to the
 * version name, and it is written again when a dialog button is clicked. On create, the check runs
 * automatically when envars autoCheck is true; on destroy, any dialog is dismissed.
 */
package galnofen.android.plugins;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import galnofen.android.core.api.Api;
import galnofen.android.core.api.ApiListener;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.core.services.EnvarsListener;
import galnofen.android.core.ui.version.VersionDialog;
import galnofen.android.core.ui.version.VersionDialogClickListener;
import galnofen.android.util.Logger;

import org.json.JSONObject;

@Plugin(preload = true, version="1.0")
public class VersionPlugin extends BasePlugin implements ApiListener, EnvarsListener, VersionDialogClickListener {
	private final static Logger log = new Logger(VersionPlugin.class);

	/**
	 * 86400 seconds is one day, used when envars has no checkIntervalSecs.
	 */
	private static final long DEFAULT_VERSIONCHECK_PERIOD_SECONDS = 86400;

	private static final String KEY_CHECKINTERVAL = "checkIntervalSecs";
	private static final String KEY_CONF_LASTCHECKTS = "lastCheckedTS";
	private VersionDialog versionDialog;
	private long envarsTsCheck = 0;



	@Override
	public void init() {

	}

	@Override
	public void onDestroy(Activity act) {
		if(versionDialog != null){
			versionDialog.dismissDialog();
		}
		super.onDestroy(act);
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		if(getEnvars().optBoolean("autoCheck")){
			checkVersion(activity);
		}
	}

	@Override
	public void onEnvarsChange() { 
	}

	public void checkVersion(Activity activity) {
		try {
			if(shouldVersionCheck()){
				// The dialog must exist before version info is handled, because onVersionInfo
				// shows nothing when versionDialog is null; with a null activity no dialog is
				// created and nothing is shown.
				getVersionDialog(activity);
				JSONObject versionInfo = getVersionInfo(); 
				if(versionInfo != null){
					onVersionInfo(versionInfo, activity);
				}else{
					Api().withMethod("checkAppVersion")
					.withListeners(this)
					.withTag("act", activity)
					.execute();
				}
			}
		} catch (Exception e) {
			log.d(e);
		}
	}



	private VersionDialog getVersionDialog(Activity activity) {
		// Created once and reused, so later checks update the same dialog with fresh envars and
		// params.
		if(versionDialog == null && activity != null){
			versionDialog = new VersionDialog(getEnvars(), this);
		}
		return versionDialog;
	} 

	@Override
	public void apiSuccess(Api api) {
		try {
			JSONObject params = api.getApiResponse().getParams();
			// Reads back the activity stored as the "act" tag in checkVersion so the dialog can be
			// shown on it.
			Activity act = ((Activity) api.getTag("act"));
			onVersionInfo(params,  act);
		} catch (Exception e) {
			log.d(e);
		}
	}



	public void onVersionInfo(JSONObject params, Activity act) {
		if(versionDialog != null){
			// The timestamp is written just before the dialog is shown, which starts a new
			// interval for shouldVersionCheck.
			this.timestamp();
			versionDialog.setEnvars(getEnvars());
			versionDialog.setParams(params);
			versionDialog.showDialog(act);
		}		
	}



	private void timestamp() {
		try {
			// Reads the whole configuration, updates one key and writes it all back, so other keys
			// in the entry are kept.
			JSONObject conf = getConfiguration().put(KEY_CONF_LASTCHECKTS, System.currentTimeMillis());
			saveConfiguration(conf);
		} catch (Exception e) {
			log.w("Unable to store last check timestamp");
		}
	}
	private Long getLastCheckTimestamp(){
		// Returns 0 when nothing is stored, so the first check always passes the interval test.
		return getConfiguration().optLong(KEY_CONF_LASTCHECKTS, 0);
	}

	@Override
	public void apiFailed(Api api, List<GalnofenException> exceptions) {
	}

	private JSONObject getVersionInfo(){
		try {
			String json = (String) get(getGalnofenContext().getPackageVersionName());
			if(json != null){
				return new JSONObject(json);
			}
		} catch (Exception e) {
			log.d(e);
		}
		return null;


	}

	private void saveVersionInfo(JSONObject param) {
		save(getGalnofenContext().getPackageVersionName(), param.toString());

	}
	private void saveConfiguration(JSONObject conf) {
		save(getGalnofenContext().getPackageVersionName()+"-runtimeConf", conf.toString());

	}
	private JSONObject getConfiguration(){
		try {
			String json = (String) get(getGalnofenContext().getPackageVersionName()+"-runtimeConf");
			if(json != null){
				return new JSONObject(json);
			}
		} catch (Exception e) {
			log.d(e);
		}
		return new JSONObject();
	}

	private boolean shouldVersionCheck() {

		long currentTs = System.currentTimeMillis();
		long lastCheckMillis = getLastCheckTimestamp();
		// For example, checkIntervalSecs 3600 gives 3,600,000 ms, so after a check at time T the
		// next one runs only once now is strictly greater than T + 3,600,000.
		long interval = getEnvars().optLong(KEY_CHECKINTERVAL, DEFAULT_VERSIONCHECK_PERIOD_SECONDS) * 1000;
		if (currentTs > lastCheckMillis + interval) {
			return true;
		}
		return false;
	}

	@Override
	public void onNewUpdateDetected(JSONObject params) {

	}

	@Override
	public void onCriticalUpdateDetected(JSONObject params) {

	}

	@Override
	public void onUpdateClick(Uri url, JSONObject params, Activity act) {
		// Opens the update URL with ACTION_VIEW in whichever app handles it.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(url);
		act.startActivity(browserIntent);
	}

	@Override
	public void onCancel(JSONObject params, Activity act) {
		
	}

	@Override
	public void onClose(JSONObject params, Activity act) {
		// Closing finishes the activity that the dialog was shown on.
		act.finish();
		
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// Any click on the dialog restarts the check interval.
		this.timestamp();
		
	}


}
