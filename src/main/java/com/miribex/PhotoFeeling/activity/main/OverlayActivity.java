/*
 * Previews a blend overlay layer on top of a photo and hands the blended result back to the
 * caller. The source bitmap arrives through SwapBitmap.swapIn on resume and is shown in a GPU
 * view. Tapping an icon in the list loads that resource's layer bitmap, builds a blend filter from
 * it and may preset the seek bar strength. The seek bar then changes the live filter's mix. Accept
 * renders the blend again off screen at the chosen mix and publishes the result through
 * SwapBitmap.swapOut before finishing with RESULT_OK, and cancel finishes with RESULT_CANCELED.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.LidowFragmentFather;
import com.miribex.PhotoFeeling.resource.manager.OverlayManager;
import com.miribex.PhotoFeeling.widget.OverlayModeBar;
import com.miribex.instafilter.GPUFilter;
import com.miribex.instafilter.resource.GPUFilterRes;
import com.miribex.lib.filter.gpu.GPUImageView;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.listener.OnPostFilteredListener;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;
import com.miribex.lib.resource.widget.WBHorizontalListView;
import com.miribex.lib.resource.widget.WBScrollBarArrayAdapter;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class OverlayActivity extends LidowFragmentFather implements AdapterView.OnItemClickListener {
    /**
     * Input photo, read from SwapBitmap.swapIn on each resume. It is also returned unchanged when
     * no layer was chosen.
     */
    private Bitmap src;

    private FrameLayout toolBarLayout;
    private WBHorizontalListView layerIconScrollView;
    private WBScrollBarArrayAdapter layerIconAdapter;
    private SeekBar percentSeekBar;
    private GPUImageView filtered;
    private View bt_cancel;
    private View bt_ok;
    /**
     * Resource of the last tapped icon. Accept reads it to rebuild the same blend filter, so it is
     * set whenever the preview has a filter.
     */
    private GPUFilterRes curFilterRes;
    /**
     * Layer bitmap fed to the blend filter. It is owned here and recycled when another layer is
     * picked or when the screen is destroyed.
     */
    private Bitmap layer;
    /**
     * Blend strength in 0..1, kept in step with the seek bar as progress / 100 and reused for the
     * final off-screen render.
     */
    private float filterPercent = 1f;
    /**
     * Supplies the layer icons; its resources depend on the type passed in the intent.
     */
    private OverlayManager manager;

    @Override
    protected void initIntentParam() {
        Intent it = getIntent();
        int type;
        // Without an intent the manager is built with the blur layers; an intent lacking the "type"
        // extra gives -1 instead.
        if (it == null) {
            type = OverlayModeBar.OVERLAY_BLUR;
        } else {
            type = it.getIntExtra("type", -1);
        }
        manager = new OverlayManager(PhotoFeelingApplication.getContext(), type);
        manager.initResource();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_overlay);

        filtered = (GPUImageView) findViewById(R.id.img_src);

        toolBarLayout = (FrameLayout) findViewById(R.id.toolbar);
        layerIconScrollView = (WBHorizontalListView) findViewById(R.id.hrzListView);
        // Needs layerIconScrollView from the line above, because setAdapter installs the adapter
        // and the click listener on it.
        setAdapter(manager);

        bt_cancel = findViewById(R.id.overlayBack);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, null);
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

        percentSeekBar = (SeekBar) findViewById(R.id.seekBarOverlay);
        // The bar runs from 0 to 100 and starts full, which matches the initial filterPercent of
        // 1.
        percentSeekBar.setMax(100);
        percentSeekBar.setProgress(100);
        percentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Before any icon is picked the preview has no filter, so moves are ignored and
                // filterPercent keeps its last value. For example, progress 45 gives a mix of 0.45
                // and then a redraw.
                if (filtered.getFilter() != null) {
                    filterPercent = progress / 100f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void measureNoAd() {
        // Without the ad, the toolbar sits on the bottom edge and the image frame keeps a 100 dp
        // gap above it. The banner is made invisible but still holds its layout space.
        RelativeLayout.LayoutParams l1 = (RelativeLayout.LayoutParams) toolBarLayout.getLayoutParams();
        l1.bottomMargin = 0;

        FrameLayout mainContentLayout = (FrameLayout) findViewById(R.id.image);
        RelativeLayout.LayoutParams ls2 = (RelativeLayout.LayoutParams) mainContentLayout.getLayoutParams();
        ls2.bottomMargin = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), 100);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_banner);
        adLayout.setVisibility(View.INVISIBLE);
    }

    public void setAdapter(WBManager wbManager) {
        // Copies each resource in index order, so list positions match manager indices and
        // getItem(pos) in onItemClick returns the tapped resource.
        int count = wbManager.getCount();
        WBRes[] wbRes = new WBRes[count];
        for (int i = 0; i < count; ++i) {
            wbRes[i] = wbManager.getRes(i);
        }
        layerIconAdapter = new WBScrollBarArrayAdapter(PhotoFeelingApplication.getContext(), wbRes);
        layerIconAdapter.setImageBorderViewLayout(70, 57, 70);
        layerIconScrollView.setAdapter(layerIconAdapter);
        layerIconScrollView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume. A missing or recycled input ends the screen as cancelled
        // with a message instead of showing an empty preview.
        src = SwapBitmap.swapIn;
        if (src == null || src.isRecycled()) {
            setResult(RESULT_CANCELED, null);
            finish();
            Toast.makeText(PhotoFeelingApplication.getContext(), R.string.no_image, Toast.LENGTH_LONG).show();
        } else {
            filtered.setImage(src);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // While a result is pending in swapOut, the input is recycled unless it is that same
        // bitmap, and the slot is then cleared.
        if (SwapBitmap.swapOut != null) {
            if (src != null && !src.isRecycled() && src != SwapBitmap.swapOut) {
                src.recycle();
                src = null;
            }
            SwapBitmap.swapOut = null;
        }
        // The layer bitmap and the icon adapter are released together with the screen.
        if (layer != null && (!layer.isRecycled())) {
            layer.recycle();
            layer = null;
        }
        if (layerIconAdapter != null) {
            layerIconAdapter.dispose();
        }
    }

    protected void onOkClick() {
        // Pauses the preview's GL rendering and posts the work 50 ms later on this thread's
        // handler, which gives the progress dialog a chance to appear before the blend runs.
        showProcessDialog();
        filtered.onPause();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Disabled inside the runnable so that a further tap cannot start a second render.
                bt_ok.setEnabled(false);
                if (filtered.getFilter() == null) {
                    // With no layer chosen, the untouched input is returned. filteredToApp leaves
                    // swapOut unset because the bitmap is src itself.
                    filteredToApp(src);
                } else {
                    // Builds a fresh filter rather than reusing the preview's, so the render works
                    // on src directly with the same layer, blend type and current mix.
                    GPUImageFilter filter = GPUFilter.createFilterForBlendType(PhotoFeelingApplication.getContext(), curFilterRes.getFilterType(), layer);
                    filter.setMix(filterPercent);
                    GPUFilter.asyncFilterForFilter(src, filter, new OnPostFilteredListener() {
                        @Override
                        public void postFiltered(Bitmap item) {
                            filteredToApp(item);
                        }
                    });
                }
            }
        }, 50);
    }

    protected void filteredToApp(Bitmap bmp) {
        // Only a new, live bitmap is published as the result, after which the preview image is
        // cleared. RESULT_OK is set in every case, including when src is returned unchanged.
        if (bmp != src && bmp != null && !bmp.isRecycled()) {
            SwapBitmap.swapOut = bmp;
            filtered.setImage(null);
        }
        setResult(RESULT_OK, null);
        dismissProcessDialog();
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        layerIconAdapter.setSelectPosition(pos);
        this.curFilterRes = (GPUFilterRes) layerIconAdapter.getItem(pos);

        // Recycles the previous layer before loading the new one, so at most one layer bitmap is
        // held at a time.
        if (layer != null && !layer.isRecycled()) {
            layer.recycle();
            layer = null;
        }
        layer = curFilterRes.getLocalImageBitmap();
        // Gives the preview a new filter for this resource's blend type, replacing any earlier
        // filter.
        filtered.setFilter(GPUFilter.createFilterForBlendType(PhotoFeelingApplication.getContext(), curFilterRes.getFilterType(), layer));

        // Resetting to 100 first turns each preset below into a change of progress. That change
        // fires onProgressChanged, and the listener stores filterPercent and applies it as the new
        // filter's mix.
        percentSeekBar.setProgress(100);
        // Layers whose names start with "blur" get a preset strength chosen by their name suffix.
        // For example, a name ending in "blur_3" sets progress 45, so the listener applies a mix
        // of 0.45.
        if (curFilterRes.getName().startsWith("blur")) {
            if (curFilterRes.getName().endsWith("blur_1")) {
                if (percentSeekBar.getProgress() == 40) {
                    filterPercent = 0.4f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(40);
            }
            if (curFilterRes.getName().endsWith("blur_2")) {
                if (percentSeekBar.getProgress() == 40) {
                    filterPercent = 0.4f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(40);
            }
            if (curFilterRes.getName().endsWith("blur_3")) {
                if (percentSeekBar.getProgress() == 45) {
                    filterPercent = 0.45f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(45);
            }
            if (curFilterRes.getName().endsWith("blur_4")) {
                if (percentSeekBar.getProgress() == 40) {
                    filterPercent = 0.4f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(40);
            }
            if (curFilterRes.getName().endsWith("blur_5")) {
                if (percentSeekBar.getProgress() == 70) {
                    filterPercent = 0.7f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(70);
            }
            if (curFilterRes.getName().endsWith("blur_6")) {
                if (percentSeekBar.getProgress() == 50) {
                    filterPercent = 0.5f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(50);
            }
            if (curFilterRes.getName().endsWith("blur_7")) {
                if (percentSeekBar.getProgress() == 45) {
                    filterPercent = 0.45f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(45);
            }
            if (curFilterRes.getName().endsWith("blur_8")) {
                if (percentSeekBar.getProgress() == 50) {
                    filterPercent = 0.5f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(50);
            }
            if (curFilterRes.getName().endsWith("blur_9")) {
                if (percentSeekBar.getProgress() == 70) {
                    filterPercent = 0.7f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(70);
            }
            if (curFilterRes.getName().endsWith("blur_10")) {
                if (percentSeekBar.getProgress() == 70) {
                    filterPercent = 0.7f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(70);
            }
            if (curFilterRes.getName().endsWith("blur_11")) {
                if (percentSeekBar.getProgress() == 70) {
                    filterPercent = 0.7f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(70);
            }

            // This blur layer keeps full strength.
            if (curFilterRes.getName().endsWith("blur_12")) {
                percentSeekBar.setProgress(100);
            }
            if (curFilterRes.getName().endsWith("blur_13")) {
                if (percentSeekBar.getProgress() == 60) {
                    filterPercent = 0.6f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(60);
            }
            if (curFilterRes.getName().endsWith("blur_14")) {
                if (percentSeekBar.getProgress() == 70) {
                    filterPercent = 0.7f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(70);
            }
            if (curFilterRes.getName().endsWith("blur_15")) {
                if (percentSeekBar.getProgress() == 50) {
                    filterPercent = 0.5f;
                    filtered.getFilter().setMix(filterPercent);
                    filtered.requestRender();
                }
                percentSeekBar.setProgress(50);
            }
        } else {
            // Any layer not named "blur..." keeps full strength: progress 100, mix 1.0.
            percentSeekBar.setProgress(100);
        }
    }
}
