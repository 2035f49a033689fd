package com.miribex.lib.bitmap.output.share;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Shares an image to the Sina Weibo app.
 */
public class ShareToWeibo {

	static final String WEIBO_PACKAGE = "com.sina.weibo";

	public static void shareImage(Activity activity, Bitmap bitmap) {
		// Only the package name is chosen here; the sharing itself is done by ShareToNoTagApp.
		ShareToNoTagApp.shareImage(activity, WEIBO_PACKAGE, bitmap);
	}
}
