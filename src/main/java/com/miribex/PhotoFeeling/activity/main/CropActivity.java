/*
 * Shows the bitmap from SwapBitmap.swapIn in a CropImageView. The bottom bar chooses the crop
 * frame's width-to-height ratio. Accept puts the cropped bitmap in SwapBitmap.swapOut and returns
 * RESULT_OK, and cancel finishes without setting a result here. onDestroy recycles src only when a
 * different bitmap sits in swapOut, then clears swapOut.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.LidowFragmentFather;
import com.miribex.PhotoFeeling.view.crop.CropImageView;
import com.miribex.PhotoFeeling.widget.crop.CropBottomAdapter;
import com.miribex.PhotoFeeling.widget.crop.CropBottomBar;
import com.miribex.lib.resource.view.ResImageLayout;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class CropActivity extends LidowFragmentFather implements ResImageLayout.OnItemClickListener {

    /**
     * Read from SwapBitmap.swapIn on each resume. ItemClick's ORIGIN case relies on it being set.
     */
    private Bitmap src;

    private CropImageView img_display;

    private CropBottomBar cropBottomBar;

    private View bt_ok, bt_cancel;

    @Override
    protected void initIntentParam() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_crop);

        img_display = (CropImageView) findViewById(R.id.img_display);

        cropBottomBar = (CropBottomBar) findViewById(R.id.crop_bottom_bar);
        cropBottomBar.loadAdapter();
        cropBottomBar.setItemClickListener(this);


        bt_ok = findViewById(R.id.overlayAccept);
        bt_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The crop comes from the view's current frame. A result that is src itself, null
                // or recycled is not handed out, though RESULT_OK is still returned.
                Bitmap bmp = img_display.getCropImage();
                if (bmp != src && bmp != null && !bmp.isRecycled()) {
                    SwapBitmap.swapOut = bmp;
                    // Drops the view's drawable once the crop has been handed out.
                    img_display.setDrawable(null, 0, 0);
                }
                setResult(RESULT_OK, null);
                finish();
            }
        });

        bt_cancel = findViewById(R.id.overlayBack);
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void measureNoAd() {
        View ly_imgae_area = findViewById(R.id.ly_imgae_area);
        View operationBar = findViewById(R.id.operationBar);
        FrameLayout.LayoutParams lf_ly_imgae_area = (FrameLayout.LayoutParams) ly_imgae_area
                .getLayoutParams();
        if (lf_ly_imgae_area != null) {
            // Without an ad, the image area keeps 70 dp at the bottom for the operation bar, which
            // drops to the bottom edge. The banner is hidden but keeps its layout space.
            lf_ly_imgae_area.bottomMargin = ScreenInfoUtil
                    .dip2px(PhotoFeelingApplication.getContext(), 70);
        }
        FrameLayout.LayoutParams lf_oper = (FrameLayout.LayoutParams) operationBar
                .getLayoutParams();
        if (lf_oper != null) {
            lf_oper.bottomMargin = ScreenInfoUtil.dip2px(
                    PhotoFeelingApplication.getContext(), 0);
        }
        findViewById(R.id.ad_banner).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so the view always shows whatever swapIn holds now.
        src = SwapBitmap.swapIn;
        if (src != null && !src.isRecycled()) {
            BitmapDrawable bd = new BitmapDrawable(getResources(), src);
            img_display.setDrawable(bd, 0, 0);
            // A ratio of 0 means no fixed ratio, so cropping starts free, the same as the FREE
            // item.
            img_display.setFloatRationWH(0f);
        } else {
            finish();
            Toast.makeText(PhotoFeelingApplication.getContext(),
                    R.string.no_image, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // src is recycled only when another bitmap was produced. If nothing was accepted, swapOut
        // is null and src is left alone.
        if (SwapBitmap.swapOut != null) {
            if (src != null && !src.isRecycled() && src != SwapBitmap.swapOut) {
                src.recycle();
                src = null;
            }
            SwapBitmap.swapOut = null;
        }

        if (cropBottomBar != null) {
            cropBottomBar.clearAdapter();
        }

    }

    /**
     * Maps each bar item to a width/height ratio for the crop frame. For example, B_4_3 gives 4/3
     * ≈ 1.333 and ORIGIN on a 3000x2000 image gives 1.5. Unknown ids leave the frame unchanged.
     */
    @Override
    public void ItemClick(View view, int id, String strMessage) {
        switch (id) {
            case CropBottomAdapter.ORIGIN:
                img_display
                        .setFloatRationWH((float) src.getWidth() / (float) src
                                .getHeight());
                break;
            case CropBottomAdapter.FREE:
                img_display.setFloatRationWH(0f);
                break;
            case CropBottomAdapter.B_1_1:
                img_display.setFloatRationWH(1f);
                break;
            case CropBottomAdapter.B_4_3:
                img_display.setFloatRationWH(1f * 4 / 3);
                break;
            case CropBottomAdapter.B_3_4:
                img_display.setFloatRationWH(1f * 3 / 4);
                break;
            case CropBottomAdapter.B_16_9:
                img_display.setFloatRationWH(1f * 16 / 9);
                break;
            case CropBottomAdapter.B_9_16:
                img_display.setFloatRationWH(1f * 9 / 16);
                break;
            case CropBottomAdapter.B_0618:
                img_display.setFloatRationWH(0.618f);
                break;


            default:
                break;
        }
    }

}
