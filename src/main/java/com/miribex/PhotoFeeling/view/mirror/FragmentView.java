package com.miribex.PhotoFeeling.view.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Square mirror view: draws each piece of the Puzzle into its part of the square, showing its
 * photo's centred square crop (the piece's photoRect of it), flipped as the piece says.
 * The photos belong to the caller and are never recycled here.
 */
public class FragmentView extends FrameLayout {

	private List<Bitmap> mPhotos = new ArrayList<Bitmap>();
	private Puzzle mPuzzle;
	private float mItemScale = 1.0f;
	private Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public FragmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A FrameLayout skips onDraw unless told otherwise; the pieces are drawn there.
		setWillNotDraw(false);
	}

	/**
	 * One bitmap per piece, in piece order. The uris and the refill flag change nothing in the
	 * drawing.
	 */
	public void setPhotos(List<Bitmap> photos, List<Uri> uris, boolean refill) {
		// The list is copied, so later changes to the caller's list do not reach the drawing.
		mPhotos = new ArrayList<Bitmap>(photos);
		invalidate();
	}

	public void setPuzzle(Puzzle puzzle) {
		mPuzzle = puzzle;
		invalidate();
	}

	/**
	 * Zooms every piece's photo about the photo's centre; 1.0 shows the whole centred square.
	 */
	public void viewItemScale(float scale) {
		mItemScale = scale;
		invalidate();
	}

	/**
	 * The same composition drawn into a new size x size bitmap.
	 */
	public Bitmap getCollageBitmap(int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		// This uses the same code as the screen. Piece rects are fractions, so any size works.
		drawPieces(new Canvas(bitmap), size, size);
		return bitmap;
	}

	/**
	 * Drops the puzzle and the photo references before the caller recycles the photos.
	 */
	public void destroy() {
		mPuzzle = null;
		// mPuzzle is null from here on, so drawPieces returns before it indexes this empty list.
		mPhotos = new ArrayList<Bitmap>();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawPieces(canvas, getWidth(), getHeight());
	}

	/**
	 * For example, m1_1 on a 1600x900 photo: the centred square is x 350..1250, so both halves take
	 * x 350..800 of the photo, and the right half draws it flipped, mirroring at the photo's centre.
	 */
	private void drawPieces(Canvas canvas, int width, int height) {
		if (mPuzzle == null) {
			return;
		}
		List<PhotoPuzzlePiece> pieces = mPuzzle.getPhotoPuzzlePieceArray();
		for (int i = 0; i < pieces.size(); i++) {
			PhotoPuzzlePiece piece = pieces.get(i);
			// Photo i goes to piece i. A null or recycled photo leaves its part blank.
			Bitmap photo = mPhotos.get(i);
			if (photo == null || photo.isRecycled()) {
				continue;
			}
			// A scale above 1 shrinks the source square, zooming in. For example, a 1600x900 photo
			// at 1.5 gives a side of 600 and a crop starting at x 500, y 150.
			float side = Math.min(photo.getWidth(), photo.getHeight()) / mItemScale;
			float cropLeft = (photo.getWidth() - side) / 2;
			float cropTop = (photo.getHeight() - side) / 2;
			RectF p = piece.getPhotoRect();
			// photoRect fractions are of the cropped square, offset by the crop's top-left corner.
			Rect src = new Rect(Math.round(cropLeft + p.left * side), Math.round(cropTop + p.top * side),
					Math.round(cropLeft + p.right * side), Math.round(cropTop + p.bottom * side));
			RectF r = piece.getRect();
			// rect fractions are taken of the width and the height separately; in a square view
			// both are the same side.
			Rect dst = new Rect(Math.round(r.left * width), Math.round(r.top * height),
					Math.round(r.right * width), Math.round(r.bottom * height));

			canvas.save();
			// Flipping about the part's centre keeps the drawing inside the part.
			canvas.scale(piece.getFlipX() ? -1 : 1, piece.getFlipY() ? -1 : 1, dst.exactCenterX(), dst.exactCenterY());
			canvas.drawBitmap(photo, src, dst, mPaint);
			canvas.restore();
		}
	}
}
