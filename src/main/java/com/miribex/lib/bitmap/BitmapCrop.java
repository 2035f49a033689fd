package com.miribex.lib.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Bitmap crop helpers.
 */
public class BitmapCrop {

	/**
	 * Returns a new width x height bitmap: the centre of src cut to that aspect ratio and scaled
	 * to fit. For example 400x200 to 100x100 takes the middle 200x200 and halves it.
	 */
	public static Bitmap cropCenterScaleBitmap(Bitmap src, int width, int height) {
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		Rect srcRect;
		// The aspect ratios are compared by cross-multiplying in long, which avoids both division
		// and int overflow. For example, 400*100 > 200*100 means src is wider.
		if ((long) srcWidth * height > (long) srcHeight * width) {
			// src is wider than the target: cut the sides
			int cropWidth = Math.round((float) srcHeight * width / height);
			int left = (srcWidth - cropWidth) / 2;
			srcRect = new Rect(left, 0, left + cropWidth, srcHeight);
		} else {
			// src is taller than the target: cut top and bottom
			int cropHeight = Math.round((float) srcWidth * height / width);
			int top = (srcHeight - cropHeight) / 2;
			srcRect = new Rect(0, top, srcWidth, top + cropHeight);
		}
		// The result is always ARGB_8888 whatever src's config. src is untouched. width and height
		// must be positive.
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(src, srcRect, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}
}
