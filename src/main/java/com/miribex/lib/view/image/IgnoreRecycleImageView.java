/*
 * Guards ImageView drawing for one case only: a BitmapDrawable is checked, and any other drawable
 * goes straight to the normal ImageView drawing.
 */
package com.miribex.lib.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that skips drawing its image when the bitmap has been recycled, instead of throwing.
 */
public class IgnoreRecycleImageView extends ImageView {

	public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// A null bitmap is not skipped; only a recycled one ends the draw before ImageView
			// would use it.
			if (bitmap != null && bitmap.isRecycled()) {
				return;
			}
		}
		super.onDraw(canvas);
	}
}
