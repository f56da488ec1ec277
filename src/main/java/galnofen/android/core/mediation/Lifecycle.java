/*
 * Names the activity lifecycle events, one for each Plugin hook of the same name.
 */
package galnofen.android.core.mediation;

public enum Lifecycle {
	onStart, onStop, onCreate, onPause, onResume, onDestroy, onRestart, onActivityResult
}
