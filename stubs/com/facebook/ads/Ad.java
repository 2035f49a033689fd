/*
 * Stand-in for the Facebook Audience Network ad type (com.facebook.ads.Ad), which cannot be had here.
 * The type AdListener's callbacks receive; NativeAd implements it.
 */
package com.facebook.ads;

public interface Ad {
}
