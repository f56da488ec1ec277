package galnofen.android.core.services;

import android.content.Context;
import android.content.SharedPreferences;

import galnofen.android.core.exception.GalnofenException;

/**
 * Persistent strings in the "galnofen" preferences, each key kept apart by its owner's class. An
 * absent key reads as null.
 */
public class Store {

	private final SharedPreferences prefs;

	public Store(Context context) {
		prefs = context.getSharedPreferences("galnofen", Context.MODE_PRIVATE);
	}

	public void save(String key, String value, Object owner) {
		prefs.edit().putString(owner.getClass().getName() + ":" + key, value).commit();
	}

	public Object get(String key, Object owner) throws GalnofenException {
		if (owner == null) {
			throw new GalnofenException("owner null");
		}
		return prefs.getString(owner.getClass().getName() + ":" + key, null);
	}
}
