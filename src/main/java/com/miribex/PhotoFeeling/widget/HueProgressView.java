/*
 * Draws a round gauge: a translucent dark disc, a faint white half-ring on the left side, and a
 * gradient arc over that half-ring whose length follows progress, with the progress number
 * centered. setProgress stores the value and invalidates the view, so the next onDraw repaints it.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class HueProgressView extends View {
    private Paint solidPaint;
    private Paint troughPaint;
    private Paint posPaint;
    private Paint textPaint;
    private RectF solidRect;
    private RectF strokeRect;
    /**
     * 7 dp, turned into pixels in the constructor.
     */
    private int strokeWidth = 7;
    private LinearGradient lg;
    private Rect boundsRect;
    //0-100
    private int progress;

    public HueProgressView(Context context) {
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
        // The disc is inset by the full stroke width, and the ring's rect by half of it, so the
        // stroke, which is centered on that rect, reaches the view's edge.
        solidRect.set(0 + strokeWidth, 0 + strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        strokeRect.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        canvas.drawArc(solidRect, 0, 360, true, solidPaint);

        // The gradient runs top to bottom over the height seen at the first draw and is reused
        // afterwards.
        if (lg == null) {
            int[] colors = new int[]{Color.rgb(43, 153, 255), Color.rgb(246, 203, 5), Color.rgb(255, 34, 23)};
            lg = new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.REPEAT);
            posPaint.setShader(lg);
        }
        // Android measures angles clockwise from 3 o'clock, so starting at 90 and sweeping 180
        // covers the left half from bottom to top.
        canvas.drawArc(strokeRect, 90, 180, false, troughPaint);

        // Maps 0-100 to 0-180 degrees with integer math: 50 gives 90 and 33 gives 59.
        int pos = progress * 180 / 100;
        canvas.drawArc(strokeRect, 90, pos, false, posPaint);

        textPaint.setTextSize(getWidth() / 3);
        String text = progress + "";
        textPaint.getTextBounds(text, 0, text.length(), boundsRect);
        // Text bounds are offset from the drawing origin by left and top, so subtracting them
        // centers the glyphs themselves.
        float textX = (getWidth() - boundsRect.width()) / 2 - boundsRect.left;
        float textY = (getHeight() - boundsRect.height()) / 2 - boundsRect.top;
        canvas.drawText(text, textX, textY, textPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
