/*
 * Previews the bitmap from SwapBitmap.swapIn under GPU filters, with a horizontal list of filter
 * thumbnails built from a FilterManager. Tapping a thumbnail creates that filter for the preview
 * and resets the strength bar to full. The bar then sets the filter's mix, and for filter groups
 * the pop-art bright gap too. Accept pauses the preview, re-runs the same filter object on the
 * full bitmap in the background and hands the result out through SwapBitmap.swapOut with
 * RESULT_OK. onDestroy recycles src only when a different output exists and disposes of the
 * thumbnail adapter.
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
import com.miribex.PhotoFeeling.resource.manager.FilterManager;
import com.miribex.instafilter.GPUFilter;
import com.miribex.instafilter.resource.GPUFilterRes;
import com.miribex.lib.bitmap.BitmapCrop;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.filter.gpu.GPUImageView;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.normal.GPUImagePopArtFilter;
import com.miribex.lib.filter.listener.OnPostFilteredListener;
import com.miribex.lib.resource.widget.WBHorizontalListView;
import com.miribex.lib.resource.widget.WBScrollBarArrayAdapter;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

import java.util.List;

public class FilterActivity extends LidowFragmentFather implements AdapterView.OnItemClickListener {

    private FrameLayout toolBarLayout;
    private GPUImageView filtered;

    private WBHorizontalListView filterIconScrollView;
    private WBScrollBarArrayAdapter filterIconAdapter;

    private SeekBar percentSeekBar;

    private View bt_ok, bt_cancel;

    private FilterManager filterManager;
    private Bitmap src;
    /**
     * Records the last chosen filter type; the preview filter itself is held by the GPUImageView.
     */
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    /**
     * Strength from 0 to 1, kept in step with the seek bar's 0..100 progress.
     */
    private float filterPercent = 1.0f;

    @Override
    protected void initIntentParam() {
        Intent it = getIntent();
        // The mode is 1 only when there is no intent. An intent without the extra gives 0.
        int filteredMode = 1;
        if (it != null) {
            filteredMode = it.getIntExtra("filterMode", 0);
        }
        filterManager = new FilterManager(PhotoFeelingApplication.getContext(), filteredMode);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_filter);

        filtered = (GPUImageView) findViewById(R.id.filtered);

        toolBarLayout = (FrameLayout) findViewById(R.id.toolbar);

        filterIconScrollView = (WBHorizontalListView) findViewById(R.id.filterList);

        bt_cancel = findViewById(R.id.adjustBack);
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_ok = findViewById(R.id.adjustAccept);
        bt_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onOkClick();
            }
        });

        percentSeekBar = (SeekBar) findViewById(R.id.seekBarAdjust);
        percentSeekBar.setMax(100);
        percentSeekBar.setProgress(100);
        percentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (filtered.getFilter() != null) {
                    // Progress maps linearly to the mix, so 45 gives 0.45.
                    filterPercent = (float) progress / 100f;
                    filtered.getFilter().setMix(filterPercent);
                    GPUImageFilter filter = filtered.getFilter();
                    // Filters that come as a group also get the same strength as the bright gap of
                    // any pop-art member.
                    if (filter instanceof GPUImageFilterGroup) {
                        GPUImageFilterGroup filterGroup = (GPUImageFilterGroup) filter;
                        List<GPUImageFilter> filters = filterGroup.getFilters();
                        for (GPUImageFilter gpuImageFilter : filters) {
                            if (gpuImageFilter instanceof GPUImagePopArtFilter) {
                                GPUImagePopArtFilter popArtFilter = (GPUImagePopArtFilter) gpuImageFilter;
                                popArtFilter.setBrightGap(filterPercent);
                            }
                        }
                    }
                    // The preview does not redraw on its own after the parameters change.
                    filtered.requestRender();
                }
            }
        });

    }

    @Override
    protected void measureNoAd() {
        // Without an ad, the toolbar sits at the bottom and the image area keeps 100 dp above it
        // for the filter list and bar.
        RelativeLayout.LayoutParams ls1 = (RelativeLayout.LayoutParams) toolBarLayout.getLayoutParams();
        ls1.bottomMargin = 0;
        FrameLayout mainContentLayout = (FrameLayout) findViewById(R.id.image);
        RelativeLayout.LayoutParams ls2 = (RelativeLayout.LayoutParams) mainContentLayout.getLayoutParams();
        ls2.bottomMargin = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), 100);
        LinearLayout adBannerLayout = (LinearLayout) findViewById(R.id.ad_banner);
        adBannerLayout.setVisibility(View.INVISIBLE);
    }

    public void setDataAdapter(Bitmap src) {
        // Builds the list only once, so later resumes reuse the thumbnails made from the first
        // src.
        if (filterIconAdapter == null) {

            int count = filterManager.getCount();
            GPUFilterRes[] resArray = new GPUFilterRes[count];
            // One centre-cropped small copy is shared by every filter entry, so each thumbnail
            // previews from the same bitmap.
            Bitmap cropScale = BitmapCrop.cropCenterScaleBitmap(src, 110, 136);
            for (int i = 0; i < count; i++) {
                resArray[i] = (GPUFilterRes) filterManager.getRes(i);
                resArray[i].setSRC(cropScale);
            }

            filterIconAdapter = new WBScrollBarArrayAdapter(PhotoFeelingApplication.getContext(), resArray);

            filterIconAdapter.setImageBorderViewLayout(70, 57, 70);

            filterIconScrollView.setAdapter(filterIconAdapter);

            filterIconScrollView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        src = SwapBitmap.swapIn;
        if (src != null && !src.isRecycled()) {
            filtered.setImage(src);
            // The image is reattached on every resume, but the thumbnail list is made only the
            // first time.
            if (filterIconAdapter == null) {
                setDataAdapter(src);
            }
        } else {
            finish();
            Toast.makeText(PhotoFeelingApplication.getContext(),
                    R.string.no_image, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (SwapBitmap.swapOut != null) {
            // Recycles the input only when a different filtered bitmap was produced.
            if (src != null && !src.isRecycled() && src != SwapBitmap.swapOut) {
                src.recycle();
                src = null;
            }
            SwapBitmap.swapOut = null;
        }
        if (filterIconAdapter != null) {
            // Releases the thumbnail adapter's resources when the screen goes away.
            filterIconAdapter.dispose();
        }
    }

    /**
     * Pauses the preview, then filters src again at full size with the preview's filter of the
     * chosen type and strength.
     */
    protected void onOkClick() {
        showProcessDialog();
        // Pausing first stops the preview's rendering before the full-size filter pass starts.
        filtered.onPause();
        // The handler posts to the current thread's looper. The 50 ms delay lets the pause and the
        // dialog take effect before the work starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Disabled so a second tap cannot start another full-size pass.
                bt_ok.setEnabled(false);
                if (filtered.getFilter() == null) {
                    // With no filter chosen, src goes straight through. filteredToApp then leaves
                    // swapOut untouched because the bitmap is src, but still returns RESULT_OK.
                    filteredToApp(src);
                } else {
                    GPUImageFilter filter = filtered.getFilter();
                    // Reuses the preview's filter object, so the chosen mix and bright gap carry
                    // over to the full-size result.
                    GPUFilter.asyncFilterForFilter(src, filter,
                            new OnPostFilteredListener() {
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
        // Only a new, usable bitmap is handed out, and the preview then drops its image.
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
        filterIconAdapter.setSelectPosition(pos);

        GPUFilterRes res = (GPUFilterRes) filterIconAdapter.getItem(pos);
        // Every new pick starts at full strength.
        filterPercent = 1f;
        // This runs before the new filter is attached, so any listener call it triggers applies to
        // the previous filter.
        percentSeekBar.setProgress(100);
        filterType = res.getFilterType();
        GPUImageFilter filter = GPUFilter.createFilterForType(
                PhotoFeelingApplication.getContext(), filterType);
        filtered.setFilter(filter);
    }
}
