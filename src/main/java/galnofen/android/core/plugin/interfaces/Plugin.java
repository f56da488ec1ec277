package galnofen.android.core.plugin.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * Every plugin gets the activity lifecycle. getName() is the name the plugin is listed under in the
 * settings, and the name mediation tokens use.
 */
public interface Plugin {

	String getName();

	void onCreate(Activity activity);

	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
