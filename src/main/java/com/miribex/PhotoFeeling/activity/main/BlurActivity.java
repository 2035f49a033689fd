/*
 * Lets the user blur a photo through a shape, reading the photo's URI from the launching intent.
 * When the screen resumes it loads the photo in the background, capped at the "high" quality size.
 * It then adds a BlurShapeView sized to fit the image area. The shape buttons and the seek bar
 * change the blur shape and strength on that view. Accept draws the view into a new bitmap the
 * size of the source, hands it out through SwapBitmap.swapOut and returns RESULT_OK. Cancel and
 * every missing-image path return RESULT_CANCELED. onDestroy detaches and recycles the loaded
 * bitmap.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.LidowFragmentFather;
import com.miribex.PhotoFeeling.activity.SysConfig;
import com.miribex.PhotoFeeling.widget.BlurShapeView;
import com.miribex.lib.bitmap.AsyncBitmapCropExecute;
import com.miribex.lib.bitmap.OnBitmapCropListener;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class BlurActivity extends LidowFragmentFather {


    /**
     * Created only once the background load succeeds, so every handler that uses it checks for
     * null first.
     */
    private BlurShapeView mBlurShapeView;

    /**
     * The loaded photo, owned by this screen and recycled in onDestroy.
     */
    private Bitmap src;
    /**
     * Set by initIntentParam; onResume finishes the screen when it is still null.
     */
    private Uri srcUri;
    /**
     * The shape number currently applied, matching the BlurShapeView's starting shape 1.
     */
    private int mCurBlurShape = 1;

    @Override
    protected void initIntentParam() {
        Intent it = getIntent();
        // Starts empty so a null intent falls into the same "no image" branch as a missing or
        // empty extra.
        String uri = "";
        if (it != null) {
            uri = it.getStringExtra("uri");
        }
        if (uri != null && !uri.equals("")) {
            srcUri = Uri.parse(uri);
        } else {
            Toast.makeText(PhotoFeelingApplication.getContext(), R.string.no_image, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED, null);
            finish();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_blur);

        View cancelView = findViewById(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED, null);
                finish();
            }
        });

        View acceptView = findViewById(R.id.accept);
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBlurShapeView != null && src != null && !src.isRecycled()) {
                    // The output has the source's full pixel size, not the on-screen view size, so
                    // the view draws its image into it at source resolution.
                    Bitmap bmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas bmpCanvas = new Canvas(bmp);
                    mBlurShapeView.drawImage(bmpCanvas);

                    if (bmp != src && bmp != null && !bmp.isRecycled()) {
                        SwapBitmap.swapOut = bmp;
                    }
                    setResult(RESULT_OK, null);
                    dismissProcessDialog();
                    finish();
                } else {
                    setResult(RESULT_CANCELED, null);
                    finish();
                    return;
                }
            }
        });

        SeekBar adjustBar = (SeekBar) findViewById(R.id.seekBarBlur);
        adjustBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The blur strength is pushed only when the finger lifts, not on every progress step,
            // so the view is not re-blurred while dragging.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mBlurShapeView != null) {
                    mBlurShapeView.setBlurPercent(adjustBar.getProgress());
                }
            }
        });
        // The view does not exist yet and onProgressChanged does nothing, so this only sets the
        // bar's starting position that a later drag builds on.
        adjustBar.setProgress(20);

        View shape1View = findViewById(R.id.blurShape1);
        shape1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads only when the choice changes; tapping the shape already in use does
                // nothing to the view.
                if (mCurBlurShape != 1 && mBlurShapeView != null) {
                    mBlurShapeView.loadBlurShape(1);
                }
                mCurBlurShape = 1;
            }
        });

        View shape2View = findViewById(R.id.blurShape2);
        shape2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurBlurShape != 2 && mBlurShapeView != null) {
                    mBlurShapeView.loadBlurShape(2);
                }
                mCurBlurShape = 2;
            }
        });

        View shape3View = findViewById(R.id.blurShape3);
        shape3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurBlurShape != 3 && mBlurShapeView != null) {
                    mBlurShapeView.loadBlurShape(3);
                }
                mCurBlurShape = 3;
            }
        });

        View shape4View = findViewById(R.id.blurShape4);
        shape4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurBlurShape != 4 && mBlurShapeView != null) {
                    mBlurShapeView.loadBlurShape(4);
                }
                mCurBlurShape = 4;
            }
        });

        View shape5View = findViewById(R.id.blurShape5);
        shape5View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurBlurShape != 5 && mBlurShapeView != null) {
                    mBlurShapeView.loadBlurShape(5);
                }
                mCurBlurShape = 5;
            }
        });

    }

    @Override
    protected void measureNoAd() {
        FrameLayout toolBarLayout = (FrameLayout) findViewById(R.id.toolbar);
        RelativeLayout.LayoutParams ls1 = (RelativeLayout.LayoutParams) toolBarLayout.getLayoutParams();
        // Without an ad, the toolbar sits flush with the bottom and the image area keeps 80 dp
        // above it. The banner is made INVISIBLE, which keeps its layout space.
        ls1.bottomMargin = 0;
        FrameLayout mainContentLayout = (FrameLayout) findViewById(R.id.image);
        RelativeLayout.LayoutParams ls2 = (RelativeLayout.LayoutParams) mainContentLayout.getLayoutParams();
        ls2.bottomMargin = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), 80);
        LinearLayout adBannerLayout = (LinearLayout) findViewById(R.id.ad_banner);
        adBannerLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

		/*
         * 获取图片，调整Fit
		 */
        if (srcUri == null) {
            setResult(RESULT_CANCELED, null);
            finish();
            Toast.makeText(PhotoFeelingApplication.getContext(), R.string.no_image, Toast.LENGTH_LONG).show();
            return;
        }
		
		/*
		 * 载入图像
		 */
        if (mBlurShapeView == null) {
            int maxSize = SysConfig.getImageQuality("high");
            showProcessDialog();
            AsyncBitmapCropExecute.asyncBitmapCrop(PhotoFeelingApplication.getContext(), srcUri, maxSize, new OnBitmapCropListener() {
                @Override
                public void onBitmapCropFinish(Bitmap bitmap) {
                    // The dialog is closed before any branch, so it also goes away when the load
                    // fails.
                    dismissProcessDialog();
                    // A null or recycled result means the photo could not be read.
                    if (bitmap == null || bitmap.isRecycled()) {
                        setResult(RESULT_CANCELED, null);
                        finish();
                        Toast.makeText(PhotoFeelingApplication.getContext(), R.string.no_image, Toast.LENGTH_LONG).show();
                    } else if (getActivity() == null) {
                        // The screen has gone before the load finished, so nothing will show or
                        // free the bitmap.
                        bitmap.recycle();
                    } else {
                        src = bitmap;

                        mBlurShapeView = new BlurShapeView(PhotoFeelingApplication.getContext());

                        int srcWidth = src.getWidth();
                        int srcHeight = src.getHeight();
                        // Fits the whole image inside the image area. For example, with an area of
                        // 1080x1440 (ratio 0.75) and a 2000x1000 photo (ratio 2.0), the photo is
                        // wider, so the scale is 1080/2000 = 0.54 and the view is 1080x540.
                        float srcRatio = (float) srcWidth / (float) srcHeight;
                        // imageContentWidth and imageContentHeight are not declared here and come
                        // from the superclass. The division needs them to be set and non-zero
                        // before a load can finish.
                        float contentRatio = (float) imageContentWidth / (float) imageContentHeight;

                        float imageScale;
                        int viewWidth = imageContentWidth;
                        int viewHeight = imageContentHeight;

                        if (srcRatio <= contentRatio) {
                            imageScale = (float) imageContentHeight / (float) srcHeight;
                            viewWidth = (int) ((float) srcWidth * imageScale);
                        } else {
                            imageScale = (float) imageContentWidth / (float) srcWidth;
                            viewHeight = (int) ((float) srcHeight * imageScale);
                        }
                        // The scale maps between source pixels and view pixels, so the view can
                        // draw at screen size and still render at full size on accept.
                        mBlurShapeView.setImageBitmap(src, imageScale);

                        FrameLayout.LayoutParams ly = new FrameLayout.LayoutParams(viewWidth, viewHeight);
                        // Centring leaves equal bands on the side the fitted image does not fill.
                        ly.gravity = Gravity.CENTER;
                        FrameLayout imageContentLayout = (FrameLayout) findViewById(R.id.image);
                        imageContentLayout.addView(mBlurShapeView, ly);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mBlurShapeView != null) {
            // Clears the view's reference before src is recycled below, so the view never holds a
            // recycled bitmap.
            mBlurShapeView.setImageBitmap(null, 0);
            mBlurShapeView.destroy();
        }

        if (src != null && !src.isRecycled()) {
            src.recycle();
        }
        src = null;

    }
}
