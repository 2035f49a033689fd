package com.miribex.lib.bitmap.output.save;

import android.net.Uri;

/**
 * Result of saving an image; may be called off the main thread.
 */
public interface SaveDoneListener {

	/**
	 * This may run off the main thread, so any UI work must be posted to it.
	 */
	void onSaveDone(String imagePath, Uri uri);

	void onSavingException(Exception ex);
}
