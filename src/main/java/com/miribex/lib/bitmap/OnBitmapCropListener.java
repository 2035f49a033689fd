package com.miribex.lib.bitmap;

import android.graphics.Bitmap;

/**
 * Result of AsyncBitmapCropExecute, called on the main thread: the decoded bitmap or null.
 */
public interface OnBitmapCropListener {
	/**
	 * Implementations must handle null, and may be called after their activity has finished.
	 */
	void onBitmapCropFinish(Bitmap bitmap);
}
