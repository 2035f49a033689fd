package com.miribex.lib.otherapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store page.
 */
public class OtherApp {

	/**
	 * Tries the market app first, then the store's web page in a browser; when neither can be
	 * opened it fails silently. NEW_TASK lets a non-Activity context start it too.
	 */
	public static void openInMarket(Context context, String packageName) {
		try {
			context.startActivity(viewIntent("market://details?id=" + packageName));
		} catch (ActivityNotFoundException e) {
			// Only ActivityNotFoundException falls back to the web page. Any other failure of
			// startActivity reaches the caller.
			try {
				context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=" + packageName));
			} catch (ActivityNotFoundException e1) {
			}
		}
	}

	private static Intent viewIntent(String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
