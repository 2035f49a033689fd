/*
 * Draws a round progress indicator with four parts: a translucent dark disc, a faint white half
 * ring, a white arc over that ring whose length follows the progress, and the value as centred
 * text. setProgress stores the value and calls invalidate, and onDraw recomputes all geometry from
 * the current view size.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class AlphaProgressView extends View {

    private Paint solidPaint;
    private Paint troughPaint;
    private Paint posPaint;
    private Paint textPaint;
    private RectF solidRect;
    private RectF strokeRect;
    private Rect boundsRect;

    /**
     * Starts at 7 dp; the constructor converts it to pixels.
     */
    private int strokeWidth = 7;
    private int progress;

    public AlphaProgressView(Context context) {
        super(context);

        strokeWidth = ScreenInfoUtil.dip2px(getContext(), strokeWidth);
        solidPaint = new Paint();
        solidPaint.setColor(Color.rgb(55, 55, 55));

        solidPaint.setAlpha(122);
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setAntiAlias(true);

        troughPaint = new Paint();
        troughPaint.setColor(Color.WHITE);
        troughPaint.setAlpha(130);
        troughPaint.setStyle(Paint.Style.STROKE);
        troughPaint.setStrokeWidth(strokeWidth);
        troughPaint.setAntiAlias(true);

        posPaint = new Paint();
        posPaint.setColor(Color.WHITE);
        posPaint.setStyle(Paint.Style.STROKE);
        posPaint.setStrokeWidth(strokeWidth);
        posPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        solidRect = new RectF();
        strokeRect = new RectF();
        boundsRect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        solidRect.set(0 + strokeWidth, 0 + strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        // The ring is inset by half the stroke width so its stroke stays inside the view. The disc
        // is inset by a full width so it sits inside the ring.
        strokeRect.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        canvas.drawArc(solidRect, 0, 360, true, solidPaint);
        // Angle 90 is the bottom of the circle and sweeps run clockwise, so the trough runs from
        // the bottom, through the left, to the top.
        canvas.drawArc(strokeRect, 90, 180, false, troughPaint);

        // progress 0..100 maps onto a half circle
        int pos = progress * 180 / 100;
        // For example, progress 50 gives pos 90, an arc from the bottom to the leftmost point.
        // Integer division truncates, so 33 gives 59.
        canvas.drawArc(strokeRect, 90, pos, false, posPaint);

        textPaint.setTextSize(getWidth() / 3);
        String text = "" + progress;
        textPaint.getTextBounds(text, 0, text.length(), boundsRect);
        // Subtracting the bounds' left and top offsets turns the box position into a baseline
        // origin, which centres the glyphs themselves.
        float textX = (getWidth() - boundsRect.width()) / 2 - boundsRect.left;
        float textY = (getHeight() - boundsRect.height()) / 2 - boundsRect.top;

        canvas.drawText(text, textX, textY, textPaint);
    }

    public void setProgress(int pos) {
        progress = pos;
        invalidate();
    }
}
