// Stand-in for the Facebook SDK (a sign-in service): only the members the game
// calls. Login always succeeds; a dialog shows its caption and completes on Share; no network is used.
package com.facebook.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);
		void onFacebookError(FacebookError e);
		void onError(DialogError e);
		void onCancel();
	}

	private final String mAppId;
	private String mAccessToken;

	public Facebook(String appId) {
		mAppId = appId;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		authorize(activity, permissions, 0, listener);
	}

	/** Answers on the main thread after the caller returns, as a successful login would. */
	public void authorize(Activity activity, String[] permissions, int activityCode, final DialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				mAccessToken = "token-" + mAppId;
				Bundle values = new Bundle();
				values.putString("access_token", mAccessToken);
				listener.onComplete(values);
			}
		});
	}

	/** The login above never leaves the app, so there is nothing to finish here. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	/**
	 * Shows the dialog as the SDK's web dialog would: titled with the action, showing the post's
	 * caption and a Share button. Share completes it; closing it otherwise cancels.
	 */
	public void dialog(Context context, String action, Bundle parameters, final DialogListener listener) {
		final Dialog dialog = new Dialog(context);
		dialog.setTitle(action);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView caption = new TextView(context);
		caption.setText(parameters.getString("caption"));
		layout.addView(caption);
		Button share = new Button(context);
		share.setText("Share");
		final boolean[] shared = new boolean[1];
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shared[0] = true;
				dialog.dismiss();
			}
		});
		layout.addView(share);
		dialog.setContentView(layout);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (shared[0]) {
					listener.onComplete(new Bundle());
				} else {
					listener.onCancel();
				}
			}
		});
		dialog.show();
	}
}
