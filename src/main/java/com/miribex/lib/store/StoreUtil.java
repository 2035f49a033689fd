package com.miribex.lib.store;

import android.content.Context;

import com.miribex.lib.sysutillib.PreferencesUtil;

/**
 * Persistent string values in a named store (a SharedPreferences file of that name).
 */
public class StoreUtil {

	/**
	 * The value saved under key in the store, or null when it was never saved.
	 */
	public static String get(Context context, String storeName, String key) {
		return PreferencesUtil.get(context, storeName, key);
	}

	/**
	 * Goes through commit in PreferencesUtil, so the value is written when save returns. A null
	 * value removes the key.
	 */
	public static void save(Context context, String storeName, String key, String value) {
		PreferencesUtil.save(context, storeName, key, value);
	}
}
