package com.miribex.lib.view.redraw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of views that draw themselves in drawView: onDraw records the canvas size first, so
 * subclasses can draw into canvasRect with the shared mPaint.
 */
public abstract class ReDrawView extends View {

	/**
	 * ANTI_ALIAS smooths shape edges. FILTER_BITMAP smooths bitmaps drawn scaled.
	 */
	protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	protected Rect canvasRect = new Rect();
	protected int canvasWidth;
	protected int canvasHeight;
	/**
	 * Keeps what is drawn next only where the layer already has pixels (for masks).
	 */
	protected PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	/**
	 * Subclasses must pass the defStyle themselves.
	 */
	public ReDrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The size is read on every draw, so resizes show without handling onSizeChanged.
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		// The rect is in view coordinates from 0,0 and includes the padding area.
		canvasRect.set(0, 0, canvasWidth, canvasHeight);
		drawView(canvas);
	}

	/**
	 * Called on every onDraw, after canvasRect has been set.
	 */
	public abstract void drawView(Canvas canvas);
}
