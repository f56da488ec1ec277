/*
 * Wraps android.util.Log with a tag fixed at construction. The varargs d formats with
 * String.format first, and the Throwable overloads log the message ("null" when it has none) with
 * the stack trace.
 */
package galnofen.android.util;

import android.util.Log;

/**
 * Writes to android.util.Log with the simple class name as tag.
 */
public class Logger {

	private final String tag;

	public Logger(Class<?> clz) {
		tag = clz.getSimpleName();
	}

	public void d(String msg) {
		Log.d(tag, msg);
	}

	public void d(String format, Object... args) {
		Log.d(tag, String.format(format, args));
	}

	public void d(Throwable e) {
		Log.d(tag, String.valueOf(e.getMessage()), e);
	}

	public void w(String msg) {
		Log.w(tag, msg);
	}

	public void w(Throwable e) {
		Log.w(tag, String.valueOf(e.getMessage()), e);
	}
}
