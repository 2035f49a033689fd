package com.miribex.lib.filter.listener;

import android.graphics.Bitmap;

/**
 * Receives the result of an asynchronous filter run, on the UI thread.
 */
public interface OnPostFilteredListener {

	/**
	 * bitmap holds the result of the filter run.
	 */
	void postFiltered(Bitmap bitmap);
}
