package com.miribex.lib.swap;

import android.graphics.Bitmap;

/**
 * Hand-over slots between the editor and its tools: swapIn is the image a tool starts from,
 * swapOut the result it gives back.
 */
public class SwapBitmap {
	/**
	 * These slots are static, so there is one per process. A newer image replaces the older one.
	 */
	public static Bitmap swapIn;
	public static Bitmap swapOut;
}
