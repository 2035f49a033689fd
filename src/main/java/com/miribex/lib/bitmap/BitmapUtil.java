package com.miribex.lib.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

	/**
	 * Decodes an asset file, e.g. "adjust/brightness.png"; null when it can't be read.
	 */
	public static Bitmap getImageFromAssetsFile(Resources res, String fileName) {
		try {
			InputStream in = res.getAssets().open(fileName);
			try {
				// decodeStream returns null, without throwing, for data it can't decode.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Recycles the bitmap if it is still alive; with gc true the collector is asked to run.
	 */
	public static void ourBitmapRecycle(Bitmap bitmap, boolean gc) {
		// The isRecycled check lets callers release the same bitmap more than once.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		if (gc) {
			System.gc();
		}
	}
}
