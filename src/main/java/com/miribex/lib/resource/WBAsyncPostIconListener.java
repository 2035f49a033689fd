package com.miribex.lib.resource;

import android.graphics.Bitmap;

/**
 * Receives a resource icon that is produced in the background.
 */
public interface WBAsyncPostIconListener {

	/**
	 * May be null. WBScrollBarArrayAdapter keeps the bitmap and recycles it in dispose.
	 */
	void postIcon(Bitmap icon);
}
