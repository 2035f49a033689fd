package com.miribex.PhotoFeeling.savekit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.miribex.PhotoFeeling.activity.SysConfig;
import com.miribex.lib.bitmap.output.save.SaveDIR;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves an image to the phone on a worker thread and reports progress while writing.
 */
public class ProgressSaveToSD {

	/**
	 * Compresses the bitmap, then writes it to a new file in the folder of saveDir in ten steps,
	 * reporting 0 first and then the share written (up to 100), and finally onSaveDone(path, file
	 * Uri). Any failure (folder not made, file not writable) goes to onSavingException instead.
	 * Every callback comes from the worker thread.
	 */
	public static void saveImage(Context context, final Bitmap bitmap, final SaveDIR saveDir,
			final Bitmap.CompressFormat format, final ProgressSaveDoneListener listener) {
		// A new thread is started for each call, and the listener is called on it, never on the
		// main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					listener.onProgressUpdate(0);
					File dir = folderOf(saveDir);
					// isDirectory is checked first because mkdirs returns false for a folder that
					// already exists.
					if (!dir.isDirectory() && !dir.mkdirs()) {
						throw new IOException("Cannot make folder " + dir);
					}
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					// Quality is 100; PNG is lossless and ignores the quality value.
					if (!bitmap.compress(format, 100, bytes)) {
						throw new IOException("Cannot compress the image");
					}
					byte[] data = bytes.toByteArray();

					// The file is named from the current time in milliseconds, e.g.
					// IMG_<millis>.jpg.
					File file = new File(dir, "IMG_" + System.currentTimeMillis() + extensionOf(format));
					FileOutputStream out = new FileOutputStream(file);
					try {
						// This is the ceiling of length/10, so there are at most ten writes. For
						// example, 1005 bytes gives a step of 101 and ten writes, the last of 96
						// bytes. max(1, …) keeps the step positive. An empty array skips the loop,
						// so only 0 is reported.
						int step = Math.max(1, (data.length + 9) / 10);
						for (int written = 0; written < data.length; ) {
							int n = Math.min(step, data.length - written);
							out.write(data, written, n);
							written += n;
							// 100L makes the product a long, so large files cannot overflow an
							// int. The last write reports exactly 100.
							listener.onProgressUpdate((int) (100L * written / data.length));
						}
					} finally {
						// The stream is closed even when a write throws; the error still reaches
						// onSavingException.
						out.close();
					}
					listener.onSaveDone(file.getAbsolutePath(), Uri.fromFile(file));
				} catch (Exception e) {
					listener.onSavingException(e);
				}
			}
		}).start();
	}

	private static File folderOf(SaveDIR saveDir) {
		switch (saveDir) {
		// Every SaveDIR value, not only PICTURESAPPDIR, maps to Pictures/SysConfig.saved_folder.
		case PICTURESAPPDIR:
		default:
			return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					SysConfig.saved_folder);
		}
	}

	private static String extensionOf(Bitmap.CompressFormat format) {
		if (format == Bitmap.CompressFormat.PNG) {
			return ".png";
		} else if (format == Bitmap.CompressFormat.JPEG) {
			return ".jpg";
		}
		// Any format other than PNG and JPEG gets .webp.
		return ".webp";
	}
}
