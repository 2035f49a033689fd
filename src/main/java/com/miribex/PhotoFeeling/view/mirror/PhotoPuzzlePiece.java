package com.miribex.PhotoFeeling.view.mirror;

import android.graphics.RectF;

/**
 * One photo slot of a Puzzle. rect is the part of the square it fills and photoRect the part of
 * the photo it shows, both as fractions (0..1) of a square: the square view, and the photo's
 * centred square crop. The photo part is drawn into rect, turned left-right if flipX and
 * top-bottom if flipY. isBlur pieces show the blurred copy of the photo.
 */
public class PhotoPuzzlePiece {

	private RectF mRect;
	private RectF mPhotoRect;
	private boolean mFlipX;
	private boolean mFlipY;
	private boolean mIsBlur;

	/**
	 * Package-private; PuzzleParser in this package builds pieces. The rects are kept as given,
	 * not copied.
	 */
	PhotoPuzzlePiece(RectF rect, RectF photoRect, boolean flipX, boolean flipY, boolean isBlur) {
		mRect = rect;
		mPhotoRect = photoRect;
		mFlipX = flipX;
		mFlipY = flipY;
		mIsBlur = isBlur;
	}

	RectF getRect() {
		return mRect;
	}

	RectF getPhotoRect() {
		return mPhotoRect;
	}

	boolean getFlipX() {
		return mFlipX;
	}

	boolean getFlipY() {
		return mFlipY;
	}

	/**
	 * This is the only public getter; the other fields are read within this package.
	 */
	public boolean getIsBlur() {
		return mIsBlur;
	}
}
