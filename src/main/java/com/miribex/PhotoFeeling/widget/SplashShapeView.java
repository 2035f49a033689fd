package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.miribex.lib.view.redraw.ReDrawView;

/**
 * Colour-splash view: shows the image in grey and draws the colour image back through a shape
 * mask, which can be dragged, pinch-scaled and rotated (the counterpart of BlurShapeView).
 */
public class SplashShapeView extends ReDrawView {

	private Bitmap mSplashMask;
	private Bitmap mImageBitmap;
	private Matrix mMaskMatrix;
	private Matrix mImageMatrix;
	private float mImageScale = 1.0f;
	/**
	 * Draws a bitmap without colour (saturation 0); kept apart from the shared mPaint.
	 */
	private Paint mGrayPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public SplashShapeView(Context context) {
		super(context, null, 0);
		ColorMatrix gray = new ColorMatrix();
		gray.setSaturation(0);
		mGrayPaint.setColorFilter(new ColorMatrixColorFilter(gray));
		// The default is the circle. No image is set yet, so the mask matrix is only scaled by 1
		// until setImageBitmap.
		loadSplashShape(1);
	}

	/**
	 * Draws shape 1..6 (circle, square, diamond, ellipse, triangle, star) in white on a
	 * transparent 400x400 mask. The old mask is recycled and the mask matrix is rebuilt, so any
	 * drag, zoom or rotate is lost.
	 */
	public void loadSplashShape(int mode) {
		destroyShape();
		mSplashMask = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		Canvas canvasMask = new Canvas(mSplashMask);
		// mPaint comes from ReDrawView. Only the mask's alpha matters to the later SRC_IN draw,
		// and white is opaque.
		mPaint.setColor(Color.WHITE);
		Path path = new Path();
		switch (mode) {
			case 2:
				canvasMask.drawRect(30, 30, 370, 370, mPaint);
				break;
			case 3:
				path.moveTo(200, 15);
				path.lineTo(385, 200);
				path.lineTo(200, 385);
				path.lineTo(15, 200);
				path.close();
				canvasMask.drawPath(path, mPaint);
				break;
			case 4:
				// An ellipse 370 wide and 220 high, centred at (200,200).
				canvasMask.drawOval(new RectF(15, 90, 385, 310), mPaint);
				break;
			case 5:
				path.moveTo(200, 25);
				path.lineTo(385, 345);
				path.lineTo(15, 345);
				path.close();
				canvasMask.drawPath(path, mPaint);
				break;
			case 6:
				// Five outer points of radius 190 and five inner ones of radius 80, from the top.
				for (int i = 0; i < 10; i++) {
					// Points are 36° apart, starting at -90°, straight up because y grows
					// downward.
					double angle = Math.toRadians(-90 + i * 36);
					float radius = (i % 2 == 0) ? 190 : 80;
					float x = 200 + (float) (radius * Math.cos(angle));
					// With centre y 205, the top point sits at y 15 and the two lower outer points
					// at about y 359.
					float y = 205 + (float) (radius * Math.sin(angle));
					if (i == 0) {
						path.moveTo(x, y);
					} else {
						path.lineTo(x, y);
					}
				}
				path.close();
				canvasMask.drawPath(path, mPaint);
				break;
			default:
				// Any mode outside 2..6, including 1, gives the circle.
				canvasMask.drawCircle(200, 200, 185, mPaint);
				break;
		}

		resetMaskMatrix();
		invalidate();
	}

	/**
	 * Scales the mask to the image's short side and centres it, in image pixels, then multiplies
	 * by mImageScale so it lines up with mImageMatrix in view space. For example, an 800x1200
	 * image gives a scale of 2 and a vertical offset of (1200-800)/2 = 200.
	 */
	private void resetMaskMatrix() {
		mMaskMatrix = new Matrix();
		// Without both bitmaps, only mImageScale is applied.
		if ((mImageBitmap != null && !mImageBitmap.isRecycled()) && (mSplashMask != null && !mSplashMask.isRecycled())) {
			int width = mImageBitmap.getWidth();
			int height = mImageBitmap.getHeight();
			// The mask is square, so its width stands for both of its sides.
			float shapeScale = (float) Math.min(width, height) / mSplashMask.getWidth();
			mMaskMatrix.postScale(shapeScale, shapeScale);
			mMaskMatrix.postTranslate((width - mSplashMask.getWidth() * shapeScale) / 2,
					(height - mSplashMask.getHeight() * shapeScale) / 2);
		}
		// This scale is applied last, so the centring done in image pixels carries into view
		// pixels.
		mMaskMatrix.postScale(mImageScale, mImageScale);
	}

	/**
	 * scale maps image pixels to view pixels. (null, 0) detaches the image before the caller
	 * recycles it.
	 */
	public void setImageBitmap(Bitmap bitmap, float scale) {
		mImageBitmap = bitmap;
		// A new matrix drops any earlier transform. resetMaskMatrix below also loses the mask's
		// drag, zoom and rotation.
		mImageMatrix = new Matrix();
		mImageMatrix.postScale(scale, scale);
		mImageScale = scale;
		resetMaskMatrix();
		invalidate();
	}

	private void destroyShape() {
		if (mSplashMask != null && !mSplashMask.isRecycled()) {
			mSplashMask.recycle();
		}
		mSplashMask = null;
	}

	/**
	 * Recycles the mask; the image belongs to the caller.
	 */
	public void destroy() {
		destroyShape();
	}

	@Override
	public void drawView(Canvas canvas) {
		drawSplash(canvas, mImageMatrix, mMaskMatrix, canvasWidth, canvasHeight);
	}

	/**
	 * Renders the same composite onto an output canvas of the source size. The view matrices are
	 * copied and scaled by the ratio of output width to view width, so the live ones stay
	 * unchanged.
	 */
	public void drawImage(Canvas canvas) {
		int imageCanvasWidth = canvas.getWidth();
		int imageCanvasHeight = canvas.getHeight();
		// getWidth() rather than canvasWidth, which stays 0 until the view has been drawn once.
		float viewScale = (float) imageCanvasWidth / getWidth();

		Matrix srcImageMatrix = new Matrix();
		srcImageMatrix.set(mImageMatrix);
		// This scale is applied after the view matrix, so it maps view pixels onto output pixels.
		// For example, a 2000-wide output from a 500-wide view is ×4.
		srcImageMatrix.postScale(viewScale, viewScale);

		Matrix maskImageMatrix = new Matrix();
		maskImageMatrix.set(mMaskMatrix);
		maskImageMatrix.postScale(viewScale, viewScale);

		drawSplash(canvas, srcImageMatrix, maskImageMatrix, imageCanvasWidth, imageCanvasHeight);
	}

	/**
	 * Grey image first, then the colour image drawn SRC_IN over the mask in its own layer, so the
	 * colour only shows inside the shape.
	 */
	private void drawSplash(Canvas canvas, Matrix imageMatrix, Matrix maskMatrix, int width, int height) {
		if (mImageBitmap == null || mImageBitmap.isRecycled()) {
			return;
		}
		canvas.drawBitmap(mImageBitmap, imageMatrix, mGrayPaint);
		// The shared paint may still carry a lower alpha from elsewhere.
		mPaint.setAlpha(255);
		if (mSplashMask != null && !mSplashMask.isRecycled()) {
			// The layer starts transparent, so SRC_IN keeps colour only where the mask is opaque,
			// not wherever the grey image already is.
			int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
			canvas.drawBitmap(mSplashMask, maskMatrix, mPaint);
			mPaint.setXfermode(srcInXfermode);
			canvas.drawBitmap(mImageBitmap, imageMatrix, mPaint);
			// The xfermode is cleared at once because mPaint is shared and later draws must not
			// inherit SRC_IN.
			mPaint.setXfermode(null);
			// Restoring merges the layer's coloured shape onto the grey image.
			canvas.restoreToCount(sc);
		}
	}


	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int JUMP = 2;
	private static final int ZOOM = 3;
	private int mode = NONE;
	private float oldDist;
	private float oldDegree;
	private PointF mStart = new PointF();
	private PointF mMid = new PointF();
	private PointF mCurPoint = new PointF();

	/**
	 * One finger drags the mask; two fingers scale and rotate it about their midpoint. Lifting a
	 * pointer sets JUMP so the next move only re-anchors mStart, which keeps the mask from leaping
	 * to the remaining finger.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// These are the coordinates of the event's first pointer.
		mCurPoint.set(event.getX(), event.getY());
		try {
			// Masking strips the pointer-index bits from the action.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					mode = DRAG;
					mStart.set(mCurPoint.x, mCurPoint.y);
					break;

				case MotionEvent.ACTION_UP:
					mode = NONE;
					break;

				case MotionEvent.ACTION_MOVE:
					if (mode == DRAG) {
						// Each move adds only the offset since the last event, then re-anchors
						// mStart.
						postTranslate(mCurPoint.x - mStart.x, mCurPoint.y - mStart.y);
						mStart.set(mCurPoint.x, mCurPoint.y);
					}
					if (mode == JUMP) {
						mode = DRAG;
						mStart.set(mCurPoint.x, mCurPoint.y);
					}
					if (mode == ZOOM) {
						float newDist = (float) spacing(event);
						midPoint(mMid, event);
						// The ratio of new to old finger spacing is applied about the current
						// midpoint.
						postScale(newDist / oldDist);
						oldDist = newDist;

						float newDegree = rotation(event);
						// Where atan2 wraps past ±180°, the difference jumps by 360°, which leaves
						// the mask's turn unchanged.
						postRotation(newDegree - oldDegree);
						oldDegree = newDegree;
					}
					break;

				case MotionEvent.ACTION_POINTER_DOWN:
					if (event.getActionIndex() < 1) {
						mStart.set(mCurPoint.x, mCurPoint.y);
					}
					// The baseline spacing and angle make the first ZOOM move apply only its own
					// change.
					oldDist = (float) spacing(event);
					oldDegree = rotation(event);
					mode = ZOOM;
					midPoint(mMid, event);
					break;

				case MotionEvent.ACTION_POINTER_UP:
					mode = JUMP;
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The event is always consumed, so this view receives the whole gesture.
		return true;
	}

	/**
	 * Distance between the first two pointers.
	 */
	private double spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return Math.sqrt(x * x + y * y);
	}

	/**
	 * Midpoint of the first two pointers.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Angle in degrees of the line through the first two pointers.
	 */
	private float rotation(MotionEvent event) {
		double deltax = (event.getX(0) - event.getX(1));
		double deltay = (event.getY(0) - event.getY(1));
		return (float) Math.toDegrees(Math.atan2(deltay, deltax));
	}

	private void postTranslate(float dx, float dy) {
		mMaskMatrix.postTranslate(dx, dy);
		invalidate();
	}

	private void postScale(float scale) {
		// The mask matrix already ends in view pixels, so the view-space midpoint serves as the
		// pivot.
		mMaskMatrix.postScale(scale, scale, mMid.x, mMid.y);
		invalidate();
	}

	private void postRotation(float degrees) {
		mMaskMatrix.postRotate(degrees, mMid.x, mMid.y);
		invalidate();
	}
}
