package com.miribex.lib.net.onlineImag;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows an image downloaded from a URL and owns (recycles) that bitmap.
 */
public class NetImageView extends ImageView {

	private Bitmap netBitmap;
	/**
	 * URL of the image wanted now; null after clearBitmap, so a download that ends later is
	 * dropped rather than shown.
	 */
	private String wantedUrl;

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empties the view and recycles the downloaded bitmap; a bitmap set from outside (such as a
	 * placeholder) is only removed, not recycled.
	 */
	public void clearBitmap() {
		wantedUrl = null;
		setImageDrawable(null);
		if (netBitmap != null && !netBitmap.isRecycled()) {
			netBitmap.recycle();
		}
		netBitmap = null;
	}

	/**
	 * Downloads the image in the background and shows it in place of the current one, then tells
	 * the callback (on the main thread).
	 */
	public void setImageBitmapFromUrl(final String url, final AsyncImageLoader.ImageCallback callback) {
		// This is set before the load starts, so a result for an earlier URL that finishes later
		// fails the check below.
		wantedUrl = url;
		AsyncImageLoader.loadBitmap(url, new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Bitmap imageBitmap) {
				// A newer request or clearBitmap replaced the wanted URL. Nothing shows this
				// bitmap, so it is recycled here.
				if (!url.equals(wantedUrl)) {
					imageBitmap.recycle();
					return;
				}
				// The new bitmap is shown before the old one is recycled.
				Bitmap old = netBitmap;
				netBitmap = imageBitmap;
				setImageBitmap(imageBitmap);
				if (old != null && !old.isRecycled()) {
					old.recycle();
				}
				callback.imageLoaded(imageBitmap);
			}

			@Override
			public void imageLoadedError(Exception e) {
				// Errors reach the callback even when the URL is no longer wanted.
				callback.imageLoadedError(e);
			}
		});
	}
}
