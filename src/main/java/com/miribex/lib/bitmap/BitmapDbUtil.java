package com.miribex.lib.bitmap;

import android.graphics.Bitmap;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;

/**
 * Asset decoding for code that holds no Context: uses the application's.
 */
public class BitmapDbUtil {

	/**
	 * Decodes an asset file, e.g. "tools/edit_crop1.png"; null when it can't be read.
	 */
	public static Bitmap getImageFromAssetsFile(String fileName) {
		// The asset is decoded at full size, without sampling, so a large asset costs its full
		// memory.
		return BitmapUtil.getImageFromAssetsFile(PhotoFeelingApplication.getContext().getResources(), fileName);
	}
}
