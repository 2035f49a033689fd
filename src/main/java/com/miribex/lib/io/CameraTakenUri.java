package com.miribex.lib.io;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a camera or picker result that carries its image in the extras ("data") into a file Uri.
 */
public class CameraTakenUri {

	/**
	 * Writes the "data" bitmap to .tmpb/camera.jpg on the external storage and returns its Uri;
	 * null when the Intent has no bitmap or the file can't be written.
	 */
	public static Uri uriFromCamera(Intent data) {
		Bundle extras = data.getExtras();
		if (extras == null) {
			return null;
		}
		Object value = extras.get("data");
		if (!(value instanceof Bitmap)) {
			return null;
		}
		Bitmap bitmap = (Bitmap) value;
		File dir = new File(Environment.getExternalStorageDirectory(), ".tmpb");
		// A failure to create the directory is not checked here; it shows up as the exception from
		// FileOutputStream below, which returns null.
		dir.mkdirs();
		// The name is fixed, so each call overwrites the previous capture and every returned Uri
		// points at the newest image.
		File file = new File(dir, "camera.jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return Uri.fromFile(file);
	}
}
