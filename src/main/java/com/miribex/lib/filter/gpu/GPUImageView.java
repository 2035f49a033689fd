package com.miribex.lib.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Shows an image with its filter applied. No OpenGL runs here: the filter is computed in Java on
 * a copy of the image scaled to fit the view, each time the image or filter is set and on
 * requestRender, and the result is shown in an ImageView child.
 */
public class GPUImageView extends FrameLayout {

	private ImageView imageView;
	private GPUImageFilter filter;

	/** The image scaled to fit the view; owned by this view. */
	private Bitmap scaled;

	/** The filtered copy on show; owned by this view. */
	private Bitmap rendered;

	public GPUImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Takes a copy of the image scaled to fit the view (the screen before the first layout); the
	 * caller's bitmap is not kept, so null simply lets it go.
	 */
	public void setImage(Bitmap bitmap) {
		// The old bitmap is recycled only after requestRender has moved the ImageView off it, so a
		// recycled bitmap is never on show.
		Bitmap old = scaled;
		scaled = null;
		if (bitmap != null) {
			int maxWidth = getWidth();
			int maxHeight = getHeight();
			// Before the first layout the view's size is 0, so the screen size stands in.
			if (maxWidth <= 0 || maxHeight <= 0) {
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				maxWidth = metrics.widthPixels;
				maxHeight = metrics.heightPixels;
			}
			// The scale is capped at 1, so images only shrink: 4000x3000 in a 1080x1920 view
			// scales by 0.27 to 1080x810.
			float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(),
					(float) maxHeight / bitmap.getHeight()));
			// At least 1 pixel per side keeps very thin images valid for createScaledBitmap.
			int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
			int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
			if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
				// A copy even at the same size, so scaled always belongs to this view and can be
				// recycled without touching the caller's bitmap.
				scaled = bitmap.copy(Bitmap.Config.ARGB_8888, false);
			} else {
				scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
		}
		requestRender();
		if (old != null && !old.isRecycled()) {
			old.recycle();
		}
	}

	/**
	 * Null until setFilter was called.
	 */
	public GPUImageFilter getFilter() {
		return filter;
	}

	public void setFilter(GPUImageFilter filter) {
		// The filter is kept by reference; later parameter changes need requestRender to show.
		this.filter = filter;
		requestRender();
	}

	/**
	 * Filters the scaled image again (parameter changes on the filter alone do not redraw) and
	 * shows the result; without a filter the scaled image itself is shown.
	 */
	public void requestRender() {
		// As in setImage, the old result is recycled only after the ImageView shows its
		// replacement.
		Bitmap old = rendered;
		rendered = null;
		if (scaled == null) {
			imageView.setImageDrawable(null);
		} else if (filter == null) {
			// rendered stays null here, so the scaled image is never recycled as a render result.
			imageView.setImageBitmap(scaled);
		} else {
			// filterBitmap always returns a new bitmap, so rendered never shares memory with
			// scaled.
			rendered = filter.filterBitmap(scaled);
			imageView.setImageBitmap(rendered);
		}
		if (old != null && !old.isRecycled()) {
			old.recycle();
		}
	}

	/**
	 * Kept for the callers, which pause the view before filtering the full image; there is no
	 * render surface to pause.
	 */
	public void onPause() {
	}
}
