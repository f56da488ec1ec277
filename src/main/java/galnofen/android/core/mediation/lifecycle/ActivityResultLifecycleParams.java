/*
 * Carries the arguments of an activity result, matching those of Plugin.onActivityResult: the
 * request code, the result code and the returned Intent, on top of the activity kept by
 * LifecycleParams.
 */
package galnofen.android.core.mediation.lifecycle;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultLifecycleParams extends LifecycleParams {

	private final int requestCode;
	private final int resultCode;
	/**
	 * The returned Intent as given; it may be null when the result carried no data.
	 */
	private final Intent data;

	public ActivityResultLifecycleParams(Activity activity, int requestCode, int resultCode, Intent data) {
		super(activity);
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public Intent getData() {
		return data;
	}
}
