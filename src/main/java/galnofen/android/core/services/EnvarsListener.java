/*
 * Implemented by those who register with Envars.addListeners, which keeps them in its listener
 * list; onEnvarsChange takes no arguments.
 */
package galnofen.android.core.services;

public interface EnvarsListener {

	void onEnvarsChange();
}
