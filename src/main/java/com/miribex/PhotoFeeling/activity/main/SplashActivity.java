/*
 * Lets the user cut a photo with one of six splash shapes and returns the composed image. The
 * photo's URI comes from the "uri" extra. On the first resume the bitmap is loaded asynchronously,
 * and a SplashShapeView is sized to fit it inside the content frame, starting with shape 1. Shape
 * buttons switch the view's shape and their own pressed icons. Accept draws the view into a new
 * bitmap of the source's size and publishes it through SwapBitmap.swapOut before finishing with
 * RESULT_OK.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.LidowFragmentFather;
import com.miribex.PhotoFeeling.activity.SysConfig;
import com.miribex.PhotoFeeling.widget.SplashShapeView;
import com.miribex.lib.bitmap.AsyncBitmapCropExecute;
import com.miribex.lib.bitmap.OnBitmapCropListener;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class SplashActivity extends LidowFragmentFather {

    /**
     * Icons of the six shape buttons; the click handlers swap them between normal and pressed
     * drawables.
     */
    ImageView shape1, shape2, shape3, shape4, shape5, shape6;
    /**
     * Loaded photo, owned here and recycled on destroy. The accepted result is a separate bitmap.
     */
    private Bitmap src;
    private Uri srcUri;

    /**
     * Number of the selected shape, 1..6. Buttons 1 to 5 use it to skip icon updates when the same
     * button is tapped again.
     */
    private int mCurSplashShape = 1;
    /**
     * Created only after the photo has loaded. While it is null, accept cancels the screen and
     * shape taps only change the icons.
     */
    private SplashShapeView mSplashShapeView;

    @Override
    protected void initIntentParam() {
        Intent it = getIntent();
        String str = null;
        if (it != null) {
            str = it.getStringExtra("uri");
        }
        // A missing or empty extra cancels the screen. srcUri then stays null, which onResume also
        // treats as a cancellation.
        if (str != null && !str.equals("")) {
            this.srcUri = Uri.parse(str);
        } else {
            Toast.makeText(PhotoFeelingApplication.getContext(), R.string.no_image, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED, null);
            finish();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_splash);
        View cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, null);
                finish();
            }
        });
        View accept = findViewById(R.id.accept);
        accept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing has loaded yet, so there is no image to compose and the screen is
                // cancelled.
                if (mSplashShapeView == null || src == null || src.isRecycled()) {
                    setResult(RESULT_CANCELED, null);
                    finish();
                    return;
                }
                // The output matches the source's full pixel size, not the scaled view, and the
                // view paints its composed image onto it.
                Bitmap bmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas bmpCanvas = new Canvas(bmp);
                mSplashShapeView.drawImage(bmpCanvas);
                if (bmp != src && bmp != null && !bmp.isRecycled()) {
                    SwapBitmap.swapOut = bmp;
                }
                setResult(RESULT_OK, null);
                dismissProcessDialog();
                finish();
            }
        });


        shape1 = (ImageView) findViewById(R.id.shape1);
        shape2 = (ImageView) findViewById(R.id.shape2);
        shape3 = (ImageView) findViewById(R.id.shape3);
        shape4 = (ImageView) findViewById(R.id.shape4);
        shape5 = (ImageView) findViewById(R.id.shape5);
        shape6 = (ImageView) findViewById(R.id.shape6);

        // These locals shadow the icon fields of the same names, which is why the handlers reach
        // the icons through SplashActivity.this.
        View shape1 = findViewById(R.id.splashShape1);
        shape1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSplashShapeView != null) {
                    mSplashShapeView.loadSplashShape(1);
                }
                // Icons change only when the selection moves: all are reset to normal, then this
                // button shows its pressed drawable.
                if (mCurSplashShape != 1) {
                    resetButtonBar();
                    SplashActivity.this.shape1.setImageResource(R.drawable.splash_s2);
                }

                mCurSplashShape = 1;
            }
        });

        View shape2 = findViewById(R.id.splashShape2);
        shape2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSplashShapeView != null) {
                    mSplashShapeView.loadSplashShape(2);
                }
                if(mCurSplashShape != 2) {
                    resetButtonBar();
                    SplashActivity.this.shape2.setImageResource(R.drawable.splash_c2);
                }
                mCurSplashShape = 2;
            }
        });

        View shape3 = findViewById(R.id.splashShape3);
        shape3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSplashShapeView != null) {
                    mSplashShapeView.loadSplashShape(3);
                }
                if(mCurSplashShape != 3) {
                    resetButtonBar();
                    SplashActivity.this.shape3.setImageResource(R.drawable.splash_i2);
                }
                mCurSplashShape = 3;
            }
        });

        View shape4 = findViewById(R.id.splashShape4);
        shape4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSplashShapeView != null) {
                    mSplashShapeView.loadSplashShape(4);
                }
                if(mCurSplashShape != 4) {
                    resetButtonBar();
                    SplashActivity.this.shape4.setImageResource(R.drawable.splash_4_press);
                }
                mCurSplashShape = 4;
            }
        });

        View shape5 = findViewById(R.id.splashShape5);
        shape5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSplashShapeView != null) {
                    mSplashShapeView.loadSplashShape(5);
                }
                if (mCurSplashShape != 5) {
                    resetButtonBar();
                    SplashActivity.this.shape5.setImageResource(R.drawable.splash_5_press);
                }
                mCurSplashShape = 5;
            }
        });

        View shape6 = findViewById(R.id.splashShape6);
        shape6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSplashShapeView != null) {
                    mSplashShapeView.loadSplashShape(6);
                }
                // Unlike the other buttons, this one resets the icons and sets its pressed
                // drawable even when it is already selected.
                resetButtonBar();
                SplashActivity.this.shape6.setImageResource(R.drawable.splash_6_press);

                mCurSplashShape = 6;
            }
        });
    }

    private void resetButtonBar(){
        // Puts all six icons back to their normal drawables before one is marked as pressed.
        shape1.setImageResource(R.drawable.splash_s1);
        shape2.setImageResource(R.drawable.splash_c1);
        shape3.setImageResource(R.drawable.splash_i1);
        shape4.setImageResource(R.drawable.splash_4);
        shape5.setImageResource(R.drawable.splash_5);
        shape6.setImageResource(R.drawable.splash_6);

    }

    @Override
    protected void measureNoAd() {
        FrameLayout toolBarLayout = (FrameLayout) findViewById(R.id.toolbar);
        RelativeLayout.LayoutParams l1 = (RelativeLayout.LayoutParams) toolBarLayout.getLayoutParams();
        // Without the ad, the toolbar sits on the bottom edge and the image frame keeps an 80 dp
        // gap above it. The banner is made invisible but still holds its space.
        l1.bottomMargin = 0;

        FrameLayout mainContentLayout = (FrameLayout) findViewById(R.id.image);
        RelativeLayout.LayoutParams ls2 = (RelativeLayout.LayoutParams) mainContentLayout.getLayoutParams();
        ls2.bottomMargin = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), 80);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_banner);
        adLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (srcUri == null) {
            setResult(RESULT_CANCELED, null);
            finish();
            Toast.makeText(PhotoFeelingApplication.getContext(), R.string.no_image, Toast.LENGTH_LONG).show();
        } else {
            // Loads the photo only while the shape view does not exist, so later resumes keep the
            // existing view and bitmap.
            if(mSplashShapeView == null) {
                int quality = SysConfig.getImageQuality("high");
                showProcessDialog();
                AsyncBitmapCropExecute.asyncBitmapCrop(PhotoFeelingApplication.getContext(), srcUri,
                        quality, new OnBitmapCropListener() {
                            @Override
                            public void onBitmapCropFinish(Bitmap bitmap) {
                                dismissProcessDialog();
                                // A failed load cancels the screen and shows a message.
                                if (bitmap == null || bitmap.isRecycled()) {
                                    setResult(RESULT_CANCELED, null);
                                    finish();
                                    Toast.makeText(PhotoFeelingApplication.getContext(), R.string.no_image, Toast.LENGTH_LONG).show();
                                } else {
                                    src = bitmap;
                                    mSplashShapeView = new SplashShapeView(PhotoFeelingApplication.getContext());
                                    int srcWidth = src.getWidth();
                                    int srcHeight = src.getHeight();

                                    // Fits the photo into the content area while keeping its
                                    // aspect ratio. A 1000x2000 photo (ratio 0.5) in a 1080x1440
                                    // area (ratio 0.75) is limited by height: scale 1440/2000 =
                                    // 0.72, giving a 720x1440 view. A 2000x1000 photo (ratio 2.0)
                                    // is limited by width: scale 0.54, giving a 1080x540 view.
                                    float srcRatio = srcWidth / (float) srcHeight;
                                    float contentViewRatio = (float) imageContentWidth / imageContentHeight;

                                    float scale = 0;
                                    int viewWidth = imageContentWidth;
                                    int viewHeight = imageContentHeight;
                                    if (srcRatio <= contentViewRatio) {
                                        scale = (float) imageContentHeight / srcHeight;
                                        viewWidth = (int) (srcWidth * scale);
                                    } else {
                                        scale = (float) imageContentWidth / srcWidth;
                                        viewHeight = (int) (srcHeight * scale);
                                    }

                                    mSplashShapeView.loadSplashShape(1);
                                    // The view draws the full-size bitmap at this scale and is
                                    // added centered at the fitted size.
                                    mSplashShapeView.setImageBitmap(src, scale);
                                    FrameLayout.LayoutParams ly = new FrameLayout.LayoutParams(viewWidth, viewHeight);
                                    ly.gravity = Gravity.CENTER;
                                    FrameLayout imageContentLayout =  (FrameLayout) findViewById(R.id.image);
                                    imageContentLayout.addView(mSplashShapeView, ly);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mSplashShapeView != null) {
            // Clears the view's bitmap reference and destroys the view before the photo is
            // recycled below.
            mSplashShapeView.setImageBitmap(null, 0);
            mSplashShapeView.destroy();
        }
        if (src != null && !src.isRecycled()) {
            src.recycle();
        }
        src = null;
    }
}
