package com.miribex.lib.sysutillib;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversions from the display metrics.
 */
public class ScreenInfoUtil {

	/**
	 * dp to px, rounded; 10 dp at density 1.5 gives 15.
	 */
	public static int dip2px(Context context, float dpValue) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest whole number. At
		// density 2, 7.3 dp gives 14.6 and so 15.
		return (int) (dpValue * density + 0.5f);
	}

	/**
	 * px to dp, rounded.
	 */
	public static int px2dip(Context context, float pxValue) {
		float density = context.getResources().getDisplayMetrics().density;
		// At density 2, 15 px is 7.5 dp, which rounds up to 8.
		return (int) (pxValue / density + 0.5f);
	}

	/**
	 * Screen width in px.
	 */
	public static int screenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * For example, 1080 px at density 3 gives 360 dp.
	 */
	public static int screenWidthDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return px2dip(context, dm.widthPixels);
	}

	/**
	 * Uses the same rounding as px2dip.
	 */
	public static int screenHeightDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return px2dip(context, dm.heightPixels);
	}
}
