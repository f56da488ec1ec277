package galnofen.android.core.plugin.interfaces;

/**
 * A pay-per-action tracker. Called on an executor thread.
 */
public interface PpaPlugin extends Plugin {

	void actionComplete(String key);
}
