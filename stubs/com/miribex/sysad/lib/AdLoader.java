/*
 * Stand-in for the banner ad loader of the maker's ad library (com.miribex.sysad.lib.AdLoader).
 * The ad service behind it is not rebuilt; the default loader (AdLoaderFactory) loads nothing.
 */
package com.miribex.sysad.lib;

import android.app.Activity;
import android.widget.LinearLayout;

public interface AdLoader {
	/** Loads a banner for adUnitId into layout. */
	void loadAdView(Activity activity, LinearLayout layout, String adUnitId);

	/** Releases the banner loaded last. */
	void clearAdView();
}
