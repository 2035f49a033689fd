/*
 * Stand-in for the WeChat SDK log helper (com.tencent.mm.sdk.platformtools.Log), which cannot be had here.
 * d passes the message on to android.util.Log.
 */
package com.tencent.mm.sdk.platformtools;

public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
