package com.miribex.lib.checkinstall;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks the PackageManager whether apps are installed.
 */
public class CheckInstallApp {

	/**
	 * True only when every package in the array is installed; one missing package gives false.
	 */
	public static boolean appsInstalled(Context context, String[] packages) {
		PackageManager pm = context.getPackageManager();
		for (String pkg : packages) {
			try {
				// Flags 0 asks only whether the package exists; NameNotFoundException means it is
				// not installed.
				pm.getPackageInfo(pkg, 0);
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
		// An empty array also reaches this line and gives true.
		return true;
	}
}
