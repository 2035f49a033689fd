/*
 * Renders a photo through a light-leak blend filter on a GPU image view and lets touch gestures
 * tune three filter settings: a pinch changes scale, a horizontal drag changes hue and a vertical
 * drag changes mix strength. The host passes raw events to MyTouchEvent, which offers them to the
 * scale detector first and to the scroll detector only when no pinch step ran. Each setter or
 * gesture writes a shared offset field, then the matching to* method clamps it, pushes it to the
 * filter and requests a render. While dragging, a small progress indicator follows the finger, and
 * a gesture hint image stays until the first touch, which is recorded in preferences.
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
import com.miribex.PhotoFeeling.widget.AlphaProgressView;
import com.miribex.PhotoFeeling.widget.HueProgressView;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.gpu.GPUImageView;
import com.miribex.lib.filter.gpu.blend.GPUImageLightLeakBlendFilter;
import com.miribex.lib.sysutillib.PreferencesUtil;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class LightLeakView extends FrameLayout {
    private GPUImageLightLeakBlendFilter filter;
    private GPUImageView gpuView;

    /**
     * toScale clamps scaleOffset to 0 to 0.5 and toHue clamps hueOffset to 0 to 360.
     */
    private float scaleOffset, hueOffset;
    private ScaleGestureDetector mScaleDetector;
    private boolean scaleFlag;
    private GestureDetector touchDetector;
    /**
     * Base value for the current pinch: each pinch step sets the scale to this base plus the
     * step's factor minus one, not to the running value.
     */
    private float oriScaleOffset;
    private AlphaProgressView aPosView;
    private HueProgressView hPosView;
    /**
     * Side length in pixels of both indicators, a quarter of the screen width, so a 1080 px wide
     * screen gives 270.
     */
    private int posViewWidth;
    /**
     * Shared top-left margin for whichever indicator is showing; setPosLocation writes it and
     * toTouchHue and toTouchAlpha apply it.
     */
    private Point posViewPoint;
    private RelativeLayout topViewLayout;
    private Bitmap promptBmp;

    public LightLeakView(Context context, AttributeSet attrs) {
        super(context, attrs);

        iniView();
    }

    public GPUImageLightLeakBlendFilter getFilter() {
        return filter;
    }

    private void iniView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_light_leak, this, true);

        gpuView = (GPUImageView) findViewById(R.id.gpu_img);

        topViewLayout = (RelativeLayout) findViewById(R.id.top_view_layout);
        posViewWidth = ScreenInfoUtil.screenWidth(getContext()) / 4;
        // Both indicators are square posViewWidth views in the overlay layout and stay hidden
        // until a drag shows one of them.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(posViewWidth, posViewWidth);
        posViewPoint = new Point();
        aPosView = new AlphaProgressView(getContext());
        topViewLayout.addView(aPosView, layoutParams);
        aPosView.setVisibility(INVISIBLE);

        hPosView = new HueProgressView(getContext());
        RelativeLayout.LayoutParams hLayoutParams = new RelativeLayout.LayoutParams(posViewWidth, posViewWidth);
        topViewLayout.addView(hPosView, hLayoutParams);
        hPosView.setVisibility(INVISIBLE);

        touchDetector = new GestureDetector(getContext(), new MyGestureDetectorListener());
        mScaleDetector = new ScaleGestureDetector(getContext(), new MyScaleGestureListener());
        // Field initializers run before this constructor-time call, so the field already holds its
        // dip value of 20 and is replaced by its pixel size here.
        posViewOffset = ScreenInfoUtil.dip2px(getContext(), posViewOffset);

        // Show the gesture hint until the user touches the view for the first time
        if (PreferencesUtil.get(getContext(), ".temp", "light_leak_prompt") == null) {
            // The hint is loaded only while the "light_leak_prompt" key is absent; MyTouchEvent
            // writes that key on the first touch.
            promptBmp = BitmapUtil.getImageFromAssetsFile(getResources(), "lightleaks/prompt/gesture.png");
            if (promptBmp != null && !promptBmp.isRecycled())
                topViewLayout.setBackgroundDrawable(new BitmapDrawable(promptBmp));
        }
    }

    /**
     * The second bitmap becomes the filter's blend overlay over srcBitmap, and the view's current
     * scale, mix and hue are re-applied so a new filter starts with the offsets the view already
     * holds.
     */
    public void setImage(Bitmap srcBitmap, Bitmap bitmap, GPUImageLightLeakBlendFilter filter) {
        this.filter = filter;
        this.filter.setBitmap(bitmap);

        gpuView.setImage(srcBitmap);
        gpuView.setFilter(this.filter);
        gpuView.requestRender();

        toScale();
        toAlpha();
        toHue();
    }

    /**
     * Resets the offsets to neutral values without pushing them to the filter; they take effect at
     * the next setImage with a filter or a to* call.
     */
    public void iniData() {
        scaleOffset = 0;
        hueOffset = 0;
        alphaOffset = 1.0f;
    }

    public void setImage(Bitmap srcBitmap) {
        gpuView.setImage(srcBitmap);
    }

    public void setScale(float scale) {
        scaleOffset = scale;
        toScale();
    }

    /**
     * With no filter set yet, the clamped value is only stored and is applied later by setImage.
     */
    public void toScale() {
        if (scaleOffset < 0)
            scaleOffset = 0;
        if (scaleOffset > 0.5f)
            scaleOffset = 0.5f;

        if (filter != null) {
            filter.setLightLeakScale(scaleOffset);
            gpuView.requestRender();
        }
    }

    public void setHue(float hue) {
        hueOffset = hue;
        toHue();
    }

    /**
     * toHue clamps first, so the indicator shows the clamped hue as a percentage of 360, for
     * example 180 gives 50.
     */
    private void toTouchHue() {
        toHue();

        if (hPosView.getVisibility() != VISIBLE)
            hPosView.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) hPosView.getLayoutParams();
        lParams.leftMargin = posViewPoint.x;
        lParams.topMargin = posViewPoint.y;
        hPosView.setLayoutParams(lParams);
        hPosView.setProgress(((int) (hueOffset * 100 / 360f)));
    }

    public void toHue() {
        if (hueOffset < 0)
            hueOffset = 0;
        if (hueOffset > 360)
            hueOffset = 360;

        if (filter != null) {
            filter.setHue(hueOffset);
            gpuView.requestRender();
        }
    }

    /**
     * Mix strength passed to filter.setMix, starting at full strength.
     */
    private float alphaOffset = 1.0f;

    /**
     * No super call is made, so the view's own transparency stays unchanged and the value sets the
     * filter mix instead.
     */
    @Override
    public void setAlpha(float alpha) {
        alphaOffset = alpha;

        toAlpha();
    }

    private void toTouchAlpha() {
        toAlpha();

        if (aPosView.getVisibility() != VISIBLE)
            aPosView.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) aPosView.getLayoutParams();
        lParams.leftMargin = posViewPoint.x;
        lParams.topMargin = posViewPoint.y;
        aPosView.setLayoutParams(lParams);
        // Progress is the clamped mix times 100, so 0.42 shows 42.
        aPosView.setProgress(((int) (alphaOffset * 100)));
    }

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

    /**
     * The event's x and y are tested against the view's bounds in screen coordinates and then
     * shifted by its screen location, so they are handled as screen positions.
     */
    public void MyTouchEvent(MotionEvent event) {
        // The first touch stores the key so the hint never returns, clears the overlay background
        // and recycles the hint bitmap.
        if (PreferencesUtil.get(getContext(), ".temp", "light_leak_prompt") == null) {
            PreferencesUtil.save(getContext(), ".temp", "light_leak_prompt", "yes");

            topViewLayout.setBackgroundColor(Color.TRANSPARENT);
            if (promptBmp != null && !promptBmp.isRecycled()) {
                promptBmp.recycle();
                promptBmp = null;
            }
        }

        int[] location = new int[2];
        getLocationOnScreen(location);
        RectF rectF = new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        if (rectF.contains(event.getX(), event.getY())) {
            // Reset for each event; onScale sets it, so an event that yields a pinch step skips
            // indicator placement and scroll handling.
            scaleFlag = false;
            mScaleDetector.onTouchEvent(event);
            if (!scaleFlag) {
                setPosLocation(event.getX() - location[0], event.getY() - location[1]);
                touchDetector.onTouchEvent(event);
            }
        }
        // Lifting the finger, inside the view or not, frees the direction lock, letting the next
        // drag choose hue or alpha again, and hides both indicators.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollDriLock = false;
            aPosView.setVisibility(INVISIBLE);
            hPosView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Gap between the finger and the indicator's right edge; iniView turns this dip value into
     * pixels.
     */
    private int posViewOffset = 20;

    /**
     * Places the indicator left of the finger and vertically centred on it; a touch that would
     * push it past the top, bottom or left edge leaves that coordinate as it was. With width 270
     * and a 60 px gap, a touch at (500, 400) gives (170, 265).
     */
    private void setPosLocation(float x, float y) {
        if (y > posViewWidth / 2 && y < getHeight() - posViewWidth / 2) {
            posViewPoint.y = ((int) y) - posViewWidth / 2;
        }
        if (x > posViewWidth + posViewOffset) {
            posViewPoint.x = ((int) x) - posViewWidth - posViewOffset;
        }
    }

    public class MyScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (aPosView.getVisibility() == VISIBLE) aPosView.setVisibility(INVISIBLE);
            if (hPosView.getVisibility() == VISIBLE) hPosView.setVisibility(INVISIBLE);

            float scaleFactor = detector.getScaleFactor();
            scaleFactor = scaleFactor - 1;

            if (scaleFactor != 0) {
                // A factor of 1.1 adds 0.1, so a base of 0.2 becomes 0.3 before clamping.
                scaleOffset = oriScaleOffset + scaleFactor;
                toScale();
            } else {
                // A step with no change resets the base to the current scale.
                oriScaleOffset = scaleOffset;
            }

            scaleFlag = true;
            // Returning false tells ScaleGestureDetector not to consume the step, so later factors
            // stay relative to the span at the start of the gesture, which is why they are added
            // to a fixed base.
            return false;
        }
    }

    public class MyGestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null || LightLeakView.this.getContext() == null)
                return false;

            int minDis = ScreenInfoUtil.dip2px(LightLeakView.this.getContext(), 5);
            // Until a direction is locked, the drag is ignored unless the finger has moved at
            // least 5 dp from the down point on both axes.
            if (!scrollDriLock && (Math.abs(e2.getX() - e1.getX()) < minDis || Math.abs(e2.getY() - e1.getY()) < minDis)) {
                return false;
            }

            // Lock the drag direction: horizontal changes hue, vertical changes alpha
            if (!scrollDriLock) {
                // The direction comes from this step's deltas, and a tie picks alpha.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    driFlag = false;
                    scrollDriLock = true;
                } else {
                    driFlag = true;
                    scrollDriLock = true;
                }
            }

            if (!driFlag) {
                // distanceX is the previous x minus the current x, so after negation a drag to the
                // right raises hue by one per pixel.
                distanceX = -distanceX;

                hueOffset += distanceX;
                toTouchHue();
            } else {
                // An upward drag gives a positive distanceY and raises the mix; at 0.0015 per
                // pixel, about 667 px of travel spans the whole 0 to 1 range.
                distanceY *= 0.0015f;

                alphaOffset += distanceY;
                toTouchAlpha();
            }

            return false;
        }
    }

    /**
     * driFlag false means hue and true means alpha; the lock holds until ACTION_UP in MyTouchEvent
     * clears it.
     */
    private boolean driFlag = false, scrollDriLock = false;

    public float getScaleOffset() {
        return scaleOffset;
    }

    public float getAlphaOffset() {
        return alphaOffset;
    }

    public float getHueOffset() {
        return hueOffset;
    }

    /**
     * Passes the host's pause on to the GPU view.
     */
    public void onPause() {
        gpuView.onPause();
    }
}
