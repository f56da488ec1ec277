package galnofen.android.core.plugin.Listeners;

public interface TakeoverListener {

	void didFinishedLoadingTakeover();

	/** Asked by the plugin once loaded; false means the takeover is not shown. */
	boolean shouldShowTakeover();

	void onDismissTakeover();

	void didFailedToLoadTakeover();
}
