package com.miribex.lib.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent string values in a named store (a SharedPreferences file of that name).
 */
public class StoreUtil {

	/**
	 * The value saved under key in the store, or null when it was never saved.
	 */
	public static String get(Context context, String storeName, String key) {
		SharedPreferences store = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
		return store.getString(key, null);
	}

	public static void save(Context context, String storeName, String key, String value) {
		SharedPreferences store = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
		store.edit().putString(key, value).commit();
	}
}
