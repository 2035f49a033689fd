package com.miribex.lib.net.onlineImag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads images from URLs off the main thread.
 */
public class AsyncImageLoader {

	/**
	 * Receives the result on the main thread.
	 */
	public interface ImageCallback {
		void imageLoaded(Bitmap imageBitmap);

		void imageLoadedError(Exception e);
	}

	/**
	 * Downloads and decodes the image at url on a worker thread, then reports to the callback on
	 * the main thread; data that is not an image counts as an error.
	 */
	static void loadBitmap(final String url, final ImageCallback callback) {
		// The Handler is bound to the main looper, not to the caller's thread, so any thread may
		// call this.
		final Handler handler = new Handler(Looper.getMainLooper());
		// Each call starts a new thread, and nothing limits how many run at once.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				Exception error = null;
				try {
					InputStream is = new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(is);
					} finally {
						is.close();
					}
					// decodeStream returns null instead of throwing on undecodable data, so that
					// case becomes an error here.
					if (bitmap == null) {
						error = new IOException("Not an image: " + url);
					}
				} catch (Exception e) {
					error = e;
				}
				final Bitmap result = bitmap;
				final Exception failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							callback.imageLoaded(result);
						} else {
							callback.imageLoadedError(failure);
						}
					}
				});
			}
		}).start();
	}
}
