/*
 * Stand-in for the Facebook Audience Network settings (com.facebook.ads.AdSettings), which cannot be had here.
 * There is no ad service to tell about test devices, so addTestDevice does nothing.
 */
package com.facebook.ads;

public class AdSettings {
	public static void addTestDevice(String deviceIdHash) {
	}
}
