package com.miribex.lib.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Named bitmaps kept as JPEG files in the app's cache folder.
 */
public class BitmapIoCache {

	private static File cacheFile(String name) {
		// name is taken as a file name inside the cache folder, which Android may clear when
		// storage runs low.
		return new File(PhotoFeelingApplication.getContext().getCacheDir(), name);
	}

	/**
	 * Writes the bitmap as a JPEG file under name, replacing an older one.
	 */
	public static void putJPG(String name, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(cacheFile(name));
			// JPEG has no alpha channel, so transparency is lost on the way to the file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					// Errors while closing are ignored.
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Decodes the bitmap stored under name; null when there is none.
	 */
	public static Bitmap getBitmap(String name) {
		File file = cacheFile(name);
		// A missing file gives null without attempting to decode.
		if (!file.exists()) {
			return null;
		}
		// decodeFile also gives null when the file cannot be decoded.
		return BitmapFactory.decodeFile(file.getPath());
	}
}
