package com.miribex.lib.bitmap.output.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.checkinstall.CheckInstallApp;
import com.miribex.lib.packages.OtherAppPackages;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shares an image to another app as it is: the image is written to a file, then sent (SEND,
 * image/jpeg, the file's Uri) to one app or through the chooser. The other share helpers go
 * through here.
 */
public class ShareToNoTagApp {

	/**
	 * Sends the image to the app with this package; when it isn't installed a toast says so.
	 */
	public static void shareImage(Activity activity, String packageName, Bitmap bitmap) {
		// The install check comes first, so no file is written when the target app is missing.
		if (!CheckInstallApp.appsInstalled(activity, new String[] { packageName })) {
			Toast.makeText(activity, needInstallMessage(packageName), Toast.LENGTH_LONG).show();
			return;
		}
		Uri uri = saveShareImage(activity, bitmap);
		if (uri == null) {
			Toast.makeText(activity, R.string.warning_failed_save, Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = sendIntent(uri);
		// setPackage limits the intent to that one app; without it another app or a chooser could
		// take it.
		intent.setPackage(packageName);
		// If the app has no activity for SEND with image/jpeg, startActivity throws
		// ActivityNotFoundException to the caller.
		activity.startActivity(intent);
	}

	/**
	 * Sends the image through the system chooser, to any app that takes it.
	 */
	public static void shareImage(Activity activity, Bitmap bitmap) {
		// There is no install check here; the chooser lists only the apps that accept the intent.
		Uri uri = saveShareImage(activity, bitmap);
		if (uri == null) {
			Toast.makeText(activity, R.string.warning_failed_save, Toast.LENGTH_LONG).show();
			return;
		}
		// A null title gives the chooser the system's default title.
		activity.startActivity(Intent.createChooser(sendIntent(uri), null));
	}

	/**
	 * Writes the image as a JPEG to share.jpg in the external cache folder, where the receiving
	 * app can read it, and returns its file Uri; null when it can't be written. Each share
	 * overwrites the last one's file.
	 */
	public static Uri saveShareImage(Context context, Bitmap bitmap) {
		try {
			File file = new File(context.getExternalCacheDir(), "share.jpg");
			FileOutputStream out = new FileOutputStream(file);
			try {
				// Quality 100 gives the largest file the JPEG encoder makes.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				// The stream is closed in finally, so a failing compress does not leak the file
				// handle.
				out.close();
			}
			return Uri.fromFile(file);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Intent sendIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		return intent;
	}

	/**
	 * The "install this app" message for a share target; apps without their own message get the
	 * generic one.
	 */
	private static int needInstallMessage(String packageName) {
		if (ShareToInstagram.INSTAGRAM_PACKAGE.equals(packageName)) {
			return R.string.need_instagram;
		} else if (ShareToFacebook.FACEBOOK_PACKAGE.equals(packageName)) {
			return R.string.need_facebook;
		} else if (ShareToWeibo.WEIBO_PACKAGE.equals(packageName)) {
			return R.string.need_weibo;
		} else if (OtherAppPackages.twitterPackage.equals(packageName)) {
			return R.string.need_twitter;
		} else if (OtherAppPackages.qqPackage.equals(packageName)) {
			return R.string.need_qq;
		}
		return R.string.warning_no_installed;
	}
}
