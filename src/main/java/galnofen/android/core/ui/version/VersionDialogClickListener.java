package galnofen.android.core.ui.version;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import org.json.JSONObject;

/**
 * What the version dialog reports. onClick runs for every button, before the button's own call.
 */
public interface VersionDialogClickListener extends DialogInterface.OnClickListener {

	void onNewUpdateDetected(JSONObject params);

	void onCriticalUpdateDetected(JSONObject params);

	void onUpdateClick(Uri url, JSONObject params, Activity act);

	void onCancel(JSONObject params, Activity act);

	void onClose(JSONObject params, Activity act);
}
