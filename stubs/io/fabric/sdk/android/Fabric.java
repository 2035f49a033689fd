/*
 * Stand-in for the Fabric SDK entry point (io.fabric.sdk.android.Fabric), which cannot be had here.
 * Only the static with(Context, Crashlytics) that the application calls; it starts no kit and sends nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
	private static final Fabric singleton = new Fabric();

	private Fabric() {
	}

	/** Returns the one shared instance; there is no crash reporting behind it. */
	public static Fabric with(Context context, Crashlytics kit) {
		return singleton;
	}
}
