/*
 * Lets the user tune one bitmap with GPU adjustments picked from a mode bar and set by one shared
 * 0–100 slider, then hands the result back through SwapBitmap. The source arrives in
 * SwapBitmap.swapIn on resume and is shown in a GPUImageView whose filter is a single
 * GPUImageFilterGroup. Each slider move is routed by the current mode to a with…ProgressChange
 * method, which updates the matching filter in that group (or appends one on first use) and asks
 * for a re-render. Each mode keeps its own last slider position, which is pushed back onto the
 * slider when that mode is picked again. Accepting renders the whole group onto the source in the
 * background and stores the output in SwapBitmap.swapOut before finishing with RESULT_OK;
 * cancelling finishes with RESULT_CANCELED and publishes nothing.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.LidowFragmentFather;
import com.miribex.PhotoFeeling.widget.AdjustModeBar;
import com.miribex.instafilter.GPUAdjust;
import com.miribex.instafilter.GPUAdjustRange;
import com.miribex.instafilter.GPUFilter;
import com.miribex.lib.filter.gpu.GPUImageView;
import com.miribex.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageContrastFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageExposureFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageGammaFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageHighlightShadowFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageHueFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageRGBFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageSharpenFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.vignette.GPUImageVignetteFilter;
import com.miribex.lib.filter.listener.OnPostFilteredListener;
import com.miribex.lib.resource.view.ResImageLayout;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class AdjustActivity extends LidowFragmentFather {
    private AdjustModeBar adjustModeBar;
    /**
     * Live preview view; its filter is always the strengthfilter group, which every
     * with…ProgressChange method casts back to GPUImageFilterGroup.
     */
    private GPUImageView filtered;
    private View bt_cancel;
    private View bt_ok;
    /**
     * Bitmap taken from SwapBitmap.swapIn on each resume; it is the input for the final render and
     * is passed through unchanged when no adjustment differs from neutral.
     */
    private Bitmap src;
    /**
     * The one filter group shared by the preview and the final render; adjustment filters are
     * added to it lazily, so their order in the chain follows the order in which the user first
     * touched each mode.
     */
    private GPUImageFilterGroup strengthfilter;
    private FrameLayout toolBarLayout;

    // Adjust types are the item ids reported by the AdjustModeBar
    private int mCurrentAdjustType = AdjustModeBar.BRIGHTNESS;

    @Override
    protected void initIntentParam() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_adjust);

        // The group starts with only a brightness filter at 0f, matching the slider's starting
        // value of 50 for the default brightness mode; every other filter is appended the first
        // time its mode receives a slider change.
        filtered = (GPUImageView) findViewById(R.id.gpuimageview);
        List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
        GPUImageBrightnessFilter brightness = new GPUImageBrightnessFilter(0f);
        filters.add(brightness);

        // Later additions go into this same group object, so the preview and the accept render see
        // the same chain.
        strengthfilter = new GPUImageFilterGroup(filters);
        filtered.setFilter(strengthfilter);


        toolBarLayout = (FrameLayout) findViewById(R.id.toolbar);
        adjustModeBar = (AdjustModeBar) findViewById(R.id.adjustModeBar);
        // The adapter is loaded before the click listener is attached, so the mode items exist
        // when clicks start arriving.
        adjustModeBar.loadAdapter();
        adjustModeBar.setItemClickListener(new ResImageLayout.OnItemClickListener() {
            @Override
            public void ItemClick(View vw, int id, String strMessage) {

                // Each branch sets the current mode before moving the slider. The order matters:
                // the SeekBar reports a changed progress synchronously to onProgressChange, which
                // dispatches on mCurrentAdjustType, so the restored value reaches the newly chosen
                // adjustment rather than the old one. Example: brightness left at 80, contrast
                // stored at 50; picking contrast sets the mode and then setProgress(50), which
                // fires onProgressChange(50) and re-applies contrast at 50 while brightness stays
                // at 80. If the stored value equals the slider's current position, no change is
                // reported and nothing is re-applied.
                switch (id) {
                    case AdjustModeBar.BRIGHTNESS:
                        mCurrentAdjustType = AdjustModeBar.BRIGHTNESS;
                        percentSeekBar.setProgress(mBrightnessProgress);
                        break;
                    case AdjustModeBar.CONTRAST:
                        mCurrentAdjustType = AdjustModeBar.CONTRAST;
                        percentSeekBar.setProgress(mContrastProgress);
                        break;
                    case AdjustModeBar.EXPOSURE:
                        mCurrentAdjustType = AdjustModeBar.EXPOSURE;
                        percentSeekBar.setProgress(mExposureProgress);
                        break;
                    case AdjustModeBar.HIGHLIGHT:
                        mCurrentAdjustType = AdjustModeBar.HIGHLIGHT;
                        percentSeekBar.setProgress(mHighlightProgress);
                        break;
                    case AdjustModeBar.SATURATION:
                        mCurrentAdjustType = AdjustModeBar.SATURATION;
                        percentSeekBar.setProgress(mSaturationProgress);
                        break;
                    case AdjustModeBar.SHADOW:
                        mCurrentAdjustType = AdjustModeBar.SHADOW;
                        percentSeekBar.setProgress(mShadowProgress);
                        break;
                    case AdjustModeBar.GAMMA:
                        mCurrentAdjustType = AdjustModeBar.GAMMA;
                        percentSeekBar.setProgress(mGammaProgress);
                        break;
                    // Hue starts at 0 rather than 50, so picking hue for the first time moves the
                    // slider to its left end.
                    case AdjustModeBar.HUE:
                        mCurrentAdjustType = AdjustModeBar.HUE;
                        percentSeekBar.setProgress(mHueProgress);
                        break;
                    case AdjustModeBar.SHARPEN:
                        mCurrentAdjustType = AdjustModeBar.SHARPEN;
                        percentSeekBar.setProgress(mSharpenProgress);
                        break;
                    case AdjustModeBar.TEMPERATURE:
                        mCurrentAdjustType = AdjustModeBar.TEMPERATURE;
                        percentSeekBar.setProgress(mTemperatureProgress);
                        break;
                    case AdjustModeBar.RCHANNEL:
                        mCurrentAdjustType = AdjustModeBar.RCHANNEL;
                        percentSeekBar.setProgress(mRProgress);
                        break;
                    case AdjustModeBar.GCHANNEL:
                        mCurrentAdjustType = AdjustModeBar.GCHANNEL;
                        percentSeekBar.setProgress(mGProgress);
                        break;
                    case AdjustModeBar.BCHANNEL:
                        mCurrentAdjustType = AdjustModeBar.BCHANNEL;
                        percentSeekBar.setProgress(mBProgress);
                        break;
                    // Vignette also starts from a stored 0.
                    case AdjustModeBar.VIGNEETE:
                        mCurrentAdjustType = AdjustModeBar.VIGNEETE;
                        percentSeekBar.setProgress(mVigProgress);
                        break;
                    default:
                        break;
                }
            }
        });


        // Cancel returns no data and leaves SwapBitmap.swapOut untouched; the adjustments exist
        // only in the preview filter and are dropped with the activity.
        bt_cancel = findViewById(R.id.adjustCancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, null);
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

        // The slider runs from 0 to 100 and starts at 50. Every adjustment maps this integer
        // through its own GPUAdjustRange function, so 50 is the neutral point for most modes.
        percentSeekBar = (SeekBar) findViewById(R.id.seekBarAdjust);
        percentSeekBar.setMax(100);
        percentSeekBar.setProgress(50);
        percentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromuser) {
                // Changes are forwarded whether they come from the user or from setProgress, which
                // is how picking a mode re-applies its stored value.
                onProgressChange(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Reclaims the space kept for an ad: the toolbar's bottom margin is zeroed, the image area
     * keeps an 80 dp bottom margin converted to pixels for the screen density, and the banner is
     * made INVISIBLE, which hides it but still leaves it in the layout.
     */
    @Override
    protected void measureNoAd() {
        // The existing LayoutParams objects are edited in place instead of being replaced.
        RelativeLayout.LayoutParams toolLayoutLp = (RelativeLayout.LayoutParams) toolBarLayout.getLayoutParams();
        toolLayoutLp.bottomMargin = 0;

        FrameLayout mainContentLayout = (FrameLayout) findViewById(R.id.image);
        RelativeLayout.LayoutParams ls2 = (RelativeLayout.LayoutParams) mainContentLayout.getLayoutParams();
        ls2.bottomMargin = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), 80);

        LinearLayout ad_banner = (LinearLayout) findViewById(R.id.ad_banner);
        ad_banner.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The source is re-read on every resume, so a bitmap placed in SwapBitmap.swapIn while the
        // activity was in the background replaces the one being shown.
        src = SwapBitmap.swapIn;
        // A recycled bitmap cannot be drawn, so it is treated the same as a missing one.
        if (src != null && !src.isRecycled()) {
            filtered.setImage(src);
        } else {
            // Without an image the screen ends at once with RESULT_CANCELED and a long toast; the
            // toast uses the application context because this activity is already finishing.
            setResult(RESULT_CANCELED, null);
            finish();
            Toast.makeText(PhotoFeelingApplication.getContext(), R.string.no_image, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when a result bitmap was published. The source is recycled unless it
        // is the very bitmap that was published, since recycling that would destroy the result;
        // swapOut is then cleared either way.
        if (SwapBitmap.swapOut != null) {
            if (src != null && !src.isRecycled() && src != SwapBitmap.swapOut) {
                src.recycle();
                src = null;
            }
            SwapBitmap.swapOut = null;
        }
        // Releases whatever the mode bar holds once the activity is destroyed.
        if (adjustModeBar != null) {
            adjustModeBar.dispose();
        }
    }

    /**
     * The one slider shared by all modes; what it controls depends on mCurrentAdjustType.
     */
    private SeekBar percentSeekBar;

    /**
     * Remembers the raw slider value in curPercent, then routes it by the current mode to the
     * matching with…ProgressChange method, which stores it per mode and updates the preview. An
     * unknown mode only updates curPercent.
     */
    protected void onProgressChange(int progress) {
        curPercent = progress;
        switch (mCurrentAdjustType) {
            case AdjustModeBar.BRIGHTNESS:
                withBrightnessProgressChange(progress);
                break;
            case AdjustModeBar.CONTRAST:
                withConstrastProgressChange(progress);
                break;
            case AdjustModeBar.EXPOSURE:
                withExposureProgressChange(progress);
                break;
            case AdjustModeBar.HIGHLIGHT:
                withHighlightProgressChange(progress);
                break;
            case AdjustModeBar.SATURATION:
                withSaturationProgressChange(progress);
                break;
            case AdjustModeBar.SHADOW:
                withShadowProgressChange(progress);
                break;
            case AdjustModeBar.SHARPEN:
                withSharpenProgressChange(progress);
                break;
            case AdjustModeBar.GAMMA:
                withGammaProgressChange(progress);
                break;
            case AdjustModeBar.HUE:
                withHueProgressChange(progress);
                break;
            case AdjustModeBar.TEMPERATURE:
                withTemperatureProgressChange(progress);
                break;
            case AdjustModeBar.RCHANNEL:
                withRProgressChange(progress);
                break;
            case AdjustModeBar.GCHANNEL:
                withGProgressChange(progress);
                break;
            case AdjustModeBar.BCHANNEL:
                withBProgressChange(progress);
                break;
            case AdjustModeBar.VIGNEETE:
                withVigneeteProgressChange(progress);
                break;
            default:
                break;
        }
    }

    /**
     * Last slider position for each adjustment, from 0 to 100, written by the with…ProgressChange
     * methods and pushed back onto the slider when a mode is picked. Most start at 50; hue,
     * shadow, highlight and vignette start at 0.
     */
    private int mBrightnessProgress = 50;
    private int mContrastProgress = 50;
    private int mSaturationProgress = 50;
    private int mExposureProgress = 50;
    private int mTemperatureProgress = 50;
    private int mSharpenProgress = 50;
    private int mGammaProgress = 50;
    private int mHueProgress = 0;
    private int mShadowProgress = 0;
    private int mHighlightProgress = 0;
    private int mRProgress = 50;
    private int mGProgress = 50;
    private int mBProgress = 50;
    private int mVigProgress = 0;
    /**
     * Last raw slider value for whichever mode was active; the on…Result methods read it through
     * getProgressValue.
     */
    private int curPercent = 50;

    /**
     * Returns the last slider position as a float; callers cast it back to int before comparing it
     * with 50.
     */
    private float getProgressValue() {
        return curPercent;
    }


    /**
     * Shows the progress dialog, pauses the GL preview, disables the accept button, and runs the
     * render 50 ms later on a Handler bound to the calling thread's looper.
     */
    private void onOkClick() {
        showProcessDialog();
        filtered.onPause();
        // The accept button is disabled at once, so a second tap cannot schedule another run.
        bt_ok.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When every listed per-mode value sits at 50, the source is passed through
                // without a GPU pass; otherwise the preview's current filter group is rendered
                // onto the source asynchronously.
                if (mBrightnessProgress == 50
                        && mContrastProgress == 50
                        && mSaturationProgress == 50
                        && mExposureProgress == 50
                        && mTemperatureProgress == 50
                        && mSharpenProgress == 50
                        && mGammaProgress == 50
                        && mHueProgress == 50
                        && mShadowProgress == 50
                        && mHighlightProgress == 50
                        && mRProgress == 50
                        && mGProgress == 50
                        && mBProgress == 50
                        ) {
                    filteredToApp(src);
                } else {
                    // Uses the same filter object as the preview, so the output matches the chain
                    // the user last saw.
                    GPUFilter.asyncFilterForFilter(src, filtered.getFilter(), new OnPostFilteredListener() {
                        @Override
                        public void postFiltered(final Bitmap item) {
                            // Once the async render delivers its bitmap, the listener hands it to
                            // filteredToApp, which publishes it and finishes the screen.
                            filteredToApp(item);
                        }
                    });

                }
            }
        }, 50);
    }

    /**
     * Publishes a bitmap only when it is a new, non-null, unrecycled one distinct from the source;
     * in that case the preview's image is cleared. For the source itself or an unusable bitmap
     * nothing is written to SwapBitmap.swapOut. In every case the activity reports RESULT_OK,
     * hides the progress dialog and finishes.
     */
    private void filteredToApp(Bitmap bmp) {
        if (bmp != src && bmp != null && !bmp.isRecycled()) {
            SwapBitmap.swapOut = bmp;
            // Clearing the view's image once the result is published makes the preview stop
            // referring to the source bitmap.
            filtered.setImage(null);
        }
        setResult(RESULT_OK, null);
        dismissProcessDialog();
        finish();
    }

    /**
     * Renders only the brightness adjustment onto the source from the last slider value, 50 ms
     * after showing the progress dialog. A value of exactly 50 takes the pass-through path; any
     * other value is mapped by GPUAdjustRange and filtered asynchronously, with the result going
     * to filteredToApp.
     */
    protected void onBrightnessResult() {
        showProcessDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final int progress = (int) getProgressValue();
                if (progress == 50) {
                    filteredToApp(src);
                } else {
                    float realValue = GPUAdjustRange.getBrightnessRange(progress);
                    GPUAdjust.filterBrightness(src, realValue, new OnPostFilteredListener() {
                        @Override
                        public void postFiltered(final Bitmap item) {
                            filteredToApp(item);
                        }
                    });
                }

            }
        }, 50);

    }

    /**
     * Same flow as onBrightnessResult, using the contrast range and contrast filter on the source
     * alone.
     */
    protected void onContrastResult() {
        showProcessDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final int progress = (int) getProgressValue();
                if (progress == 50) {
                    filteredToApp(src);
                } else {
                    float realValue = GPUAdjustRange.getContrastRange(progress);
                    GPUAdjust.filterContrast(src, realValue, new OnPostFilteredListener() {
                        @Override
                        public void postFiltered(final Bitmap item) {
                            filteredToApp(item);
                        }
                    });
                }


            }
        }, 50);

    }

    /**
     * Same flow as onBrightnessResult, using the saturation range and saturation filter on the
     * source alone.
     */
    protected void onSaturationResult() {
        showProcessDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final int progress = (int) getProgressValue();
                if (progress == 50) {
                    filteredToApp(src);
                } else {
                    float realValue = GPUAdjustRange.getSaturationRange(progress);
                    GPUAdjust.filterSaturation(src, realValue, new OnPostFilteredListener() {
                        @Override
                        public void postFiltered(final Bitmap item) {
                            filteredToApp(item);
                        }
                    });
                }

            }
        }, 50);

    }

    /**
     * Same flow as onBrightnessResult, using the exposure range and exposure filter on the source
     * alone.
     */
    protected void onExposureResult() {
        showProcessDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final int progress = (int) getProgressValue();
                if (progress == 50) {
                    filteredToApp(src);
                } else {
                    float realValue = GPUAdjustRange.getExposureRange(progress);
                    GPUAdjust.filterExposure(src, realValue, new OnPostFilteredListener() {
                        @Override
                        public void postFiltered(final Bitmap item) {
                            filteredToApp(item);
                        }
                    });
                }

            }
        }, 50);

    }

    /**
     * Same flow as onBrightnessResult, mapping the slider through the temperature range and
     * applying a white-balance filter to the source.
     */
    protected void onTemperatureResult() {
        showProcessDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final int progress = (int) getProgressValue();
                if (progress == 50) {
                    filteredToApp(src);
                } else {
                    float realValue = GPUAdjustRange.getTemperatureRange(progress);
                    GPUAdjust.filterWhiteBalance(src, realValue, new OnPostFilteredListener() {
                        @Override
                        public void postFiltered(final Bitmap item) {
                            filteredToApp(item);
                        }
                    });
                }

            }
        }, 50);

    }

    /**
     * Same flow as onBrightnessResult, using the sharpen range and sharpen filter on the source
     * alone.
     */
    protected void onSharpenResult() {
        showProcessDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final int progress = (int) getProgressValue();
                if (progress == 50) {
                    filteredToApp(src);
                } else {
                    float realValue = GPUAdjustRange.getSharpenRange(progress);
                    GPUAdjust.filterSharpen(src, realValue, new OnPostFilteredListener() {
                        @Override
                        public void postFiltered(final Bitmap item) {
                            filteredToApp(item);
                        }
                    });
                }

            }
        }, 50);

    }

    /**
     * Stores the slider value for brightness, maps it through GPUAdjustRange, and updates every
     * brightness filter in the preview group. If the group has none, a new one is appended with
     * the mapped value. The group is set on the view again after the append so the view picks up
     * the changed chain, and a render is requested in both cases so the preview updates.
     */
    protected void withBrightnessProgressChange(int progress) {
        mBrightnessProgress = progress;
        float realValue = GPUAdjustRange.getBrightnessRange(progress);
        Boolean hasFilter = false;

        // Goes through the view's current filter rather than the strengthfilter field; the two are
        // the same object here because only strengthfilter is ever set on the view.
        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageBrightnessFilter) {
                GPUImageBrightnessFilter filter = (GPUImageBrightnessFilter) gpuImageFilter;
                filter.setBrightness(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageBrightnessFilter(realValue));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();
    }

    /**
     * Same find-or-append pattern as brightness, driving the contrast filter.
     */
    protected void withConstrastProgressChange(int progress) {
        mContrastProgress = progress;
        float realValue = GPUAdjustRange.getContrastRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageContrastFilter) {
                GPUImageContrastFilter filter = (GPUImageContrastFilter) gpuImageFilter;
                filter.setContrast(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageContrastFilter(realValue));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * Same find-or-append pattern, driving the saturation filter.
     */
    protected void withSaturationProgressChange(int progress) {
        mSaturationProgress = progress;
        float realValue = GPUAdjustRange.getSaturationRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageSaturationFilter) {
                GPUImageSaturationFilter filter = (GPUImageSaturationFilter) gpuImageFilter;
                filter.setSaturation(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageSaturationFilter(realValue));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * Same find-or-append pattern, driving the exposure filter.
     */
    protected void withExposureProgressChange(int progress) {
        mExposureProgress = progress;
        float realValue = GPUAdjustRange.getExposureRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageExposureFilter) {
                GPUImageExposureFilter filter = (GPUImageExposureFilter) gpuImageFilter;
                filter.setExposure(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageExposureFilter(realValue));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * The temperature slider is mapped through the tint range and sets the white-balance filter's
     * tint. A new filter is created with a fixed 5000.0f as its first argument and the mapped
     * value as the tint, so later moves change only the tint.
     */
    protected void withTemperatureProgressChange(int progress) {
        mTemperatureProgress = progress;
        float realValue = GPUAdjustRange.getTintRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageWhiteBalanceFilter) {
                GPUImageWhiteBalanceFilter filter = (GPUImageWhiteBalanceFilter) gpuImageFilter;
                filter.setTint(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageWhiteBalanceFilter(5000.0f, realValue));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * Same find-or-append pattern, driving the sharpen filter's sharpness.
     */
    protected void withSharpenProgressChange(int progress) {
        mSharpenProgress = progress;
        float realValue = GPUAdjustRange.getSharpenRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageSharpenFilter) {
                GPUImageSharpenFilter filter = (GPUImageSharpenFilter) gpuImageFilter;
                filter.setSharpness(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageSharpenFilter(realValue));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * Same find-or-append pattern, driving the gamma filter.
     */
    protected void withGammaProgressChange(int progress) {
        mGammaProgress = progress;
        float realValue = GPUAdjustRange.getGammaRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageGammaFilter) {
                GPUImageGammaFilter filter = (GPUImageGammaFilter) gpuImageFilter;
                filter.setGamma(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageGammaFilter(realValue));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * Same find-or-append pattern, driving the hue filter.
     */
    protected void withHueProgressChange(int progress) {
        mHueProgress = progress;
        float realValue = GPUAdjustRange.getHueRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageHueFilter) {
                GPUImageHueFilter filter = (GPUImageHueFilter) gpuImageFilter;
                filter.setHue(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageHueFilter(realValue));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * Shadow and highlight share one GPUImageHighlightShadowFilter: whichever mode is touched
     * first creates it, and the other then only sets its own field. Created from this side, it
     * starts with the mapped shadow value and a highlight of 1.0f.
     */
    protected void withShadowProgressChange(int progress) {
        mShadowProgress = progress;
        float realValue = GPUAdjustRange.getShadowRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageHighlightShadowFilter) {
                GPUImageHighlightShadowFilter filter = (GPUImageHighlightShadowFilter) gpuImageFilter;
                filter.setShadows(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageHighlightShadowFilter(realValue, 1.0f));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * Sets highlights on the shared highlight/shadow filter. If this mode creates it, shadows
     * start at 0.0f and highlights at the mapped value.
     */
    protected void withHighlightProgressChange(int progress) {
        mHighlightProgress = progress;
        float realValue = GPUAdjustRange.getHighlightRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageHighlightShadowFilter) {
                GPUImageHighlightShadowFilter filter = (GPUImageHighlightShadowFilter) gpuImageFilter;
                filter.setHighlights(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageHighlightShadowFilter(0.0f, realValue));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * The red, green and blue modes share one GPUImageRGBFilter, each setting only its own
     * channel. Created from this mode, the filter gets the mapped red value with green and blue at
     * 1.0f.
     */
    protected void withRProgressChange(int progress) {
        mRProgress = progress;
        float realValue = GPUAdjustRange.getRRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageRGBFilter) {
                GPUImageRGBFilter filter = (GPUImageRGBFilter) gpuImageFilter;
                filter.setRed(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageRGBFilter(realValue, 1.0f, 1.0f));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * Green channel on the shared RGB filter; if created here, red and blue start at 1.0f.
     */
    protected void withGProgressChange(int progress) {
        mGProgress = progress;
        float realValue = GPUAdjustRange.getGRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageRGBFilter) {
                GPUImageRGBFilter filter = (GPUImageRGBFilter) gpuImageFilter;
                filter.setGreen(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageRGBFilter(1.0f, realValue, 1.0f));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * Blue channel on the shared RGB filter; if created here, red and green start at 1.0f.
     */
    protected void withBProgressChange(int progress) {
        mBProgress = progress;
        float realValue = GPUAdjustRange.getBRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageRGBFilter) {
                GPUImageRGBFilter filter = (GPUImageRGBFilter) gpuImageFilter;
                filter.setBlue(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            strengthfilter.addFilter(new GPUImageRGBFilter(1.0f, 1.0f, realValue));
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }

    /**
     * Sets the vignette start on an existing vignette filter from the mapped slider value. When
     * none exists yet, a new vignette filter is appended with its start set to 0.75f.
     */
    protected void withVigneeteProgressChange(int progress) {
        mVigProgress = progress;
        float realValue = GPUAdjustRange.getVigneeteRange(progress);
        Boolean hasFilter = false;

        GPUImageFilterGroup group = (GPUImageFilterGroup) filtered.getFilter();
        List<GPUImageFilter> filters = group.getFilters();
        for (GPUImageFilter gpuImageFilter : filters) {
            if (gpuImageFilter instanceof GPUImageVignetteFilter) {
                GPUImageVignetteFilter filter = (GPUImageVignetteFilter) gpuImageFilter;
                filter.setVignetteStart(realValue);
                hasFilter = true;
            }
        }
        if (hasFilter == false) {
            GPUImageVignetteFilter filter = new GPUImageVignetteFilter();
            filter.setVignetteStart(0.75f);
            strengthfilter.addFilter(filter);
            filtered.setFilter(strengthfilter);
        }


        filtered.requestRender();

    }
}
