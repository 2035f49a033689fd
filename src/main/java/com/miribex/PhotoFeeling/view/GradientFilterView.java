/*
 * Live preview of the gradient filter: a GPUImageView renders the image through a soft-light blend
 * whose second input is a bitmap from GradientBitmapCreator. The view keeps its own copy of
 * GradientRes plus rotate, move, scale and alpha offsets. The to* methods and gestures change
 * these offsets, and most changes rebuild the gradient through updateColorBitmap before requesting
 * a render. Touches arrive through MyTouchEvent: a mostly vertical drag changes the blend mix and
 * shows an AlphaProgressView beside the finger. A one-time gesture prompt is shown until the first
 * touch, which records a preference. setGradientColorRes must run before setColor.
 */
package com.miribex.PhotoFeeling.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.resource.res.GradientRes;
import com.miribex.PhotoFeeling.widget.AlphaProgressView;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.gpu.GPUImageView;
import com.miribex.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;
import com.miribex.lib.sysutillib.PreferencesUtil;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class GradientFilterView extends FrameLayout {
    /**
     * Replaced on every update; the previous bitmap is not recycled here.
     */
    private Bitmap colorBitmap;

    private GPUImageTwoInputFilter filter;

    private GPUImageView gpuView;

    private GestureDetector touchDetector;

    /**
     * Set once the first drag beyond 5dp fixes a direction; cleared on ACTION_UP.
     */
    private boolean scrollDriLock = false;

    /**
     * Blend mix strength, which toAlpha keeps between 0 and 1.
     */
    private float alphaOffset = 1f;

    private RelativeLayout topViewLayout;

    private AlphaProgressView aPosView;

    private Point posViewPoint;

    /**
     * Gap in pixels left between the indicator and the finger.
     */
    private int posViewOffset = 20;

    /**
     * Side of the square indicator, a quarter of the screen width, for example 270 on a 1080-pixel
     * screen.
     */
    private int posViewWidth;

    private GradientBitmapCreator gradientBitmapCreator;

    private GradientRes gradientRes;

    /**
     * Last touch event inside the view; the scale listener reads two pointers from it to get the
     * finger angle.
     */
    private MotionEvent myEvent;

    /**
     * Finger angle in degrees when a rotation gesture starts; oriRotateOffset holds the rotation
     * at that moment.
     */
    private float addOffset;

    private boolean iniRotate;

    private float oriRotateOffset;

    private float rotateOffset;

    private float scaleOffset = 0.5f;

    private float moveOffset = 0.5f;

    private Bitmap promptBmp;


    /**
     * Image width divided by height; it affects only the loop-mode gradient shape.
     */
    private float imgWHScale = 1;

    private ScaleGestureDetector mScaleDetector;

    private boolean scaleFlag;

    public GradientFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        iniView();
    }


    private void iniView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.view_gradient_filter, this, true);

        filter = new GPUImageSoftLightBlendFilter();
        gpuView = (GPUImageView) findViewById(R.id.gpu_img);

        posViewWidth = ScreenInfoUtil.screenWidth(this.getContext()) / 4;

        topViewLayout = (RelativeLayout) findViewById(R.id.top_view_layout);
        gradientBitmapCreator = new GradientBitmapCreator();
        touchDetector = new GestureDetector(this.getContext(), new MyGestureDetectorListener());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(posViewWidth, posViewWidth);
        aPosView = new AlphaProgressView(this.getContext());
        topViewLayout.addView(aPosView, lp);
        aPosView.setVisibility(INVISIBLE);
        posViewPoint = new Point();

        // The prompt shows only while the preference key is absent; MyTouchEvent writes it on the
        // first touch.
        String value = PreferencesUtil.get(this.getContext(), ".temp", "gradient_color_prompt");
        if (value == null) {
            promptBmp = BitmapUtil.getImageFromAssetsFile(this.getResources(), "overlay/blur/prompt/gesture.png");
            if (promptBmp != null && !promptBmp.isRecycled()) {
                BitmapDrawable drawable = new BitmapDrawable(promptBmp);
                topViewLayout.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Copies the fields into a fresh resource so later edits leave the caller's object unchanged.
     * It seeds the offsets from the resource and then rebuilds the gradient.
     */
    public void setGradientColorRes(GradientRes res) {
        gradientRes = new GradientRes();
        gradientRes.setName(res.getName());
        gradientRes.setContext(this.getContext());
        gradientRes.setAlpha(res.getAlpha());
        gradientRes.setColor1(res.getColor1());
        gradientRes.setColor2(res.getColor2());
        gradientRes.setColor3(res.getColor3());

        gradientRes.setRotate(res.getRotate());
        gradientRes.setMove(res.getMove());
        gradientRes.setScale(res.getScale());

        gradientRes.setLoopFlag(res.isLoopFlag());

        rotateOffset = res.getRotate();
        alphaOffset = res.getAlpha();
        scaleOffset = res.getScale();
        moveOffset = res.getMove();
        updateColorBitmap();
    }

    public void setColor(int c1, int c2, int c3) {
        gradientRes.setColor1(c1);
        gradientRes.setColor2(c2);
        gradientRes.setColor3(c3);
        updateColorBitmap();
        gpuView.requestRender();
    }

    public GradientRes getGradientRes() {
        return gradientRes;
    }

    /**
     * Rotation is cast to whole degrees, so 37.9 becomes 37. With no resource set, the creator
     * returns null and the filter receives a null bitmap.
     */
    public void updateColorBitmap() {
        colorBitmap = gradientBitmapCreator.createGradientColorBitmap(gradientRes,
                (int) rotateOffset, moveOffset, scaleOffset, imgWHScale
                , isLoopFlag()
        );
        filter.setBitmap(colorBitmap);
        filter.setMix(alphaOffset);
        gpuView.requestRender();
    }

    /**
     * Null or recycled bitmaps are ignored.
     */
    public void setImage(Bitmap src) {
        if (src != null && !src.isRecycled()) {
            gpuView.setImage(src);
            gpuView.setFilter(filter);
            gpuView.requestRender();
            // The image ratio is stored after the filter is set up, and a gradient already chosen
            // is rebuilt for it.
            setImgWHScale(1.0f * src.getWidth() / src.getHeight());
            // Rebuilds the gradient for the new aspect ratio once a resource exists; toAlpha then
            // clamps and reapplies the mix.
            if (gradientRes != null) updateColorBitmap();
            toAlpha();
        }
    }


    public void toScale(float scale) {
        scaleOffset = scale;
        updateColorBitmap();
        gpuView.requestRender();
    }

    public void toMove(float move) {
        moveOffset = move;
        updateColorBitmap();
        gpuView.requestRender();
    }

    public void toRotate(float rotate) {
        rotateOffset = rotate;
        updateColorBitmap();
        gpuView.requestRender();
    }

    /**
     * Overrides View.setAlpha without calling super, so the view's own opacity stays as it is and
     * only the blend mix changes.
     */
    @Override
    public void setAlpha(float alpha) {
        alphaOffset = alpha;
        toAlpha();
    }

    /**
     * Moves the indicator to posViewPoint and shows the mix as a percentage, so 0.42 shows 42.
     */
    private void toTouchAlpha() {
        toAlpha();
        if (aPosView.getVisibility() != VISIBLE) {
            aPosView.setVisibility(VISIBLE);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) aPosView.getLayoutParams();
        lp.leftMargin = posViewPoint.x;
        lp.topMargin = posViewPoint.y;
        aPosView.setLayoutParams(lp);
        aPosView.setProgress((int) (alphaOffset * 100));

    }

    /**
     * Clamps before applying, so 1.2 becomes 1 and -0.1 becomes 0.
     */
    public void toAlpha() {
        if (alphaOffset < 0)
            alphaOffset = 0;

        if (alphaOffset > 1)
            alphaOffset = 1;
        if (filter != null) {
            filter.setMix(alphaOffset);
            gpuView.requestRender();
        }
    }

    public float getAlphaOffset() {
        return alphaOffset;
    }

    public boolean isLoopFlag() {
        if (gradientRes != null) {
            return gradientRes.isLoopFlag();
        } else {
            return false;
        }
    }

    public void onPause() {
        gpuView.onPause();
    }

    /**
     * Checks the event coordinates against this view's rectangle in screen coordinates, and
     * setPosLocation subtracts the same origin to get view-local positions.
     */
    public void MyTouchEvent(MotionEvent event) {
        String value = PreferencesUtil.get(this.getContext(), ".temp", "gradient_color_prompt");
        if (value == null) {
            PreferencesUtil.save(this.getContext(), ".temp", "gradient_color_prompt", "yes");
            topViewLayout.setBackgroundColor(Color.TRANSPARENT);
            if (promptBmp != null && !promptBmp.isRecycled()) {
                promptBmp.recycle();
                promptBmp = null;
            }
        }


        int[] location = new int[2];
        getLocationOnScreen(location);
        RectF rectF = new RectF(location[0], location[1], location[0]
                + getWidth(), location[1] + getHeight());

        // only handle touches inside this view's bounds
        if (rectF.contains(event.getX(), event.getY())) {
            myEvent = event;
            // Reset on every touch; onScale sets it again while two fingers move.
            scaleFlag = false;
            setPosLocation(event.getX() - location[0], event.getY() - location[1]);

            touchDetector.onTouchEvent(event);
        }

        // A lifted finger, inside the view or not, ends the gesture: the drag direction and
        // rotation start are reset and the indicator is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollDriLock = false;
            iniRotate = false;
            aPosView.setVisibility(INVISIBLE);
        }
    }

    /**
     * True once a drag is locked as vertical, which adjusts alpha; false for horizontal, which
     * onScroll leaves unhandled.
     */
    private boolean driFlag = false;

    public class MyGestureDetectorListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * distanceY is the previous position minus the current one, so dragging up raises alpha.
         * At 0.0015 per pixel, 100px upward adds 0.15.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            if (e1 == null || e2 == null || GradientFilterView.this.getContext() == null) {
                return false;
            }
            int min = ScreenInfoUtil.dip2px(GradientFilterView.this.getContext(), 5);

            // Until a direction is fixed, movement under 5dp on both axes is ignored.
            if (!GradientFilterView.this.scrollDriLock
                    && (Math.abs(e2.getX() - e1.getX()) < min
                    && Math.abs(e2.getY() - e1.getY()) < min)) {
                return false;
            }

            if (!GradientFilterView.this.scrollDriLock) {
                // The direction comes from the step that first crosses the 5dp threshold and holds
                // until the finger lifts.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    GradientFilterView.this.driFlag = false;
                    GradientFilterView.this.scrollDriLock = true;
                } else {
                    GradientFilterView.this.driFlag = true;
                    GradientFilterView.this.scrollDriLock = true;
                }
            }
            if (GradientFilterView.this.driFlag) {
                distanceY = distanceY * 0.0015f;
                GradientFilterView.this.alphaOffset += distanceY;
                toTouchAlpha();
                return false;
            }

            return false;
        }

    }


    public float getImgWHScale() {
        return imgWHScale;
    }

    public void setImgWHScale(float imgWHScale) {
        this.imgWHScale = imgWHScale;
    }

    public class MyScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * The first call records the finger angle and current rotation as a baseline. Later calls
         * set the rotation to the baseline plus the change in angle, so 30° plus a move from 10°
         * to 25° gives 45°. An event with fewer than two pointers makes getX(1) throw, and the
         * catch skips the update.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            try {
                if (aPosView.getVisibility() == VISIBLE) {
                    aPosView.setVisibility(INVISIBLE);
                }
                double delta_x = myEvent.getX(0) - myEvent.getX(1);
                double delta_y = myEvent.getY(0) - myEvent.getY(1);
                double radians = Math.atan2(delta_y, delta_x);
                scaleFlag = true;
                if (iniRotate) {
                    rotateOffset = oriRotateOffset + (float) Math.toDegrees(radians) - addOffset;
                    updateColorBitmap();
                } else {
                    oriRotateOffset = rotateOffset;
                    addOffset = (float) Math.toDegrees(radians);
                    iniRotate = true;
                }
            } catch (Exception e) {
            }
            return false;
        }

    }

    public float getScaleOffset() {
        return scaleOffset;
    }

    /**
     * Unlike toScale, it only stores the value and does not rebuild or render.
     */
    public void setScaleOffset(float scaleOffset) {
        this.scaleOffset = scaleOffset;
    }

    public float getMoveOffset() {
        return moveOffset;
    }

    public void setMoveOffset(float moveOffset) {
        this.moveOffset = moveOffset;
    }

    public float getRotateOffset() {
        return rotateOffset;
    }


    /**
     * Centres the indicator vertically on the finger only where it fits, and places it left of the
     * finger by its width plus the gap. With width 270, x=500 gives 210, while x=200 keeps the
     * previous position.
     */
    private void setPosLocation(float x, float y) {
        if (y > posViewWidth / 2 && y < getHeight() - posViewWidth / 2) {
            posViewPoint.y = (int) y - posViewWidth / 2;
        }

        if (x > posViewWidth + posViewOffset) {
            posViewPoint.x = (int) x - posViewWidth - posViewOffset;
        }
    }

}
