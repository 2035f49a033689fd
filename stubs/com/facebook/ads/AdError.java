/*
 * Stand-in for the Facebook Audience Network load error (com.facebook.ads.AdError), which cannot be had here.
 * The only error the stand-in NativeAd reports is that no ad is served.
 */
package com.facebook.ads;

public class AdError {
}
