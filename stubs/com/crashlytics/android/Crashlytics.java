/*
 * Stand-in for the Crashlytics kit (com.crashlytics.android.Crashlytics), which cannot be had here.
 * It is only constructed and handed to Fabric.with; it reports no crashes.
 */
package com.crashlytics.android;

public class Crashlytics {
}
