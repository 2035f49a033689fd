package com.miribex.lib.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves images into the phone's shared pictures folder.
 */
public class ShareOtherApp {

	/**
	 * Saves bmp as a JPEG to Pictures/<folder>/<filename>; true when it was written.
	 */
	public static boolean saveToCameraRoll(Context context, String folder, String filename, Bitmap bmp) {
		return saveToCameraRoll(context, folder, filename, bmp, Bitmap.CompressFormat.JPEG);
	}

	/**
	 * Saves bmp in the given format to Pictures/<folder>/<filename>, making the folder when
	 * needed; true when it was written.
	 */
	public static boolean saveToCameraRoll(Context context, String folder, String filename, Bitmap bmp,
			Bitmap.CompressFormat format) {
		// Each call writes to this same public Pictures path, and a file already at that name is
		// overwritten.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
		// The result of mkdirs is not checked. If the folder can't be made, opening the stream
		// throws and the method returns false.
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, filename));
			try {
				// 100 is the top quality. PNG ignores it.
				return bmp.compress(format, 100, out);
			} finally {
				// The stream is closed whether or not compress succeeds. A close that throws is
				// caught below and gives false.
				out.close();
			}
		} catch (Exception e) {
			// Every failure becomes false.
			e.printStackTrace();
			return false;
		}
	}
}
