// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only the members the game
// calls. Login always succeeds and every dialog completes; no network is used.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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

	public void dialog(Context context, String action, Bundle parameters, final DialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(new Bundle());
			}
		});
	}
}
