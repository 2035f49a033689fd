package com.miribex.lib.sysutillib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings in a SharedPreferences file chosen by name.
 */
public class PreferencesUtil {

	/**
	 * The value saved under key in the prefsName file, or null when it was never saved.
	 */
	public static String get(Context context, String prefsName, String key) {
		// With MODE_PRIVATE, only this app can read the file.
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return prefs.getString(key, null);
	}

	public static void save(Context context, String prefsName, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// commit blocks until the change is written. Its boolean result is not returned.
		prefs.edit().putString(key, value).commit();
	}
}
