/*
 * Stand-in for the imagezoom library's ImageViewTouchBase (it.sephiroth.android.library.imagezoom), written for
 * this app because the served library lacks ImageViewTouch.changeScale. An ImageView drawn through a matrix: a base
 * matrix that fits the bitmap in the view, followed by the user's zoom and drag (kept by ImageViewTouch).
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {
	/**
	 * Only FIT_TO_SCREEN here; the library also offers NONE and FIT_IF_BIGGER.
	 */
	public enum DisplayType {
		/** The bitmap is scaled to fit inside the view, centred. */
		FIT_TO_SCREEN
	}

	// Maps the bitmap onto the view before any user zoom (the fit).
	private final Matrix mBaseMatrix = new Matrix();
	// The user's zoom and drag, applied after the base matrix (in view coordinates).
	final Matrix mSuppMatrix = new Matrix();
	private DisplayType mDisplayType;
	private int mBitmapWidth;
	private int mBitmapHeight;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setDisplayType(DisplayType type) {
		mDisplayType = type;
		updateBaseMatrix();
		applyMatrix();
	}

	/** Shows bm from its fitted position; any earlier zoom and drag are dropped. */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (bm != null) {
			mBitmapWidth = bm.getWidth();
			mBitmapHeight = bm.getHeight();
		} else {
			mBitmapWidth = 0;
			mBitmapHeight = 0;
		}
		mSuppMatrix.reset();
		updateBaseMatrix();
		applyMatrix();
	}

	/** The matrix that maps the bitmap's pixels onto the view: the fit, then the user's zoom and drag. */
	public Matrix getImageViewMatrix() {
		Matrix matrix = new Matrix(mBaseMatrix);
		matrix.postConcat(mSuppMatrix);
		return matrix;
	}

	// The fit needs the view's size, so it is made again once the view is laid out.
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			updateBaseMatrix();
			applyMatrix();
		}
	}

	private void updateBaseMatrix() {
		mBaseMatrix.reset();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		if (mDisplayType != DisplayType.FIT_TO_SCREEN || mBitmapWidth <= 0 || mBitmapHeight <= 0
				|| viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		float scale = Math.min(viewWidth / (float) mBitmapWidth, viewHeight / (float) mBitmapHeight);
		mBaseMatrix.postScale(scale, scale);
		mBaseMatrix.postTranslate((viewWidth - mBitmapWidth * scale) / 2f, (viewHeight - mBitmapHeight * scale) / 2f);
	}

	/** Puts the current matrix on screen. */
	void applyMatrix() {
		Matrix matrix = getImageViewMatrix();
		// ImageView draws the drawable at its intrinsic size, which differs from the bitmap's pixel size when
		// their densities differ; scale it back to bitmap pixels first.
		Drawable drawable = getDrawable();
		if (drawable != null && mBitmapWidth > 0 && mBitmapHeight > 0
				&& drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			matrix.preScale(mBitmapWidth / (float) drawable.getIntrinsicWidth(),
					mBitmapHeight / (float) drawable.getIntrinsicHeight());
		}
		setImageMatrix(matrix);
	}
}
