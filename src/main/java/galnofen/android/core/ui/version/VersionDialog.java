/*
 * Turns the update field of the params into an update prompt. showDialog reports what it found to
 * the listener on the calling thread. It then posts to the UI thread, which closes any prompt
 * still open and builds a new AlertDialog whose buttons and cancel report back through the
 * listener. The params are taken when showDialog is called, but envars are read only when the UI
 * thread builds the dialog.
 */
package galnofen.android.core.ui.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Offers an update when the checkAppVersion params say {"update": "new"} or {"update": "critical"},
 * with the store page in "url". Texts come from the version envars ("title", "message",
 * "criticalMessage", "updateButton", "cancelButton", "closeButton"). A critical update can't be
 * cancelled, only closed.
 */
public class VersionDialog {

	private JSONObject envars;
	/**
	 * Starts empty, so a showDialog call before any setParams finds no update and returns.
	 */
	private JSONObject params = new JSONObject();
	private final VersionDialogClickListener listener;
	private AlertDialog dialog;

	public VersionDialog(JSONObject envars, VersionDialogClickListener listener) {
		this.envars = envars;
		this.listener = listener;
	}

	public void setEnvars(JSONObject envars) {
		this.envars = envars;
	}

	public void setParams(JSONObject params) {
		// Null is replaced by an empty object, which showDialog reads as no update.
		this.params = (params == null ? new JSONObject() : params);
	}

	public void showDialog(final Activity act) {
		// Held in a local so the detection callback, both buttons and the cancel handler see the
		// same params, even if setParams runs before the UI thread builds the dialog.
		final JSONObject shown = params;
		final String update = shown.optString("update");
		final boolean critical = "critical".equals(update);
		// A null activity, or an update value other than exactly "new" or "critical", returns
		// before any listener call.
		if (act == null || !(critical || "new".equals(update))) {
			return;
		}
		if (critical) {
			listener.onCriticalUpdateDetected(shown);
		} else {
			listener.onNewUpdateDetected(shown);
		}
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Closes and forgets a prompt left from an earlier show, so only one stays open.
				dismissDialog();
				AlertDialog.Builder builder = new AlertDialog.Builder(act)
					.setTitle(envars.optString("title", "Update available"))
					.setMessage(envars.optString(critical ? "criticalMessage" : "message", "A new version is available."))
					.setCancelable(!critical)
					.setPositiveButton(envars.optString("updateButton", "Update"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							listener.onClick(d, which);
							listener.onUpdateClick(Uri.parse(shown.optString("url")), shown, act);
						}
					})
					.setNegativeButton(envars.optString(critical ? "closeButton" : "cancelButton", critical ? "Close" : "Later"),
						new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							listener.onClick(d, which);
							if (critical) {
								listener.onClose(shown, act);
							} else {
								listener.onCancel(shown, act);
							}
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface d) {
							listener.onCancel(shown, act);
						}
					});
				// The shown dialog is kept so dismissDialog can close it later.
				dialog = builder.show();
			}
		});
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog was already closed, so a second call does nothing.
		dialog = null;
	}
}
