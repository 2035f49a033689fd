/*
 * Stand-in for the Crittercism crash reporter (com.crittercism.app.Crittercism), which cannot be had here.
 * initialize does nothing: no crash reports are sent.
 */
package com.crittercism.app;

import android.content.Context;

public class Crittercism {
	public static void initialize(Context context, String appId) {
	}
}
