package com.miribex.PhotoFeeling.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a crop frame on it. The frame is dragged by its corners
 * and edges and moved by its inside; it always stays inside the image and may be locked to a
 * width/height ratio. The frame is kept in the source bitmap's pixels.
 */
public class CropImageView extends View {

	// Sizes in dp
	private static final float MARGIN = 16;       // space around the image, so edge handles can be reached
	/**
	 * All these sizes are multiplied by the display density before use.
	 */
	private static final float TOUCH_RANGE = 20;  // distance from an edge that still grabs it
	private static final float MIN_FRAME = 60;    // smallest frame side on screen
	private static final float HANDLE_RADIUS = 6;
	private static final float FRAME_WIDTH = 2;

	private Drawable mDrawable;
	private Bitmap mBitmap;
	private int mImageWidth;
	private int mImageHeight;

	// Crop frame in source pixels
	private RectF mCropRect = new RectF();

	// Width/height of the frame; 0 leaves it free
	private float mRatio = 0;

	// Screen point = image point * mScale + offset
	private float mScale;
	private float mOffsetX;
	private float mOffsetY;

	// What the current touch drags
	private boolean mDragLeft, mDragTop, mDragRight, mDragBottom, mMoving;
	private RectF mStartRect = new RectF();
	private float mDownX, mDownY;

	private RectF mFrame = new RectF();
	private float mDensity;
	private Paint mDimPaint;
	private Paint mFramePaint;
	private Paint mHandlePaint;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = getResources().getDisplayMetrics().density;

		mDimPaint = new Paint();
		mDimPaint.setColor(0x99000000);
		mDimPaint.setStyle(Paint.Style.FILL);

		mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mFramePaint.setColor(0xffffffff);
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setStrokeWidth(FRAME_WIDTH * mDensity);

		mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mHandlePaint.setColor(0xffffffff);
		mHandlePaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Shows a BitmapDrawable with a centred frame of cropWidth x cropHeight source pixels (0 takes
	 * the whole side); a locked ratio gives its largest frame instead. null lets the bitmap go.
	 */
	public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
		mDrawable = drawable;
		if (drawable == null) {
			mBitmap = null;
			mImageWidth = 0;
			mImageHeight = 0;
			mCropRect.setEmpty();
		} else {
			// The drawable must be a BitmapDrawable; any other type makes this cast throw.
			mBitmap = ((BitmapDrawable) drawable).getBitmap();
			mImageWidth = mBitmap.getWidth();
			mImageHeight = mBitmap.getHeight();
			// A locked ratio ignores cropWidth and cropHeight.
			if (mRatio > 0) {
				setFloatRationWH(mRatio);
			} else {
				// For example, on a 1000x800 image, 0x0 frames the whole image, and 1200x500 gives
				// a 1000x500 frame at (0,150).
				setCentredFrame(cropWidth > 0 ? Math.min(cropWidth, mImageWidth) : mImageWidth,
						cropHeight > 0 ? Math.min(cropHeight, mImageHeight) : mImageHeight);
			}
		}
		invalidate();
	}

	/**
	 * Locks the frame to width/height ratio and centres the largest such frame; 0 frees the frame
	 * where it is.
	 */
	public void setFloatRationWH(float ratio) {
		mRatio = ratio;
		// Without an image, the ratio is only stored; the next setDrawable applies it.
		if (ratio > 0 && mImageWidth > 0) {
			float w = mImageWidth;
			// The frame starts from the full width. For example, ratio 1 on a 1000x800 image gives
			// h=1000, which is over 800, so the frame becomes 800x800 at (100,0).
			float h = mImageWidth / ratio;
			if (h > mImageHeight) {
				h = mImageHeight;
				w = h * ratio;
			}
			setCentredFrame(w, h);
		}
		invalidate();
	}

	/**
	 * A new bitmap of the framed part, in the source bitmap's pixels; null without a bitmap.
	 */
	public Bitmap getCropImage() {
		if (mBitmap == null || mBitmap.isRecycled()) {
			return null;
		}
		// Rounding the size (not each edge) keeps the ratio as close as whole pixels allow
		int left = Math.min(Math.max(0, Math.round(mCropRect.left)), mImageWidth - 1);
		int top = Math.min(Math.max(0, Math.round(mCropRect.top)), mImageHeight - 1);
		// The size is clamped so that left+width never passes the image edge and each side is at
		// least 1, as createBitmap requires.
		int width = Math.max(1, Math.min(Math.round(mCropRect.width()), mImageWidth - left));
		int height = Math.max(1, Math.min(Math.round(mCropRect.height()), mImageHeight - top));
		Bitmap crop = Bitmap.createBitmap(mBitmap, left, top, width, height);
		if (crop == mBitmap) {
			// The whole image was framed; createBitmap then gives back the source itself
			crop = mBitmap.copy(mBitmap.getConfig(), false);
		}
		return crop;
	}

	private void setCentredFrame(float w, float h) {
		float left = (mImageWidth - w) / 2;
		float top = (mImageHeight - h) / 2;
		mCropRect.set(left, top, left + w, top + h);
	}

	/**
	 * Fits the image, centred, in the view less its margin.
	 */
	private void updateFit() {
		float margin = MARGIN * mDensity;
		// This is only called with an image, so neither divisor is 0. max(0, …) stops a view
		// smaller than its margins from giving a negative scale.
		mScale = Math.max(0, Math.min((getWidth() - 2 * margin) / mImageWidth,
				(getHeight() - 2 * margin) / mImageHeight));
		mOffsetX = (getWidth() - mImageWidth * mScale) / 2;
		mOffsetY = (getHeight() - mImageHeight * mScale) / 2;
		// mFrame is the screen copy of mCropRect. It is rebuilt here so that a resize or a new
		// frame shows at once.
		mFrame.set(mOffsetX + mCropRect.left * mScale, mOffsetY + mCropRect.top * mScale,
				mOffsetX + mCropRect.right * mScale, mOffsetY + mCropRect.bottom * mScale);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDrawable == null || mBitmap == null || mBitmap.isRecycled()) {
			return;
		}
		updateFit();

		canvas.save();
		canvas.translate(mOffsetX, mOffsetY);
		canvas.scale(mScale, mScale);
		mDrawable.setBounds(0, 0, mImageWidth, mImageHeight);
		mDrawable.draw(canvas);
		canvas.restore();

		// Dim the image outside the frame
		float imageRight = mOffsetX + mImageWidth * mScale;
		float imageBottom = mOffsetY + mImageHeight * mScale;
		// Four strips: full width above and below the frame, then left and right of it between its
		// top and bottom. No area is dimmed twice.
		canvas.drawRect(mOffsetX, mOffsetY, imageRight, mFrame.top, mDimPaint);
		canvas.drawRect(mOffsetX, mFrame.bottom, imageRight, imageBottom, mDimPaint);
		canvas.drawRect(mOffsetX, mFrame.top, mFrame.left, mFrame.bottom, mDimPaint);
		canvas.drawRect(mFrame.right, mFrame.top, imageRight, mFrame.bottom, mDimPaint);

		canvas.drawRect(mFrame, mFramePaint);

		// Handles on the corners and the middle of the edges
		float radius = HANDLE_RADIUS * mDensity;
		float[] xs = {mFrame.left, mFrame.centerX(), mFrame.right};
		float[] ys = {mFrame.top, mFrame.centerY(), mFrame.bottom};
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// The centre point is skipped, leaving eight handles.
				if (i != 1 || j != 1) {
					canvas.drawCircle(xs[i], ys[j], radius, mHandlePaint);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDrawable == null || mImageWidth == 0) {
			return false;
		}
		// updateFit runs first so that hitTest and the screen-to-source division use the current
		// layout.
		updateFit();
		// A scale of 0 means the image has no room; dividing by it would give infinities.
		if (mScale <= 0) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (!hitTest(x, y)) {
					return false;
				}
				// Moves are measured from this down point against this start frame, not step by
				// step, so rounding does not accumulate.
				mStartRect.set(mCropRect);
				mDownX = x;
				mDownY = y;
				if (getParent() != null) {
					// This keeps a scrolling parent from taking over the drag.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				// Dividing the screen distance by the scale turns it into source pixels.
				dragBy((x - mDownX) / mScale, (y - mDownY) / mScale);
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragLeft = mDragTop = mDragRight = mDragBottom = mMoving = false;
				return true;
			default:
				return true;
		}
	}

	/**
	 * Decides which edges (two for a corner) the touch grabs, or whether it moves the frame.
	 */
	private boolean hitTest(float x, float y) {
		float range = TOUCH_RANGE * mDensity;
		boolean inX = x > mFrame.left - range && x < mFrame.right + range;
		boolean inY = y > mFrame.top - range && y < mFrame.bottom + range;
		float toLeft = Math.abs(x - mFrame.left);
		float toRight = Math.abs(x - mFrame.right);
		float toTop = Math.abs(y - mFrame.top);
		float toBottom = Math.abs(y - mFrame.bottom);
		// The range extends past the frame, so a touch just outside a corner still grabs it. When
		// a thin frame puts both sides in range, the nearer one wins, and a tie goes to left or
		// top.
		mDragLeft = inY && toLeft < range && toLeft <= toRight;
		mDragRight = inY && toRight < range && !mDragLeft;
		mDragTop = inX && toTop < range && toTop <= toBottom;
		mDragBottom = inX && toBottom < range && !mDragTop;
		// Edges are checked first, so near an edge grabbing it wins over moving the frame.
		mMoving = !(mDragLeft || mDragRight || mDragTop || mDragBottom) && mFrame.contains(x, y);
		return mMoving || mDragLeft || mDragRight || mDragTop || mDragBottom;
	}

	/**
	 * Applies a drag of (dx, dy) source pixels since the touch went down to the frame it started
	 * from, keeping the frame inside the image, at least the minimum size, and at the ratio.
	 */
	private void dragBy(float dx, float dy) {
		RectF s = mStartRect;
		if (mMoving) {
			// dx is limited so that the frame can pass neither the left edge (-s.left) nor the
			// right edge.
			dx = Math.max(-s.left, Math.min(dx, mImageWidth - s.right));
			dy = Math.max(-s.top, Math.min(dy, mImageHeight - s.bottom));
			mCropRect.set(s.left + dx, s.top + dy, s.right + dx, s.bottom + dy);
			return;
		}
		// The minimum side is converted from screen pixels to source pixels. For example, 60 dp at
		// density 2 and scale 0.5 is 240 source pixels.
		float min = MIN_FRAME * mDensity / mScale;
		boolean horizontal = mDragLeft || mDragRight;
		boolean vertical = mDragTop || mDragBottom;

		if (mRatio <= 0) {
			// Free: each grabbed edge moves on its own; the image edge wins over the minimum size
			float minW = Math.min(min, mImageWidth);
			float minH = Math.min(min, mImageHeight);
			mCropRect.set(s);
			if (mDragLeft) {
				// The left edge stops at 0 and at minW short of the right edge.
				mCropRect.left = Math.max(0, Math.min(s.left + dx, s.right - minW));
			}
			if (mDragRight) {
				mCropRect.right = Math.min(mImageWidth, Math.max(s.right + dx, s.left + minW));
			}
			if (mDragTop) {
				mCropRect.top = Math.max(0, Math.min(s.top + dy, s.bottom - minH));
			}
			if (mDragBottom) {
				mCropRect.bottom = Math.min(mImageHeight, Math.max(s.bottom + dy, s.top + minH));
			}
			return;
		}

		float r = mRatio;
		if (horizontal && vertical) {
			// Corner: the opposite corner stays put; the frame follows the larger of the two moves
			float ax = mDragLeft ? s.right : s.left;
			float ay = mDragTop ? s.bottom : s.top;
			float w = mDragLeft ? ax - (s.left + dx) : s.right + dx - ax;
			float h = mDragTop ? ay - (s.top + dy) : s.bottom + dy - ay;
			// This is the widest frame that fits toward the image edge horizontally and, through
			// the ratio, vertically.
			float maxW = Math.min(mDragLeft ? ax : mImageWidth - ax, (mDragTop ? ay : mImageHeight - ay) * r);
			// The width is the larger of the width dragged and the height dragged times r. A width
			// of at least min and min*r keeps both sides at least min. maxW is applied last, so
			// the image edge wins.
			w = Math.min(Math.max(Math.max(w, h * r), Math.max(min, min * r)), maxW);
			h = w / r;
			float left = mDragLeft ? ax - w : ax;
			float top = mDragTop ? ay - h : ay;
			mCropRect.set(left, top, left + w, top + h);
		} else if (horizontal) {
			// Side edge: the other side stays put, the height changes around the same middle
			float ax = mDragLeft ? s.right : s.left;
			float w = mDragLeft ? ax - (s.left + dx) : s.right + dx - ax;
			// mImageHeight*r caps the width so that the resulting height still fits the image.
			float maxW = Math.min(mDragLeft ? ax : mImageWidth - ax, mImageHeight * r);
			w = Math.min(Math.max(w, Math.max(min, min * r)), maxW);
			float h = w / r;
			float left = mDragLeft ? ax - w : ax;
			// The kept middle is shifted as needed so that the frame stays inside the image.
			float top = Math.max(0, Math.min(s.centerY() - h / 2, mImageHeight - h));
			mCropRect.set(left, top, left + w, top + h);
		} else {
			// Top or bottom edge: the other one stays put, the width changes around the same middle
			float ay = mDragTop ? s.bottom : s.top;
			float h = mDragTop ? ay - (s.top + dy) : s.bottom + dy - ay;
			float maxH = Math.min(mDragTop ? ay : mImageHeight - ay, mImageWidth / r);
			// mImageWidth/r caps the height so that the resulting width fits; min/r keeps the
			// width at least min.
			h = Math.min(Math.max(h, Math.max(min, min / r)), maxH);
			float w = h * r;
			float top = mDragTop ? ay - h : ay;
			float left = Math.max(0, Math.min(s.centerX() - w / 2, mImageWidth - w));
			mCropRect.set(left, top, left + w, top + h);
		}
	}
}
