/*
 * Stand-in for the Facebook Audience Network banner view (com.facebook.ads.AdView), which cannot be had here.
 * Only the type of an unused field; it has no members.
 */
package com.facebook.ads;

public class AdView {
}
