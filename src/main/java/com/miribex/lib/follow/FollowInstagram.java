package com.miribex.lib.follow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.miribex.lib.checkinstall.CheckInstallApp;
import com.miribex.lib.sysoperation.R;

/**
 * Opens the maker's Instagram page (account name from the instagram_account string).
 */
public class FollowInstagram {

	private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

	/**
	 * In the Instagram app when it is installed, otherwise in the browser; nothing happens when
	 * neither can open it.
	 */
	public static void follow(Activity activity) {
		String account = activity.getString(R.string.instagram_account);
		Intent intent;
		// The app is addressed directly only when it is installed.
		if (CheckInstallApp.appsInstalled(activity, new String[] { INSTAGRAM_PACKAGE })) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + account));
			// With the package set, only the Instagram app may receive the _u/ link.
			intent.setPackage(INSTAGRAM_PACKAGE);
		} else {
			// Any browser or app that handles the web link can open this.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + account));
		}
		try {
			// When nothing can open the link, ActivityNotFoundException is swallowed and nothing
			// happens.
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
