package com.miribex.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a content: or file: Uri in the background so that its longer side is at most maxSize,
 * and hands the bitmap (or null when it can't be read) to the listener on the main thread.
 */
public class AsyncBitmapCropExecute {

	public static void asyncBitmapCrop(final Context context, final Uri uri, final int maxSize,
			final OnBitmapCropListener listener) {
		// Nothing cancels the task, so the listener is called even after the calling activity has
		// finished.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return decode(context, uri, maxSize);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				listener.onBitmapCropFinish(bitmap);
			}
		}.execute();
	}

	/**
	 * Reads the size first, decodes with the largest power-of-two inSampleSize that keeps the
	 * longer side >= maxSize, then scales down exactly. For example 4000x3000 with maxSize 960:
	 * sample 4 gives 1000x750, scaled to 960x720. Smaller images are not enlarged.
	 */
	private static Bitmap decode(Context context, Uri uri, int maxSize) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels.
			options.inJustDecodeBounds = true;
			decodeStream(context, uri, options);
			int width = options.outWidth;
			int height = options.outHeight;
			int longer = Math.max(width, height);
			int sample = 1;
			// maxSize must be positive; with 0 the loop only ends when sample overflows. When the
			// bounds can't be read, outWidth is -1, so sample stays 1.
			while (longer / (sample * 2) >= maxSize) {
				sample *= 2;
			}
			// A fresh Options clears inJustDecodeBounds. The stream is opened again because the
			// first one has been consumed.
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			Bitmap bitmap = decodeStream(context, uri, options);
			if (bitmap == null) {
				return null;
			}
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			longer = Math.max(width, height);
			if (longer <= maxSize) {
				return bitmap;
			}
			float scale = (float) maxSize / longer;
			// max(1, ...) keeps a very thin image from rounding a side down to 0, which
			// createScaledBitmap rejects.
			int newWidth = Math.max(1, Math.round(width * scale));
			int newHeight = Math.max(1, Math.round(height * scale));
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
			// createScaledBitmap can return the same object, so only a separate intermediate
			// bitmap is recycled.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			return scaled;
		} catch (Exception e) {
			// An unreadable Uri gives null; the callers tell the user, so one line is enough.
			Log.w("AsyncBitmapCropExecute", "cannot decode " + uri + ": " + e);
			return null;
		}
	}

	private static Bitmap decodeStream(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		// openInputStream can return null; that case is treated like an unreadable image.
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}
}
