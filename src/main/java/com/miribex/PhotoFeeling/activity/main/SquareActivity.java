/*
 * Takes a bitmap handed over through SwapBitmap.swapIn and shows it in a zoomable view inside a
 * square frame. The user picks the background: either a blurred centre crop of the same image or
 * plain white. initIntentParam supplies src, initContentView wires the buttons and sizes the
 * frame, and onResume shows src and builds the first background through setBlurBackground. The
 * seek bar and the two mode buttons rebuild or drop that background. On accept, the background and
 * the user's pan and zoom are rendered into a square bitmap, which is returned through
 * SwapBitmap.swapOut with RESULT_OK.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.LidowFragmentFather;
import com.miribex.PhotoFeeling.activity.SysConfig;
import com.miribex.lib.bitmap.BitmapCrop;
import com.miribex.lib.filter.cpu.normal.FastBlurFilter;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.lib.sysutillib.ScreenInfoUtil;
import com.miribex.lib.view.image.IgnoreRecycleImageView;
import com.flurry.android.FlurryAgent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.HashMap;

public class SquareActivity extends LidowFragmentFather {
	private ImageViewTouch img_main;
	private IgnoreRecycleImageView img_bg;
	private ImageView img_blur, img_whitebg;
	private Bitmap src;
	private View imagelayout;
	private SeekBar blurSeekBar;
	/**
	 * Last applied blur progress. It is restored into the seek bar on resume and on choosing blur
	 * mode, and divided by 100 to give the ratio; the initial 10 gives ratio 0.1 and blur radius
	 * (int)(55*0.1)=5.
	 */
	private int mBlurProgress = 10;
	/**
	 * Set true in blur mode and false in white mode.
	 */
	private boolean isBlurState = true;
	/**
	 * Pixel sizes used only to pick the side of the square image frame.
	 */
	int screenHeight;
	int screenWidth;

	@Override
	protected void initIntentParam() {
		// src may be null or already recycled here; onResume checks it and cancels the activity if
		// so.
		src = SwapBitmap.swapIn;
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_square);
		View cancelView = findViewById(R.id.cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setResult(Activity.RESULT_CANCELED, null);
				finish();
			}
		});
		View acceptView = findViewById(R.id.accept);
		acceptView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (src != null && !src.isRecycled()) {
					// The square's side is the longer edge of src, e.g. 800x600 gives an 800x800
					// output.
					int width = src.getWidth();
					// Render bitmap
					if (width < src.getHeight())
						width = src.getHeight();
					Bitmap bmp = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

					Canvas bmpCanvas = new Canvas(bmp);
					// The white fill is what remains in white mode, where bgBlurBitmap is null and
					// nothing is drawn over it.
					bmpCanvas.drawColor(Color.WHITE);

					if(bgBlurBitmap!=null&&!bgBlurBitmap.isRecycled()){
						Rect bgRect = new Rect();
						bgRect.set(0, 0, width,width);
						// The small blurred crop (400x400 or 200x200) is stretched over the whole
						// square.
						bmpCanvas.drawBitmap(bgBlurBitmap, null, bgRect, null);
					}

					Matrix touchMatrix = new Matrix();
					touchMatrix.set(img_main.getImageViewMatrix());
					int viewwidth = img_main.getWidth();
					// Converts view pixels to output pixels, e.g. output 800 over a 400 px view
					// gives 2, so src keeps the framing the user set on screen.
					float scale = width / (float) viewwidth;

					Paint paint = new Paint();
					paint.setAntiAlias(true);
					// Applied after the view matrix so the whole on-screen transform is enlarged
					// about the origin.
					touchMatrix.postScale(scale, scale);
					bmpCanvas.drawBitmap(src, touchMatrix, paint);
					touchMatrix.postScale(1 / scale, 1 / scale);

					if (bmp != src && bmp != null && !bmp.isRecycled()) {
						// The caller reads the rendered square from this static slot.
						SwapBitmap.swapOut = bmp;
					}

					setResult(Activity.RESULT_OK, null);
					dismissProcessDialog();
					
					// Detaches src from the view before it is recycled, so the view never draws a
					// recycled bitmap.
					img_main.setImageBitmap(null);
					if (bmp != src && src != null && !src.isRecycled()) {
						src.recycle();
					}
					src = null;
					finish();
				} else {
					// src has gone, so there is nothing to render; cancel and log the event.
					setResult(Activity.RESULT_CANCELED, null);
					finish();
					FlurryAgent.logEvent("Square_Blur_Save_Src_IsRecycled!");
				}
			}
		});

		imagelayout = findViewById(R.id.imagelayout);
		img_bg = (IgnoreRecycleImageView) findViewById(R.id.img_bg);
		img_main = (ImageViewTouch) findViewById(R.id.img_main);
		
		
		// Available height is the screen height minus 210 dp, or minus 160 dp when ads are off,
		// converted to pixels.
		screenHeight = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), ScreenInfoUtil.screenHeightDp(PhotoFeelingApplication.getContext()) - 210);
        if (!SysConfig.isShowAD()) {
        	screenHeight = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), ScreenInfoUtil.screenHeightDp(PhotoFeelingApplication.getContext()) - 160);
        }
        screenWidth = ScreenInfoUtil.screenWidth(PhotoFeelingApplication.getContext());
			
		// The frame is square with side equal to the smaller of screen width and available height.
		if(screenHeight > screenWidth){
			// 竖屏情况下
			FrameLayout.LayoutParams ly = (FrameLayout.LayoutParams) imagelayout.getLayoutParams();
			ly.width = screenWidth;
			ly.height = screenWidth;
		}else{
			FrameLayout.LayoutParams ly = (FrameLayout.LayoutParams) imagelayout.getLayoutParams();
			ly.width = screenHeight;
			ly.height = screenHeight;
		}

		blurSeekBar = (SeekBar) findViewById(R.id.seekBarBlur);
		blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// The blur is rebuilt only when the thumb is released, not on every step.
				mBlurProgress = blurSeekBar.getProgress();
				float ratio = blurSeekBar.getProgress() / 100.0f;
				setBlurBackground(ratio);
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				float ratio = blurSeekBar.getProgress() / 100.0f;
				// Reaching zero redraws at once; ratio 0 skips blurring, so the sharp crop is
				// shown.
				if (ratio == 0) {
					setBlurBackground(ratio);
				}
			}
		});

		img_blur = (ImageView) findViewById(R.id.img_blur);
		img_blur.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				blurSeekBar.setVisibility(View.VISIBLE);
				img_blur.setImageResource(R.drawable.img_square_blur_press);
				img_whitebg.setImageResource(R.drawable.img_square_size);
				isBlurState = true;
				// The bar shows the stored mBlurProgress that the blur uses.
				blurSeekBar.setProgress(mBlurProgress);

				float ratio = mBlurProgress / 100.0f;
				setBlurBackground(ratio);
			}
		});

		img_whitebg = (ImageView) findViewById(R.id.img_whitebg);
		img_whitebg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// White mode: hides the bar, frees the blurred bitmap and shows white, so accept
				// renders onto plain white.
				blurSeekBar.setVisibility(View.INVISIBLE);
				img_blur.setImageResource(R.drawable.img_square_blur);
				img_whitebg.setImageResource(R.drawable.img_square_size_press);
				isBlurState = false;
				img_bg.setImageBitmap(null);
				// The src check keeps the source image from being recycled if the crop returned
				// src itself.
				if (src != bgBlurBitmap && bgBlurBitmap != null && !bgBlurBitmap.isRecycled()) {
					bgBlurBitmap.recycle();
					bgBlurBitmap = null;
				}
				img_bg.setBackgroundColor(Color.WHITE);
			}
		});
		
	}
	
	@Override
	protected void measureNoAd() {
		// Used when no ad is shown: removes the toolbar's bottom margin, gives the content an 80
		// dp bottom margin and hides the banner, which still keeps its space because it is
		// INVISIBLE.
		FrameLayout toolBarLayout = (FrameLayout) findViewById(R.id.toolbar);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolBarLayout.getLayoutParams();
		lp.bottomMargin = 0;
		
		FrameLayout mainContentLayout = (FrameLayout) findViewById(R.id.image);
		RelativeLayout.LayoutParams ls2 = (RelativeLayout.LayoutParams) mainContentLayout.getLayoutParams();
		ls2.bottomMargin = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), 80);
		
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_banner);
		adLayout.setVisibility(View.INVISIBLE);
	}
	/**
	 * Posts the delayed rescale on the thread that created the activity.
	 */
	Handler handler = new Handler();

	@Override
	public void onResume() {
		super.onResume();

		if (src != null && !src.isRecycled()) {
			img_main.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
			img_main.setImageBitmap(src);
			// Nearly square images are shrunk slightly after layout
			if(Math.abs(src.getWidth()-src.getHeight())<10) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						img_main.changeScale(0.9f);
					}
				}, 500);
			}
			// Every resume restarts in blur mode with the stored progress and rebuilds the
			// background.
			isBlurState = true;
			blurSeekBar.setProgress(mBlurProgress);

			float ratio = mBlurProgress / 100.0f;
			setBlurBackground(ratio);
		} else {
			FlurryAgent.logEvent("Square_Blur_Load_Src_IsRecycled!");
			setResult(Activity.RESULT_CANCELED, null);
			finish();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		img_bg.setImageBitmap(null);

		if (src != bgBlurBitmap && bgBlurBitmap != null && !bgBlurBitmap.isRecycled()) {
			bgBlurBitmap.recycle();
			bgBlurBitmap = null;
		}
	}

	/**
	 * Current background bitmap: null in white mode or when cropping failed. It can equal src, and
	 * every recycle site skips it in that case.
	 */
	Bitmap bgBlurBitmap;

	/**
	 * Frees the previous background, takes a 400x400 centre crop of src (falling back to 200x200,
	 * with analytics events on failure), blurs it with radius (int)(55*ratio) and shows it in
	 * img_bg. For example, ratio 0.1 gives radius 5 and 1.0 gives 55; ratio 0 shows the unblurred
	 * crop.
	 */
	private void setBlurBackground(float ratio) {

		// Detach first so img_bg does not hold the bitmap that is about to be recycled.
		img_bg.setImageBitmap(null);

		if (src != bgBlurBitmap && bgBlurBitmap != null && !bgBlurBitmap.isRecycled()) {
			bgBlurBitmap.recycle();
			bgBlurBitmap = null;
		}

		if (src != null && !src.isRecycled()) {
			bgBlurBitmap = BitmapCrop.cropCenterScaleBitmap(src, 400, 400);
			if(bgBlurBitmap == null||bgBlurBitmap.isRecycled()){
				HashMap<String,String> maps = new HashMap<String, String>();
				maps.put("Square_Blur_Crop_bgBlurBitmap_IsNull", String.valueOf(src.getWidth())+"_"+String.valueOf(src.getHeight()));
				FlurryAgent.logEvent("Square_Blur_Crop_bgBlurBitmap_IsNull", maps);
				try {
					// An exception here is swallowed and leaves bgBlurBitmap as the failed 400x400
					// result, which the checks below clear.
					bgBlurBitmap = BitmapCrop.cropCenterScaleBitmap(src, 200, 200);
					if(bgBlurBitmap == null||bgBlurBitmap.isRecycled()){
						HashMap<String,String> maps1 = new HashMap<String, String>();
						maps1.put("Square_Blur_Crop_bgBlurBitmap_IsNull", String.valueOf(src.getWidth())+"_"+String.valueOf(src.getHeight()));
						FlurryAgent.logEvent("Square_Blur_Crop_bgBlurBitmap_IsNull", maps1);
					}
				} catch (Exception e2) {
				}
			}

			Log.i("blur", "BlurStart");
			if (ratio != 0 && bgBlurBitmap != null && !bgBlurBitmap.isRecycled()) {
				// The last argument is false only when the crop is src itself.
				if (src != bgBlurBitmap) {
					bgBlurBitmap = FastBlurFilter.blur(bgBlurBitmap, (int) (55 * ratio), true);
				} else {
					bgBlurBitmap = FastBlurFilter.blur(bgBlurBitmap, (int) (55 * ratio), false);
				}
			} else if (bgBlurBitmap == null || bgBlurBitmap.isRecycled()) {
				FlurryAgent.logEvent("Square_Blur_Crop_bgBlurBitmap_IsRecycled!");
				img_bg.setImageBitmap(null);
				bgBlurBitmap = null;
			}
			Log.i("blur", "BlurEnd");

			// Shows the result, or clears the view and field when no usable bitmap was produced.
			if (bgBlurBitmap != null && !bgBlurBitmap.isRecycled()) {
				img_bg.setImageBitmap(bgBlurBitmap);
			} else if (bgBlurBitmap == null || bgBlurBitmap.isRecycled()) {
				FlurryAgent.logEvent("Square_Blur_bgBlurBitmap_IsRecycled!");
				img_bg.setImageBitmap(null);
				bgBlurBitmap = null;
			}

		} else {
			// With no src, img_bg stays cleared from the step above.
			FlurryAgent.logEvent("Square_Blur_Src_IsRecycled!");
		}

	}


}
