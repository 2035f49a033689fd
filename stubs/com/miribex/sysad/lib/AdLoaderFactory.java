/*
 * Stand-in for the banner ad loader factory of the maker's ad library (com.miribex.sysad.lib.AdLoaderFactory).
 * The ad service is not rebuilt: the shared default loader puts nothing into the layout, so the banner area
 * stays empty.
 */
package com.miribex.sysad.lib;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdLoaderFactory {
	private static final AdLoader defaultAdLoader = new AdLoader() {

		@Override
		public void loadAdView(Activity activity, LinearLayout layout, String adUnitId) {
		}

		@Override
		public void clearAdView() {
		}
	};

	/** The same loader every time, so clearAdView reaches the loader that loadAdView used. */
	public static AdLoader getDefaultAdLoader() {
		return defaultAdLoader;
	}
}
