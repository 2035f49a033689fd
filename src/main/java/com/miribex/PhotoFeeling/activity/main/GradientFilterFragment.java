/*
 * Lays a generated colour gradient over the image taken from SwapBitmap.swapIn and soft-light
 * blends it onto that image. initContentView wires the views and listeners, and onResume loads the
 * source once, shows preset 0 and builds the preset list. Preset clicks, adjust sliders and colour
 * picks all push state into GradientFilterView. onOkClick reads that state back to render a full
 * gradient bitmap and blend it asynchronously. The result leaves through SwapBitmap.swapOut before
 * the fragment finishes with RESULT_OK.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.LidowFragmentFather;
import com.miribex.PhotoFeeling.resource.manager.GradientManager;
import com.miribex.PhotoFeeling.resource.res.GradientRes;
import com.miribex.PhotoFeeling.view.GradientBitmapCreator;
import com.miribex.PhotoFeeling.view.GradientFilterView;
import com.miribex.PhotoFeeling.widget.GradientAdjustView;
import com.miribex.PhotoFeeling.widget.GradientColorAdapter;
import com.miribex.PhotoFeeling.widget.GradientColorsView;
import com.miribex.PhotoFeeling.widget.InterceptTouchRLayout;
import com.miribex.instafilter.GPUFilter;
import com.miribex.instafilter.resource.GPUFilterRes;
import com.miribex.lib.bitmap.BitmapCrop;
import com.miribex.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import com.miribex.lib.filter.listener.OnPostFilteredListener;
import com.miribex.lib.resource.widget.WBHorizontalListView;
import com.miribex.lib.swap.SwapBitmap;
import com.tencent.mm.sdk.platformtools.Log;

public class GradientFilterFragment extends LidowFragmentFather implements AdapterView.OnItemClickListener, GradientAdjustView.GradientAdjustChangeListener,
        GradientColorAdapter.GradientBtnListener, GradientColorsView.OnColorChangeListener, InterceptTouchRLayout.TouchEventCall {

    private View bt_cancel;
    private View bt_ok;
    private FrameLayout toolBarLayout;
    private int srcRotation;
    private Bitmap src;

    private GradientFilterView filterView;

    private GPUFilterRes curFilterRes;

    private float filterPercent = 1.0f;

    private WBHorizontalListView layerIconScrollView;
    private GradientColorAdapter filterIconAdapter;
    private GradientManager manager;

    /**
     * Stays true until the first resume with a usable image has run the one-time setup, so later
     * resumes only refresh src and keep the chosen gradient and the existing adapter.
     */
    private boolean iniFlag = true;

    private View gradientAdjustLayout;
    private GradientAdjustView adjustView;
    private GradientColorsView colorsView;

    @Override
    protected void initIntentParam() {

    }

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_gradient_filter);

        filterView = (GradientFilterView) findViewById(R.id.img_src);
        InterceptTouchRLayout rootLayout = (InterceptTouchRLayout) findViewById(R.id.rootLayout);
        // The root layout passes the touches it intercepts to onTouchEvent, which forwards them to
        // filterView, so gestures reach the preview even over the widgets laid on top of it.
        rootLayout.setTouchEventCall(this);

        // manager must exist before onResume reads preset 0 from it and setDataAdapter sizes the
        // list from its count.
        manager = new GradientManager(getActivity());
        layerIconScrollView = (WBHorizontalListView) findViewById(R.id.hrzListView);


        bt_cancel = findViewById(R.id.light_leak_back);
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED, null);
                finish();
            }
        });
        bt_ok = findViewById(R.id.overlayAccept);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick();
            }
        });

        gradientAdjustLayout = findViewById(R.id.gradient_adjust_view_fl);
        adjustView = (GradientAdjustView) findViewById(R.id.gradient_adjust_view);
        adjustView.setGradientAdjustChangeListener(this);
        colorsView = (GradientColorsView) findViewById(R.id.gradient_colors_view);
        colorsView.setOnColorChangeListener(this);

    }

    protected void onOkClick() {

        showProcessDialog();
        filterView.onPause();
        Handler handler = new Handler();
        // The Handler is created on the current thread, so the work runs on a later pass of that
        // thread's message loop, after this click handling has returned.
        handler.post(new Runnable() {

            public void run() {
                // 按钮暂时不可用
                bt_ok.setEnabled(false);
                GPUImageSoftLightBlendFilter filter = new GPUImageSoftLightBlendFilter();
                GradientBitmapCreator gradientCreator = new GradientBitmapCreator();
                // The gradient is rebuilt from the preview's current preset, rotation (truncated
                // to whole degrees), move, scale, aspect ratio and loop flag, so the blend
                // reproduces what the user adjusted.
                final Bitmap colorBitmap = gradientCreator.createGradientColorBitmap(
                        filterView.getGradientRes(),
                        (int) filterView.getRotateOffset(),
                        filterView.getMoveOffset(),
                        filterView.getScaleOffset(),
                        filterView.getImgWHScale(),
                        filterView.isLoopFlag());

                filter.setBitmap(colorBitmap);

                // The preview's alpha offset becomes the blend mix, which sets how strongly the
                // soft-light layer shows.
                filter.setMix(filterView.getAlphaOffset());
                GPUFilter.asyncFilterForFilter(src, filter, new OnPostFilteredListener() {
                    public void postFiltered(Bitmap item) {
                        filteredToApp(item);
                        // colorBitmap only serves as the filter input, so it is recycled once the
                        // filtered result has been handed on, guarded against null or an already
                        // recycled bitmap.
                        if (colorBitmap != null && !colorBitmap.isRecycled()) {
                            colorBitmap.recycle();
                        }
                    }
                });

            }
        });

    }

    protected void filteredToApp(Bitmap bmp) {

        // A result is published only when filtering produced a distinct, live bitmap. If the
        // filter returns src itself or null, swapOut is left untouched, yet RESULT_OK is still set
        // below.
        if (bmp != src && bmp != null && !bmp.isRecycled()) {
            SwapBitmap.swapOut = bmp;
            filterView.setImage(null);
        }
        setResult(Activity.RESULT_OK, null);
        dismissProcessDialog();
        finish();
    }

    /**
     * Builds the preset list once; later calls do nothing once filterIconAdapter exists. Every
     * preset receives the same 110×136 centre crop of src as its thumbnail source. The local array
     * only holds each resource while its thumbnail is set, and the adapter itself is built from
     * manager.
     */
    public void setDataAdapter(Bitmap src) {
        if (filterIconAdapter == null) {
            GradientRes[] gradientRes = new GradientRes[manager.getCount()];
            Bitmap thumbImage = BitmapCrop.cropCenterScaleBitmap(src, 110, 136);
            for (int i = 0; i < gradientRes.length; i++) {
                gradientRes[i] = (GradientRes) manager.getRes(i);
                gradientRes[i].setSRC(thumbImage);
            }

            filterIconAdapter = new GradientColorAdapter(PhotoFeelingApplication.getContext(), manager);
            filterIconAdapter.setGradientBtnListener(this);
            layerIconScrollView.setAdapter(filterIconAdapter);
            layerIconScrollView.setOnItemClickListener(this);
        }

    }

    @Override
    protected void measureNoAd() {


    }


    @Override
    public void onTouchEvent(MotionEvent e) {
        if (filterView != null) {
            filterView.MyTouchEvent(e);//传到下层
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // src is re-read from the swap slot on every resume, and it is checked each time before
        // the first-resume setup is allowed to run.
        src = SwapBitmap.swapIn;
        // With no usable input the fragment finishes as cancelled and skips the setup below.
        if (src == null || src.isRecycled()) {
            setResult(Activity.RESULT_CANCELED, null);
            finish();
            Toast.makeText(PhotoFeelingApplication.getContext(), R.string.no_image, Toast.LENGTH_LONG).show();
            return;
        }

        if (iniFlag) {
            filterView.setImage(src);
            GradientRes effect = (GradientRes) manager.getRes(0);
            filterView.setGradientColorRes(effect);

            setDataAdapter(src);
            iniFlag = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filterIconAdapter != null) {
            // The adapter exists only if a resume got a usable image, hence the null check.
            filterIconAdapter.dispose();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        if (filterView != null && manager != null) {
            filterIconAdapter.setSelectorPos(pos);
            GradientRes effect = (GradientRes) manager.getRes(pos);
            // Choosing a preset resets the adjust sliders to that preset's own rotate, move and
            // scale values and hides both edit panels, so stale settings are not shown against the
            // new gradient.
            adjustView.iniData(effect.getRotate(), effect.getMove(), effect.getScale());
            filterView.setGradientColorRes(effect);
            gradientAdjustLayout.setVisibility(View.INVISIBLE);
            colorsView.setVisibility(View.INVISIBLE);
            Log.d("MyTest", " move " + effect.getMove());
        }

    }


    @Override
    public void clickAdjust() {
        // Toggles the adjust panel and always hides the colour panel, so at most one of the two
        // panels is visible after the click.
        if (gradientAdjustLayout.getVisibility() == View.VISIBLE) {
            gradientAdjustLayout.setVisibility(View.INVISIBLE);
        } else {
            gradientAdjustLayout.setVisibility(View.VISIBLE);
        }
        colorsView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void clickColors() {
        if (colorsView.getVisibility() == View.VISIBLE) {
            colorsView.setVisibility(View.INVISIBLE);
        } else {
            colorsView.setVisibility(View.VISIBLE);
            GradientRes res = filterView.getGradientRes();
            // The colour buttons are reseeded from the current gradient each time the panel opens,
            // so they show colours changed in earlier edits.
            colorsView.iniBtnColor(res.getColor1(), res.getColor2(), res.getColor3());
        }
        gradientAdjustLayout.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onAdjustChangeListener(GradientAdjustView.GradientAdjustType adjustType) {
        // ROTATE maps progress p to p·360/100 degrees, so 25 gives 90°. GRADIENT and RATIO map p
        // to p/100, so 50 gives 0.5. GRADIENT drives toScale and RATIO drives toMove.
        switch (adjustType) {
            case ROTATE:
                filterView.toRotate(adjustType.getProgress() * 360f / 100);
                break;
            case GRADIENT:
                filterView.toScale(adjustType.getProgress() / 100f);
                break;
            case RATIO:
                filterView.toMove(adjustType.getProgress() / 100f);
                break;
        }

    }

    @Override
    public void onColorChange(GradientColorsView.ColorsMode colorsMode) {

        // Only the chosen slot takes the new colour; the other two are read back from the current
        // gradient, so edits to different slots accumulate.
        GradientRes res = filterView.getGradientRes();
        switch (colorsMode) {
            case Color1:
                filterView.setColor(colorsMode.getColor(), res.getColor2(), res.getColor3());
                break;
            case Color2:
                filterView.setColor(res.getColor1(), colorsMode.getColor(), res.getColor3());
                break;
            case Color3:
                filterView.setColor(res.getColor1(), res.getColor2(), colorsMode.getColor());
                break;
        }
    }
}
