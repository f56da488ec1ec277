/*
 * Holds the activity that a lifecycle event is about; ActivityResultLifecycleParams extends it
 * with the values of a result.
 */
package galnofen.android.core.mediation.lifecycle;

import android.app.Activity;

public class LifecycleParams {

	private final Activity activity;

	public LifecycleParams(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
