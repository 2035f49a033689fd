/*
 * Stand-in for the imagezoom library's ImageViewTouch (it.sephiroth.android.library.imagezoom), written for this
 * app because the served library lacks changeScale. Adds the user's pinch zoom and one-finger drag, and
 * changeScale for the code.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ImageViewTouch extends ImageViewTouchBase {
	private final ScaleGestureDetector mScaleDetector;
	// Last position of the dragging finger.
	private float mLastX;
	private float mLastY;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// Zoom is not clamped here, unlike the library, which keeps it between its minimum
				// and maximum zoom.
				mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	/** Multiplies the current zoom by factor about the centre of the view. */
	public void changeScale(float factor) {
		mSuppMatrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
		applyMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on dragging from where it is.
			int index = event.getActionIndex() == 0 ? 1 : 0;
			mLastX = event.getX(index);
			mLastY = event.getY(index);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
				float x = event.getX();
				float y = event.getY();
				mSuppMatrix.postTranslate(x - mLastX, y - mLastY);
				mLastX = x;
				mLastY = y;
				applyMatrix();
			}
			break;
		}
		return true;
	}
}
