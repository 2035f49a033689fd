/*
 * Passes the image to ShareToNoTagApp with the package below, which checks that the app is
 * installed and writes share.jpg.
 */
package com.miribex.lib.bitmap.output.share;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Shares an image to the Facebook app.
 */
public class ShareToFacebook {

	/**
	 * Package-private so that ShareToNoTagApp can match it and choose the Facebook install
	 * message.
	 */
	static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	public static void shareImage(Activity activity, Bitmap bitmap) {
		ShareToNoTagApp.shareImage(activity, FACEBOOK_PACKAGE, bitmap);
	}
}
