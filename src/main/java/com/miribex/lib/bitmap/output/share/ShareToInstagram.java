package com.miribex.lib.bitmap.output.share;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Shares an image to the Instagram app.
 */
public class ShareToInstagram {

	/**
	 * Also read by needInstallMessage in ShareToNoTagApp to choose the Instagram install message.
	 */
	static final String INSTAGRAM_PACKAGE = "com.instagram.android";

	/**
	 * The image is sent as it is, whatever the flag.
	 */
	public static void shareImage(Activity activity, Bitmap bitmap, boolean flag) {
		ShareToNoTagApp.shareImage(activity, INSTAGRAM_PACKAGE, bitmap);
	}
}
