/* Stand-in for the AndEngine (GLES1) engine: how the engine keeps the screen awake. */
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
