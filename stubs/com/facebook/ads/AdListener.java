/*
 * Stand-in for the Facebook Audience Network listener (com.facebook.ads.AdListener), which cannot be had here.
 * The stand-in NativeAd calls only onError, because it never fills.
 */
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);
}
