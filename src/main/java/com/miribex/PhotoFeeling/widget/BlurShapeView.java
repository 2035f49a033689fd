/*
 * Shows a photo with a blurred backdrop and a sharp region cut out by a movable mask shape or by a
 * finger-drawn stroke. setImageBitmap keeps the sharp source and makes a blurred copy at most 400
 * px on each side, and setBlurPercent rebuilds that copy at a new strength. loadBlurShape builds
 * or loads a mask and shadow pair, and resetMaskMatrix fits them to the image. drawView (on
 * screen) and drawImage (at output size) both paint the blurred copy first, then composite the
 * sharp image through the mask inside a separate layer. Drag, pinch and twist gestures edit
 * mMaskMatrix in place, so calling resetMaskMatrix again discards them.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.cpu.normal.FastBlurFilter;
import com.miribex.lib.view.redraw.ReDrawView;

public class BlurShapeView extends ReDrawView {
    public enum BlurType {
        shape,
        touch
    }

    /**
     * Chooses which clipping source the draw methods use: the mask bitmaps or mPath.
     */
    private BlurType mBlurType = BlurType.shape;
    /**
     * Minimum finger travel in pixels, on either axis, before a new curve is added to mPath.
     */
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * Mask and shadow are in their own pixel space; mMaskMatrix maps both onto the view, so they
     * always move together.
     */
    private Bitmap mBlurShadow;
    private Bitmap mBlurMask;
    /**
     * Last point added to mPath; touch_move measures travel from here and uses it as the next
     * curve's control point.
     */
    private float mX, mY;
    private int shapeMode = 1;
    /**
     * Scale from image pixels to view pixels; resetMaskMatrix applies it last so mask and image
     * share view coordinates.
     */
    private float mImageScale = 1.0f;
    private Bitmap mImageBitmap;
    /**
     * Downscaled blurred copy, stretched over the whole destination when drawn.
     */
    private Bitmap mBlurImageBitmap;
    private Matrix mMaskMatrix;
    /**
     * Holds only the scale given to setImageBitmap; the sharp image is never translated.
     */
    private Matrix mImageMatrix;

    public BlurShapeView(Context context) {
        this(context, null);
    }

    public BlurShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts with the generated circle mask. No image is set yet, so resetMaskMatrix applies
        // only the scale of 1.
        loadBlurShape(1);
    }

    /**
     * Touch mode strokes mPath 12 px wide with round joins and caps, and this stroke becomes the
     * clip area. Shape mode switches back to fill and leaves the stroke settings unchanged.
     */
    public void setBlurType(BlurType type) {
        mBlurType = type;
        if (type == BlurType.touch) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(12);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Mode 1 draws a 400x400 circle pair in code. Any other mode loads
     * "blur/shape/<mode>_mask.png" and "_shadow.png" from assets. The old pair is recycled first,
     * and the mask position is reset afterwards, which discards any user moves.
     */
    public void loadBlurShape(int mode) {


        destroyShape();
        if (mode == 1) {
            mBlurMask = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            mBlurShadow = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);

            Canvas canvasMask = new Canvas(mBlurMask);
            Canvas canvasShadow = new Canvas(mBlurShadow);
            mPaint.setColor(Color.WHITE);
            // White circle of radius 185, centred, leaving a 15 px margin inside the 400 px
            // bitmap.
            canvasMask.drawCircle(200, 200, 185, mPaint);

            mPaint.setColor(Color.BLACK);
            // Draws the same circle in black with a 12 px blur shadow to give a soft edge. The
            // shadow layer is cleared right after so later paints made with the shared mPaint
            // carry no shadow. The paint colour stays black.
            mPaint.setShadowLayer(12, 0, 0, Color.BLACK);
            canvasShadow.drawCircle(200, 200, 185, mPaint);
            mPaint.setShadowLayer(0, 0, 0, 0);
        } else {
            mBlurMask = BitmapUtil.getImageFromAssetsFile(getResources(), "blur/shape/" + mode + "_mask.png");
            mBlurShadow = BitmapUtil.getImageFromAssetsFile(getResources(), "blur/shape/" + mode + "_shadow.png");
        }
        shapeMode = mode;

        resetMaskMatrix();
        invalidate();
    }

    /**
     * Fits the mask to the image in image pixels, then scales the result into view space. Without
     * an image or a mask, only the final mImageScale scale remains.
     */
    private void resetMaskMatrix() {
        mMaskMatrix = new Matrix();
        if ((mImageBitmap != null && !mImageBitmap.isRecycled()) && (mBlurMask != null && !mBlurMask.isRecycled())) {
            int width = mImageBitmap.getWidth();
            int height = mImageBitmap.getHeight();

            Log.d("MyTextView", "mode " + mode);
            // Shape 3 is shrunk to 1/1.3 of the image's shorter side, centred, and tilted 15
            // degrees. Example: a 1300x1000 image with a 400 px mask gives scale 1000/1.3/400 ≈
            // 1.923 and a mapped size of ≈769. It is then shifted by (≈265, ≈115) and rotated
            // about (650, 500).
            if (shapeMode == 3) {
                if (width < height) {
                    float shapeScale = width / 1.3f / mBlurMask.getWidth();
                    mMaskMatrix.postScale(shapeScale, shapeScale);
                } else {
                    float shapeScale = height / 1.3f / mBlurMask.getHeight();
                    mMaskMatrix.postScale(shapeScale, shapeScale);
                }
                float[] whpoint = new float[]{mBlurMask.getWidth(), mBlurMask.getHeight()};
                // Maps the mask's far corner to get its scaled size; only a scale has been
                // applied, so the mapped point equals that size.
                mMaskMatrix.mapPoints(whpoint);

                mMaskMatrix.postTranslate((width - whpoint[0]) / 2, (height - whpoint[1]) / 2);

                mMaskMatrix.postRotate(15, width / 2, height / 2);


            } else {
                // Other shapes are scaled so their matching side spans the image's shorter side,
                // then centred on the other axis. Example: a 600x900 image with a 400 px mask
                // gives scale 1.5. The mapped point is (0, 600), so the shift is (0, (900-600)/2 =
                // 150).
                if (width < height) {
                    float shapeScale = (float) width / mBlurMask.getWidth();
                    mMaskMatrix.postScale(shapeScale, shapeScale);

                    float[] whpoint = new float[]{0, mBlurMask.getHeight()};
                    mMaskMatrix.mapPoints(whpoint);

                    mMaskMatrix.postTranslate(whpoint[0], (height - whpoint[1]) / 2);
                } else {
                    float shapeScale = (float) height / mBlurMask.getHeight();
                    mMaskMatrix.postScale(shapeScale, shapeScale);
                    float[] whpoint = new float[]{mBlurMask.getWidth(), 0};
                    mMaskMatrix.mapPoints(whpoint);
                    mMaskMatrix.postTranslate((width - whpoint[0]) / 2, whpoint[1]);
                }
            }
        }

        mMaskMatrix.postScale(mImageScale, mImageScale);
    }


    /**
     * scale converts image pixels to view pixels, and both mImageMatrix and the mask fit use it.
     * The first blur uses strength 15, not the one from setBlurPercent.
     */
    public void setImageBitmap(Bitmap bitmap, float scale) {




        mImageBitmap = bitmap;
        mImageMatrix = new Matrix();
        mImageMatrix.postScale(scale, scale);
        mImageScale = scale;


        if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
            int width = mImageBitmap.getWidth();
            int height = mImageBitmap.getHeight();

            Bitmap smallImage = null;
            // Downscales so the longer side is at most 400 before blurring. Example: 800x600 gives
            // 400x300, and 300x800 gives 150x400 through the last branch. Images of 400x400 or
            // smaller are copied at full size.
            if (width <= 400 && height <= 400) {
                smallImage = mImageBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else if (width > 400) {
                smallImage = Bitmap.createScaledBitmap(mImageBitmap, 400, (int) (height * (400f / width)), true);
            } else {
                smallImage = Bitmap.createScaledBitmap(mImageBitmap, (int) (width * (400f / height)), 400, true);
            }
            mBlurImageBitmap = FastBlurFilter.blur(smallImage, 15, true);

        }
        resetMaskMatrix();
        invalidate();
    }


    /**
     * Linear map from 0–100 onto start..end; with 5..55, progress 0 gives 5, 50 gives 30 and 100
     * gives 55. Values outside 0–100 land outside the range.
     */
    private float range(int percentage, float start, float end) {
        return (end - start) * percentage / 100.0f + start;
    }

    private float getBlurRange(int progress) {
        return range(progress, 5, 55);
    }

    /**
     * Turns slider progress into a blur strength, cut to an int, and rebuilds the blurred copy
     * from the sharp source. The old copy is recycled first.
     */
    public void setBlurPercent(int progress) {

        int blurPercent = (int) getBlurRange(progress);
        if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
            int width = mImageBitmap.getWidth();
            int height = mImageBitmap.getHeight();
            if (mBlurImageBitmap != null && !mBlurImageBitmap.isRecycled()) {
                mBlurImageBitmap.recycle();
            }
            mBlurImageBitmap = null;

            Bitmap smallImage = null;
            if (width <= 400 && height <= 400) {
                smallImage = mImageBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else if (width > 400) {
                smallImage = Bitmap.createScaledBitmap(mImageBitmap, 400, (int) (height * (400f / width)), true);
            } else {
                smallImage = Bitmap.createScaledBitmap(mImageBitmap, (int) (width * (400f / height)), 400, true);
            }
            mBlurImageBitmap = FastBlurFilter.blur(smallImage, blurPercent, true);

        }
        invalidate();
    }

    /**
     * Frees only the mask and shadow pair. The blurred copy and the sharp image stay in place.
     */
    private void destroyShape() {
        if (mBlurMask != null && !mBlurMask.isRecycled()) {
            mBlurMask.recycle();
        }
        mBlurMask = null;
        if (mBlurShadow != null && !mBlurShadow.isRecycled()) {
            mBlurShadow.recycle();
        }
        mBlurShadow = null;
    }

    /**
     * Also frees the blurred copy but leaves mImageBitmap alone. The view draws only the sharp
     * parts until setImageBitmap is called again.
     */
    public void destroy() {
        if (mBlurMask != null && !mBlurMask.isRecycled()) {
            mBlurMask.recycle();
        }
        mBlurMask = null;
        if (mBlurShadow != null && !mBlurShadow.isRecycled()) {
            mBlurShadow.recycle();
        }
        mBlurShadow = null;

        if (mBlurImageBitmap != null && !mBlurImageBitmap.isRecycled()) {
            mBlurImageBitmap.recycle();
        }
        mBlurImageBitmap = null;

    }

    @Override
    public void drawView(Canvas canvas) {
        if (mBlurImageBitmap != null && !mBlurImageBitmap.isRecycled()) {
            canvas.drawBitmap(mBlurImageBitmap, null, canvasRect, mPaint);
        }
        // Sets the shared paint fully opaque for the layers that follow, whatever alpha it held
        // before.
        mPaint.setAlpha(255);
        if (mBlurType == BlurType.shape && mBlurMask != null && !mBlurMask.isRecycled()) {
            if (mBlurShadow != null && !mBlurShadow.isRecycled())
                canvas.drawBitmap(mBlurShadow, mMaskMatrix, mPaint);
            // The mask and the sharp image are composited in an isolated layer so srcInXfermode
            // combines them only with each other. restoreToCount then merges the result over the
            // blurred background and the shadow.
            int sc = canvas.saveLayer(0, 0, canvasWidth, canvasHeight, null, Canvas.ALL_SAVE_FLAG);
            if (mBlurMask != null && !mBlurMask.isRecycled())
                canvas.drawBitmap(mBlurMask, mMaskMatrix, mPaint);
            mPaint.setXfermode(srcInXfermode);
            if (mImageBitmap != null && !mImageBitmap.isRecycled())
                canvas.drawBitmap(mImageBitmap, mImageMatrix, mPaint);
            mPaint.setXfermode(null);
            canvas.restoreToCount(sc);
        }
        if (mBlurType == BlurType.touch) {
            // Same layering as shape mode, but the current stroke in mPath serves as the mask.
            int sc = canvas.saveLayer(0, 0, canvasWidth, canvasHeight, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawPath(mPath, mPaint);
            mPaint.setXfermode(srcInXfermode);
            canvas.drawBitmap(mImageBitmap, mImageMatrix, mPaint);
            mPaint.setXfermode(null);
            canvas.restoreToCount(sc);
        }
    }

    /**
     * Renders the same scene onto a canvas of any size, such as a full-resolution output.
     * viewScale is the output width divided by the view width; for example, 2000 / 1000 = 2. The
     * matrices are copied before scaling so the on-screen mask position stays unchanged.
     */
    public void drawImage(Canvas canvas) {

            /*分辨率计算*/
        int imageCanvasWidth = canvas.getWidth();
        int imageCanvasHeight = canvas.getHeight();
        float viewScale = (float) imageCanvasWidth / canvasWidth;
        Matrix srcImageMatrix = new Matrix();
        srcImageMatrix.set(mImageMatrix);

        Matrix maskImageMatrix = new Matrix();
        maskImageMatrix.set(mMaskMatrix);

        srcImageMatrix.postScale(viewScale, viewScale);
        maskImageMatrix.postScale(viewScale, viewScale);


        if (mBlurImageBitmap != null && !mBlurImageBitmap.isRecycled()) {
            // The blurred copy is stretched over the whole output canvas, just as it covers
            // canvasRect on screen.
            canvas.drawBitmap(mBlurImageBitmap, null, new Rect(0, 0, imageCanvasWidth, imageCanvasHeight), mPaint);
        }
        if (mBlurType == BlurType.shape && mBlurMask != null && !mBlurMask.isRecycled()) {
            canvas.drawBitmap(mBlurShadow, maskImageMatrix, mPaint);
            int sc = canvas.saveLayer(0, 0, imageCanvasWidth, imageCanvasHeight, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(mBlurMask, maskImageMatrix, mPaint);
            mPaint.setXfermode(srcInXfermode);
            canvas.drawBitmap(mImageBitmap, srcImageMatrix, mPaint);
            mPaint.setXfermode(null);
            canvas.restoreToCount(sc);
        }
        if (mBlurType == BlurType.touch) {
            int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

            canvas.drawPath(mPath, mPaint);
            mPaint.setXfermode(srcInXfermode);
            canvas.drawBitmap(mImageBitmap, mImageMatrix, mPaint);
            mPaint.setXfermode(null);
            canvas.restoreToCount(sc);
        }



    }


    /**
     * Gesture states: DRAG moves the mask, ZOOM scales and rotates it with two fingers, and JUMP
     * is the state after a finger lifts.
     */
    protected static final int NONE = 0;
    protected static final int DRAG = 1;
    protected static final int JUMP = 2;
    protected static final int ZOOM = 3;
    /**
     * Current gesture state, kept across calls to onTouchEvent.
     */
    protected int mode = NONE;// 标志值
    protected float oldDist;
    protected float oldDegree;
    protected PointF mStart = new PointF();
    protected PointF mMid = new PointF();
    protected PointF mCurPoint = new PointF();

    /**
     * Each event feeds both mPath and the mask gesture, so a drag in touch mode also moves mask.
     * Returning true keeps the whole gesture coming to this view. Any exception from reading
     * pointers is printed, and the event is still consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCurPoint.set(event.getX(), event.getY());
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:

                    touch_start(mCurPoint);
                    mode = DRAG;
                    mStart.set(mCurPoint.x, mCurPoint.y);

                    break;


                case MotionEvent.ACTION_UP:
                    touch_up();
                    mode = NONE;
                    break;


                case MotionEvent.ACTION_MOVE:

                    touch_move(mCurPoint);

                    // Offset since the last handled point. In DRAG, mStart is reset each move so
                    // the mask moves by small steps rather than by the total from the start.
                    float dx = mCurPoint.x - mStart.x;
                    float dy = mCurPoint.y - mStart.y;

                    if (mode == DRAG) {// 事件为拖动
                        postTranslate(dx, dy);// 进行图片位移
                        mStart.set(mCurPoint.x, mCurPoint.y);
                    }
                    // After a finger lifts, the first move only resyncs mStart to the remaining
                    // finger. Without this, the gap between the two fingers would jump the mask by
                    // one large step.
                    if (mode == JUMP) {
                        mode = DRAG;
                        mStart.set(mCurPoint.x, mCurPoint.y);
                    }
                    if (mode == ZOOM) {// 事件为多点触控
                        /** 缩放比 */
                        float newDist = (float) spacing(event);
                        midPoint(mMid, event);
                        // Ratio of the new finger spacing to the old one, applied around the
                        // finger midpoint. Example: spacing 100 to 150 scales by 1.5. oldDist is
                        // then updated so each step compounds.
                        float scale = newDist / oldDist;
                        postScale(scale);// 对图片进行缩放
                        oldDist = newDist;
                        //旋转

                        float newDegree = rotation(event);
                        // Change in the angle of the line through the first two pointers since the
                        // last move, applied as a rotation around the same midpoint.
                        float degree = newDegree - oldDegree;
                        postRotation(degree);
                        oldDegree = newDegree;


                    }

                    break;
                case MotionEvent.ACTION_POINTER_DOWN:

                    final int idx = event.getActionIndex();

                    // Resets mStart only when the new pointer takes index 0.
                    if (idx < 1) {
                        mStart.set(mCurPoint.x, mCurPoint.y);
                    }
                    // Saves the starting spacing and angle so the first ZOOM move measures changes
                    // from this moment.
                    oldDist = (float) spacing(event);
                    oldDegree = rotation(event);

                    mode = ZOOM;// 多点触控模式
                    midPoint(mMid, event);// 取得中点
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    mode = JUMP;
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 多点触控时，计算最先放下的两指距离
     */
    private double spacing(MotionEvent event) {
        // Always uses pointer indices 0 and 1, so at least two pointers are needed.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }


    /**
     * 多点触控时，计算最先放下的两指中心坐标
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 取旋转角度
     */
    private float rotation(MotionEvent event) {
        // atan2 gives the angle of the line between the two fingers in the range -180 to 180
        // degrees.
        double deltax = (event.getX(0) - event.getX(1));
        double deltay = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltay, deltax);
        double degree = Math.toDegrees(radians);
        return (float) degree;
    }

    /**
     * 触摸时候的搬移
     */
    public void postTranslate(float dx, float dy) {
        // These public edits act in view coordinates on top of the current mask transform and keep
        // it until resetMaskMatrix runs.
        mMaskMatrix.postTranslate(dx, dy);
        invalidate();
    }

    /**
     * 触摸双指时候的缩放
     */
    public void postScale(float scale) {
        mMaskMatrix.postScale(scale, scale, mMid.x, mMid.y);// 縮放
        invalidate();
    }

    /**
     * 触摸双指时候的旋转
     */
    public void postRotation(float degrees) {
        mMaskMatrix.postRotate(degrees, mMid.x, mMid.y);
        invalidate();
    }

    private Path mPath = new Path();

    /**
     * Starts a fresh stroke at the touch point, dropping the previous one.
     */
    private void touch_start(PointF pointF) {
        mPath.reset();
        mPath.moveTo(pointF.x, pointF.y);
        mX = pointF.x;
        mY = pointF.y;
    }

    private void touch_move(PointF pointF) {
        float dx = Math.abs(pointF.x - mX);
        float dy = Math.abs(pointF.y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Uses the last point as the control and the midpoint as the end, which gives a smooth
            // curve. Example: going from (10,10) to (20,10), dx is 10 ≥ 4, so the call is
            // quadTo(10,10, 15,10).
            mPath.quadTo(mX, mY, (pointF.x + mX) / 2, (pointF.y + mY) / 2);

            mX = pointF.x;
            mY = pointF.y;

        }
    }


    private void touch_up() {
        // Closes the stroke at its last point, then clears the path, so nothing of the stroke is
        // drawn after the finger lifts.
        mPath.lineTo(mX, mY);
        mPath.reset();


    }

}
