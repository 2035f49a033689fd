package com.miribex.lib.bitmap.output.share;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Shares an image to the Instagram app.
 */
public class ShareToInstagram {

	static final String INSTAGRAM_PACKAGE = "com.instagram.android";

	/**
	 * The flag's meaning is not known from the callers (they all pass true); the image is sent
	 * as it is either way.
	 */
	public static void shareImage(Activity activity, Bitmap bitmap, boolean flag) {
		ShareToNoTagApp.shareImage(activity, INSTAGRAM_PACKAGE, bitmap);
	}
}
