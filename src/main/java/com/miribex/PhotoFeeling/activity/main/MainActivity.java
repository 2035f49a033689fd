/*
 * Runs the photo editing screen. It takes a source image from a share intent or a "uri" extra and
 * decodes it asynchronously into src. It keeps a JPEG copy under oriCacheName and sizes mainView
 * to fit the usable screen area at the image's aspect ratio. Bottom-bar taps either open a tool
 * bar inside toolBarLayout or add an editing fragment to fragment_layout, handing it the current
 * bitmap through SwapBitmap.swapIn. Results come back through onActivityResult keyed by the
 * request codes below. The flags it sets are acted on by resumeHandle, which adopts
 * SwapBitmap.swapOut and refits the view. Rotations and flips from the edit bar replace src in
 * place.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.LidowActivityFather;
import com.miribex.PhotoFeeling.activity.LidowFragmentFather;
import com.miribex.PhotoFeeling.activity.ShareActivity;
import com.miribex.PhotoFeeling.activity.SysConfig;
import com.miribex.PhotoFeeling.widget.BottomBar;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;
import com.miribex.PhotoFeeling.widget.EditAdapter;
import com.miribex.PhotoFeeling.widget.FilterModeBar;
import com.miribex.PhotoFeeling.widget.IScrollBarView;
import com.miribex.PhotoFeeling.widget.OverlayModeBar;
import com.miribex.PhotoFeeling.widget.ScrollBarView;
import com.miribex.lib.bitmap.AsyncBitmapCropExecute;
import com.miribex.lib.bitmap.OnBitmapCropListener;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.rate.RateAgent;
import com.miribex.lib.resource.adapter.ResImageAdapter;
import com.miribex.lib.resource.view.ResImageLayout;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

import java.io.File;

/**
 * State is shared between the lifecycle callbacks, the click listeners and the async decode
 * callback; src and the three request flags are the main hand-off points.
 */
public class MainActivity extends LidowActivityFather{
	/**
	 * Cache key for the JPEG written after each successful decode; the fragment openers read it
	 * back when src is null or recycled, so that recovery yields the decoded image, not later
	 * edits.
	 */
	public  static final String oriCacheName="lidow_ori_img";
	public  static final int GALLERY_REQUEST_CODE = 1;            // 相册选图标记
	public  static final int CAMERA_REQUEST_CODE = 2;             // 相机拍照标记
	/**
	 * These codes are shared across tools: adjust, overlay, light leak, gradient and filter all
	 * use FILTER_REQUEST_CODE, square and crop use CROP_REQUEST_CODE, and blur reuses
	 * SPLASH_REQUEST_CODE, so a tool's result is handled by its code, not by which tool ran.
	 */
	public  static final int FILTER_REQUEST_CODE = 65283;         // 滤镜选图标记
	public  static final int CROP_REQUEST_CODE = 65284;           // 比例选图标记
	public  static final int SPLASH_REQUEST_CODE = 65285;         // 清除Splash选图标记
	public  static final int MIRROR_REQUEST_CODE = 65286;         // 清除Mirror选图标记
	/**
	 * An OK result with this code only clears the sharing flag.
	 */
	public  static final int SHARE_REQUEST_CODE = 65287;            // 分享成功标记

	private View v_back;                                                  // 返回初始界面
	private View v_reset;                                                 // 复位图
	private View v_share;                                                 // 分享图
	private ImageView mainView;                                           // 主显示view
	private FrameLayout toolBarLayout;                                    // 功能栏
	private FrameLayout bottomBarLayout;                                  // 功能栏容器
	private FrameLayout mainViewLayout;                                  // 主显示view容器
	private BottomBar bottom_bar;                                         // 功能栏
	/**
	 * Stays null when a send intent carries a non-image type; fitPicture then redisplays src
	 * instead of decoding.
	 */
	private Uri srcUri;                                                   // 原图uri
	/**
	 * Held by this activity: replaced bitmaps are recycled when they are distinct objects, and the
	 * last one is recycled in onDestroy.
	 */
	private Bitmap src;                                                   // 原图cache
	private FilterModeBar filterModeBar;                                  // 滤镜模块
	private OverlayModeBar overlayModeBar;                                // 叠加模块
	private IScrollBarView editScrollbar;                                 // 功能模块

	/**
	 * Width over height of the usable display area; compared with srcWHRatio to choose whether
	 * width or height limits the image. For a 1080 x 1500 area the ratio is 0.72, and a 4000 x
	 * 3000 photo (1.333) is width-bound: 1080 wide and (int)(1080 / 1.333 + 0.5) = 810 high.
	 */
	private float screenWHRatio;
	private float srcWHRatio;
	private int screenWidth;
	private int screenHeight;
	/**
	 * True at start so the first resume decodes srcUri; gallery and camera results set it again.
	 */
	private boolean FIT_REQUEST=true;
	/**
	 * Set when a filter- or crop-coded result left a live bitmap in swapOut; resumeHandle then
	 * makes that bitmap src.
	 */
	private boolean PROCESS_REQUEST=false;
	/**
	 * Requests a refit only; resumeHandle clears it only once src is a live bitmap, so an unusable
	 * src leaves it pending for the next resume.
	 */
	private boolean LAYOUT_REQUEST=false;
	/**
	 * Set in onDestroy and cleared on resume; the share listener ignores taps while it is set.
	 */
	private boolean destroying = false;
	private boolean sharing = false;
	/**
	 * Running rotation in degrees: left rotations subtract 90 and right rotations add 90. It is
	 * reset to 0 on each new decode and whenever it reaches a multiple of 360.
	 */
	private int srcRotation=0;
	/**
	 * Set while an edit-bar item is being handled; a click that arrives while it is set is
	 * ignored.
	 */
	boolean editing = false;
	/**
	 * The fragment most recently added to fragment_layout; the back key removes it and
	 * onActivityResult clears it.
	 */
	private LidowFragmentFather showFragment;

	@Override
	protected void initIntentParam(){
		Intent it = getIntent();
		String action = it.getAction();
		String type = it.getType();
		if( (Intent.ACTION_SEND.equals(action) ) && (type != null) ){
			if(type.startsWith("image/")){
				srcUri = it.getParcelableExtra(Intent.EXTRA_STREAM);
				if(srcUri == null){
					// finish() does not return from this method, so execution continues to the
					// end.
					Toast.makeText(this, R.string.no_image, Toast.LENGTH_LONG).show();
					this.finish();
				}
			}
		}else{
			String uri = it.getStringExtra("uri");
			// A missing or empty "uri" extra toasts, finishes and returns before the rate limit is
			// set.
			if((uri == null) || (uri.equals(""))){
				Toast.makeText(this, R.string.no_image, Toast.LENGTH_LONG).show();
				this.finish();
				return;
			}
			srcUri = Uri.parse(uri);
		}
		RateAgent.setLimit(8);
	}
	@Override
	protected void initContentView(){
		setContentView(R.layout.activity_main);
		v_back = findViewById(R.id.vBack);
		v_back.setOnClickListener(new BtnBackOnClickListener());
		v_reset = findViewById(R.id.vReset);
		v_reset.setOnClickListener(new BtnResetOnClickListener());
		v_share = findViewById(R.id.vShare);
		v_share.setOnClickListener(new BtnShareOnClickListener());
		mainView = (ImageView)findViewById(R.id.imgMain);
		// Reserves 215 dp of screen height for the surrounding bars, or 165 dp when
		// SysConfig.isShowAD() is false, and passes the remainder through ScreenInfoUtil.dip2px to
		// get the image area height.
		screenHeight = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.screenHeightDp(this)-215);
		if( !SysConfig.isShowAD() ){
			  screenHeight = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.screenHeightDp(this)-165);
		}
		screenWidth =  ScreenInfoUtil.screenWidth(this) ;
		// Computed once here; every fit below compares against this value, so it must be set
		// before the first resume.
		screenWHRatio = ((float)screenWidth)/screenHeight;

		toolBarLayout=(FrameLayout)findViewById(R.id.toolbar);
		bottomBarLayout=(FrameLayout)findViewById(R.id.bottombar);
		mainViewLayout=(FrameLayout)findViewById(R.id.imgMainlayout);
		bottom_bar = (BottomBar)findViewById(R.id.bottom_bar);
		// The adapter is loaded before the listener is attached; ids matching none of the cases
		// below are ignored.
		bottom_bar.loadAdapter();
		
		bottom_bar.mListener = new ResImageLayout.OnItemClickListener() {
			public void ItemClick(View vw, int id, String strMessage) {
				switch(id){
				case ClickedIdConfig.BOTTOM_SPLASH:
					showSplashActivity();
					break;
				case ClickedIdConfig.BOTTOM_FILTER:
					showFilterActivity();
					break;
				case ClickedIdConfig.BOTTOM_ADJUST:
					showAdjustActivity();
					break;
				case ClickedIdConfig.BOTTOM_SQUARE:
					showSquareActivity();
					break;
				case ClickedIdConfig.BOTTOM_BLUR:
					showBlurActivity();
					break;
				case ClickedIdConfig.BOTTOM_MIRROR:
					showMirrorActivity();
					break;
				case ClickedIdConfig.BOTTOM_EDIT:
					showEditBar();
					break;
				case ClickedIdConfig.BOTTOM_CROP:
					showCropActivity();
					break;
				case ClickedIdConfig.BOTTOM_OVERLAY:
					showOverlayActivity();
					break;
				case ClickedIdConfig.BOTTOM_COLORFILTER:
					showGradientFilterFragment();
					break;
				case ClickedIdConfig.BOTTOM_LIGHTLEAK:
					showLightLeakFragment();
					break;
				}
			}
		};
	}
	@Override
	protected void measureNoAd(){
		RelativeLayout.LayoutParams lpimgMain = (RelativeLayout.LayoutParams)mainViewLayout.getLayoutParams();
		lpimgMain.setMargins(0, 0, 0, ScreenInfoUtil.dip2px(this, 110)); 
		mainViewLayout.setLayoutParams(lpimgMain);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)toolBarLayout.getLayoutParams();
		lp.setMargins(0, 0, 0, ScreenInfoUtil.dip2px(this, 40)); 
		toolBarLayout.setLayoutParams(lp);

		RelativeLayout.LayoutParams lpbottombar = (RelativeLayout.LayoutParams)bottomBarLayout.getLayoutParams();
		lpbottombar.setMargins(0, 0, 0, 0); 
		bottomBarLayout.setLayoutParams(lpbottombar);

		View fragmentLayout = this.findViewById(R.id.fragment_layout);
		RelativeLayout.LayoutParams lpfragment = (RelativeLayout.LayoutParams)fragmentLayout.getLayoutParams();
		// The margin is changed on the existing params object without a setLayoutParams call.
		lpfragment.bottomMargin = 0; 
	}
	@Override
	public void onResume(){
		// Any exception from super.onResume or resumeHandle is printed and not rethrown.
		try {
			super.onResume();
			resumeHandle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The three steps run in this order: decode a new source, adopt a tool's output from swapOut,
	 * then refit. A later step sees the src left by the earlier one.
	 */
	public void resumeHandle(){
		destroying = false;
		// Also runs when src is null without a request, which sends it back through fitPicture.
		if(FIT_REQUEST || (src == null)){
			showProcessDialog();
			try{
				fitPicture();			
			}
			catch(Exception e){
				dismissProcessDialog();
			}
			FIT_REQUEST = false;
		}
		
		if(this.PROCESS_REQUEST){
			// The view is cleared and swapIn dropped before src is replaced by swapOut. The
			// previous src is not recycled here.
			mainView.setImageBitmap(null);
			SwapBitmap.swapIn = null;
			src = SwapBitmap.swapOut;
			if( (src != null) && !src.isRecycled()){
				mainView.setImageBitmap(src);
				srcWHRatio = ((float)src.getWidth())/src.getHeight();
			}
			// If swapOut was null or recycled, srcWHRatio keeps its previous value and the view is
			// sized with it.
			if(screenWHRatio < srcWHRatio){
				mainView.getLayoutParams().width = screenWidth;
				mainView.getLayoutParams().height = (int)(screenWidth/srcWHRatio + 0.5f);
			}else{
				mainView.getLayoutParams().width = (int)(screenHeight*srcWHRatio + 0.5f);
				mainView.getLayoutParams().height = screenHeight;
			}
			PROCESS_REQUEST = false;
		}
		
		// Recomputes the ratio from the current src, since splash and mirror results can change
		// its dimensions.
		if(LAYOUT_REQUEST){
			if( (src != null) && !src.isRecycled()){
				srcWHRatio = ((float)src.getWidth())/src.getHeight();
				if(screenWHRatio < srcWHRatio){
					mainView.getLayoutParams().width = screenWidth;
					mainView.getLayoutParams().height = (int)(screenWidth/srcWHRatio + 0.5f);
				}else{
					mainView.getLayoutParams().width = (int)(screenHeight*srcWHRatio + 0.5f);
					mainView.getLayoutParams().height = screenHeight;
				}
				LAYOUT_REQUEST = false;
			}
		}
	}
	/**
	 * Two modes: with no srcUri it refits and redisplays the current src synchronously; otherwise
	 * it discards src and decodes srcUri again in the background, using the "high" quality value
	 * as the size argument.
	 */
	private void fitPicture(){
		int maxSize = SysConfig.getImageQuality("high");
		if(srcUri == null){
			if( (src != null) && !src.isRecycled()){
				srcRotation = 0;
				mainView.setImageBitmap(src);
				srcWHRatio = ((float)src.getWidth())/src.getHeight();
				if(screenWHRatio < srcWHRatio){
					mainView.getLayoutParams().width = screenWidth;
					mainView.getLayoutParams().height = (int)(screenWidth/srcWHRatio + 0.5f);
				}else{
					mainView.getLayoutParams().width = (int)(screenHeight*srcWHRatio + 0.5f);
					mainView.getLayoutParams().height = screenHeight;
				}
			}
			// In this mode the dialog is dismissed at once, since no background work was started.
			dismissProcessDialog();
		}else{
			// The bitmap is detached from the view before it is recycled, because drawing a
			// recycled bitmap throws.
			mainView.setImageBitmap(null);
			if( (src != null) && !src.isRecycled()){
				src.recycle();
			}
			src = null;
			// src stays null until the callback runs; openers that find src null in that window
			// fall back to the cached copy.
			AsyncBitmapCropExecute.asyncBitmapCrop(this, this.srcUri, maxSize,
				new OnBitmapCropListener(){
					public void onBitmapCropFinish(Bitmap bitmap) {
						// On failure src remains null and only a toast is shown.
						if((bitmap == null) || bitmap.isRecycled()){
							dismissProcessDialog();
							Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
						}else{
							srcRotation = 0;
							src = bitmap;
							// The cache is rewritten on every successful decode, so it always
							// holds the latest unedited source.
							BitmapIoCache.putJPG(oriCacheName, src);///cache src
							mainView.setImageBitmap(src);
							srcWHRatio = ((float)bitmap.getWidth())/bitmap.getHeight();
							if(screenWHRatio < srcWHRatio){
								mainView.getLayoutParams().width = screenWidth;
								mainView.getLayoutParams().height = (int)(screenWidth/srcWHRatio + 0.5f);
							}else{
								mainView.getLayoutParams().width = (int)(screenHeight*srcWHRatio + 0.5f);
								mainView.getLayoutParams().height = screenHeight;
							}
							dismissProcessDialog();
						}
					}
				}
			);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		resetBarViewStats();
		bottom_bar.clearSelectViewBackImage();
		destroying = true;
		// 回收原图
		if(src != null && !src.isRecycled()){
			src.recycle();
			src = null;
		}
		showFragment = null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(showFragment != null){
				getSupportFragmentManager().beginTransaction().remove(showFragment).commitAllowingStateLoss();
				// The -1 code with RESULT_CANCELED takes the cancel branch: the selection is
				// cleared, sharing is reset and showFragment becomes null.
				onActivityResult(-1, Activity.RESULT_CANCELED, null);
			}else if (toolBarLayout.getVisibility() == View.VISIBLE){
				resetBarViewStats();
				bottom_bar.clearSelectViewBackImage();
			} else {
				mainView.setImageBitmap(null);
				this.finish();
			}
		}
	    return false;
	}
	/**
	 * Receives real results and the simulated cancel from the back key; only RESULT_OK looks at
	 * requestCode.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回OK
		if(resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// 相册选图 
				case GALLERY_REQUEST_CODE:
					// The gallery result must carry data; its uri replaces srcUri and is decoded
					// on the next resume.
					srcUri = data.getData();
					FIT_REQUEST = true;
					break;
				// 相机拍照
				case CAMERA_REQUEST_CODE:
					// The camera result carries no uri, so the capture is read from a fixed path
					// under external storage.
					File photoFile = new File(Environment
						.getExternalStorageDirectory().getPath()
						+ "/.tmpb/capture.jpg");
					  Uri newImageUri = Uri.fromFile(photoFile);
					  srcUri = newImageUri;
					  FIT_REQUEST = true;
					break;				
					case FILTER_REQUEST_CODE:
						// Only flags are set here; the bitmap is taken from swapOut in
						// resumeHandle.
						if(SwapBitmap.swapOut != null && !SwapBitmap.swapOut.isRecycled())
						{
							PROCESS_REQUEST = true;
							bottom_bar.clearSelectViewBackImage();
						}
						break;				
					// Crop and square output can have a new shape, so a refit is requested as
					// well.
					case CROP_REQUEST_CODE:
						if(SwapBitmap.swapOut != null && !SwapBitmap.swapOut.isRecycled())
						{
							PROCESS_REQUEST = true;
							LAYOUT_REQUEST = true;
							bottom_bar.clearSelectViewBackImage();
						}
						break;
					// Splash and blur results are adopted at once. The old src is recycled only if
					// it is a different object from swapOut, so a tool returning its input is not
					// freed. The refit waits for resumeHandle.
					case SPLASH_REQUEST_CODE:
						if(SwapBitmap.swapOut != null && !SwapBitmap.swapOut.isRecycled())
						{
							mainView.setImageBitmap(null);
							if( (src != null) && src != SwapBitmap.swapOut && !src.isRecycled()){
								src.recycle();
							}
							src = null;
							src = SwapBitmap.swapOut;
							if( (src != null) && !src.isRecycled()){
								mainView.setImageBitmap(src);
								LAYOUT_REQUEST = true;
							}
							bottom_bar.clearSelectViewBackImage();
							
						}
						break;
					// Same handling as the splash case.
					case MIRROR_REQUEST_CODE:
						if(SwapBitmap.swapOut != null && !SwapBitmap.swapOut.isRecycled())
						{
							mainView.setImageBitmap(null);
							if( (src != null) && src != SwapBitmap.swapOut && !src.isRecycled()){
								src.recycle();
							}
							src = null;
							src = SwapBitmap.swapOut;
							if( (src != null) && !src.isRecycled()){
								mainView.setImageBitmap(src);
								LAYOUT_REQUEST = true;
							}
							bottom_bar.clearSelectViewBackImage();
						}
						break;
						case SHARE_REQUEST_CODE:
							sharing = false;
							break;
					default:
						break;
				}
		} else {
			// Any cancelled or failed result clears the bottom-bar selection and the sharing flag.
			bottom_bar.clearSelectViewBackImage();
			sharing = false;
		}
		// Cleared for every result, OK or not.
		showFragment = null;
	}
	/**
	 * Hides the tool bar and its background, removes all bar views and releases whichever bars
	 * exist. Calling it when no bar is open only hides the views.
	 */
	private void resetBarViewStats() {
		View toolbarbg = this.findViewById(R.id.toolbarbg);
		toolbarbg.setVisibility( View.INVISIBLE);
		toolBarLayout.setVisibility( View.INVISIBLE);
		toolBarLayout.removeAllViews();
		if (editScrollbar != null) {
			editScrollbar.clearAdapter();
			editScrollbar.loadAdapter(null);
			toolBarLayout.removeView((View)editScrollbar);
			editScrollbar = null;
		}
		
		if (filterModeBar != null) {
			toolBarLayout.removeView(filterModeBar);
			filterModeBar.onDestroy();
			filterModeBar = null;
		}
		
		
		if (overlayModeBar != null) {
			toolBarLayout.removeView(overlayModeBar);
			overlayModeBar.onDestroy();
			overlayModeBar = null;
		}
	}
	
	/**
	 * Acts as a toggle: if the edit bar was open it is closed and the bottom-bar selection
	 * cleared; otherwise a fresh bar is built.
	 */
	private void showEditBar() {
		boolean isShowing = (editScrollbar == null) ? false : true;
		resetBarViewStats();
		if(isShowing){
			if (bottom_bar != null) {
				bottom_bar.clearSelectViewBackImage();
			}
			return;
		}
		
		editScrollbar = new ScrollBarView(this);
		ResImageAdapter adapter = new EditAdapter(this);
		adapter.setImageItemSize(30, 30);
		editScrollbar.loadAdapter(adapter);
		editScrollbar.setItemClickListener(new ResImageLayout.OnItemClickListener() {
				public void ItemClick(View vw, int id, String strMessage) {
					// Edits need a live src; unlike the fragment openers, this does not fall back
					// to the cache.
					if((src == null) || src.isRecycled()){
						Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
						return;
					}
					if (editing) return;
					editing = true;
					// 裁剪
					if (id == EditAdapter.CROP) {
						showCropActivity();
					}
					// Keeps the running angle from growing; for example, four left turns bring it
					// from -270 to -360, and the next click resets it to 0 before subtracting
					// again.
					if(srcRotation%360 == 0){
						srcRotation = 0;
					}
					// 左旋90度
					if(id == EditAdapter.LEFTROTATION){
						// A quarter turn swaps width and height, so the ratio is inverted before
						// refitting. A 4000 x 3000 image goes from 1.333 to 0.75; against a 0.72
						// area it stays width-bound at 1080 x (int)(1080 / 0.75 + 0.5) = 1440.
						srcWHRatio = 1.0f / srcWHRatio;
						FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams)mainView.getLayoutParams();
						if(screenWHRatio < srcWHRatio){
							lParams.width = screenWidth;
							lParams.height = (int)(screenWidth/srcWHRatio + 0.5f);
						}else{
							lParams.width = (int)(screenHeight*srcWHRatio + 0.5f);
							lParams.height = screenHeight;
						}
						mainView.setLayoutParams(lParams);
						mainView.invalidate();
						srcRotation -= 90;
						Bitmap bmptmp = null;
						if (src == null) {
							return;
						}
						Matrix matrix = new Matrix(); 
						// createBitmap applies the matrix to the whole source and sizes the result
						// to the rotated bounds, so the output is height by width.
						matrix.postRotate(-90, src.getWidth()/2, src.getHeight()/2); 
						int width = src.getWidth(); 
						int height = src.getHeight(); 
						bmptmp = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true); 
						
						// createBitmap may return its input unchanged, so the old bitmap is
						// recycled only when a new one was made.
						if((src != bmptmp) && (src != null) && !src.isRecycled()){
							mainView.setImageBitmap(null);
							src.recycle();
							src = null;
						}
						src = bmptmp;
						mainView.setImageBitmap(bmptmp);
					// 右旋90度
					}else if(id == EditAdapter.RIGHTROTATION){
						srcWHRatio = 1.0f / srcWHRatio;
						FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams)mainView.getLayoutParams();
						if(screenWHRatio < srcWHRatio){
							lParams.width = screenWidth;
							lParams.height = (int)(screenWidth/srcWHRatio + 0.5f);
						}else{
							lParams.width = (int)(screenHeight*srcWHRatio + 0.5f);
							lParams.height = screenHeight;
						}
						mainView.setLayoutParams(lParams);
						mainView.invalidate();
						srcRotation += 90;
						Bitmap bmptmp = null;
						Bitmap bmp = src;
						if (bmp == null) {
							return;
						}
						Matrix matrix = new Matrix(); 
						matrix.postRotate(90, bmp.getWidth()/2, bmp.getHeight()/2); 
						int width = bmp.getWidth(); 
						int height = bmp.getHeight(); 
						bmptmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true); 
						
						// Same guard as the left rotation; the local bmp holds the old bitmap
						// while src is reassigned.
						if((bmp != bmptmp) && (bmp != null) && !bmp.isRecycled()){
							mainView.setImageBitmap(null);
							bmp.recycle();
						}
						src = bmptmp;
						mainView.setImageBitmap(bmptmp);
					// 水平翻转
					}else if (id == EditAdapter.FLIPAROUND) {
						Bitmap bmptmp = null;
						Bitmap bmp = src;
						if (bmp == null) {
							return;
						}
						Matrix matrix = new Matrix();
						// Mirroring the y axis and then turning 180 degrees about the centre maps
						// (x, y) to (-x, y), a left-right mirror; the size is unchanged, so no
						// refit is needed.
						matrix.postScale(1, -1, bmp.getWidth()/2, bmp.getHeight()/2);
						matrix.postRotate(180, bmp.getWidth()/2, bmp.getHeight()/2); 
						int width = bmp.getWidth(); 
						int height = bmp.getHeight(); 
						bmptmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true); 
						
						if((bmp != bmptmp) && (bmp != null) && !bmp.isRecycled()){
							mainView.setImageBitmap(null);
							bmp.recycle();
						}
						src = bmptmp;
						
						mainView.setImageBitmap(bmptmp);
						
					
					}
					// 垂直翻转
					else if (id == EditAdapter.UPSIDEDOWN) {
						Bitmap bmptmp = null;
						Bitmap bmp = src;
						if (bmp == null) {
							return;
						}
						Matrix matrix = new Matrix();
						// Scaling y by -1 about the centre flips the image top to bottom.
						matrix.postScale(1, -1, bmp.getWidth()/2, bmp.getHeight()/2);
						int width = bmp.getWidth(); 
						int height = bmp.getHeight(); 
						bmptmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true); 
						
						if((bmp != bmptmp) && (bmp != null) && !bmp.isRecycled()){
							mainView.setImageBitmap(null);
							bmp.recycle();
						}
						src = bmptmp;
						mainView.setImageBitmap(bmptmp);
					}
					// Reached only by paths that do not return early inside the branches above.
					editing = false;
				}
			});
		// The bar is 350 dp wide and 25 dp shorter than the tool bar's current height, centred.
		toolBarLayout.removeAllViews();
		FrameLayout.LayoutParams ly = new FrameLayout.LayoutParams(
				ScreenInfoUtil.dip2px(this,350), 
				ViewGroup.LayoutParams.MATCH_PARENT);
		ly.height = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.px2dip(this, toolBarLayout.getHeight()) - 25);
		ly.gravity = Gravity.CENTER;
		toolBarLayout.addView((View)editScrollbar, ly);
		toolBarLayout.setVisibility(View.VISIBLE);	
		View toolbarbg = this.findViewById(R.id.toolbarbg);
		toolbarbg.setVisibility( View.VISIBLE);
	}

	/**
	 * Toggles like the edit bar; picking a mode opens the filter fragment with that mode as the
	 * "filterMode" extra.
	 */
	private void showFilterActivity() {
		boolean isShowing = (filterModeBar == null) ? false : true;
		resetBarViewStats();
		if(isShowing){
			if (bottom_bar != null) {
				bottom_bar.clearSelectViewBackImage();
			}
		}else{
			filterModeBar = new FilterModeBar(this);
			filterModeBar.setOnFilterModeSelectedListener(
				new FilterModeBar.OnFilterModeSelectedListener(){
					public void OnModeItemSelected(int itemId) {
						// If src was lost, the cached decode is restored and shown before use.
						if((src == null) || src.isRecycled()){
							src = BitmapIoCache.getBitmap(oriCacheName);
							if( (src != null) && !src.isRecycled()){
								if(mainView != null){
									mainView.setImageBitmap(src);
								}
							}
						}
						if((src == null) ){
							Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
							return;
						}
						if( src.isRecycled()){
							Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
							return;
						}
						// The fragment reads its input from swapIn; the filter request code makes
						// an OK result set PROCESS_REQUEST.
						SwapBitmap.swapIn = src;
						FilterActivity filterActivity 
							= new FilterActivity();
						showFragment = filterActivity;
						Intent it = new Intent();
						it.putExtra("filterMode", itemId);
						filterActivity.setIntentAndResult(it, FILTER_REQUEST_CODE);
						getSupportFragmentManager().beginTransaction()
							.add(R.id.fragment_layout, filterActivity)
							.commitAllowingStateLoss();
					}
				});
			toolBarLayout.addView(filterModeBar);
			toolBarLayout.setVisibility(View.VISIBLE);	
			View toolbarbg = this.findViewById(R.id.toolbarbg);
			toolbarbg.setVisibility( View.VISIBLE);
		}
	}
	/**
	 * Opens the adjust fragment directly, with no tool bar step, after the same cache recovery and
	 * checks.
	 */
	private void showAdjustActivity() {
		resetBarViewStats();
		if((src == null) || src.isRecycled()){
			src = BitmapIoCache.getBitmap(oriCacheName);
			if( (src != null) && !src.isRecycled()){
				if(mainView != null){
					mainView.setImageBitmap(src);
				}
			}
		}
		if((src == null) ){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		if( src.isRecycled()){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		SwapBitmap.swapIn = src;
		AdjustActivity adjustActivity 
			= new AdjustActivity();
		showFragment = adjustActivity;
		adjustActivity.setIntentAndResult(null, FILTER_REQUEST_CODE);
		getSupportFragmentManager().beginTransaction()
			.add(R.id.fragment_layout, adjustActivity)
			.commitAllowingStateLoss();
	}
	/**
	 * Returns without opening anything when RateAgent.active reports true; the same gate sits in
	 * front of the square, splash, blur, mirror, light-leak and gradient openers.
	 */
	private void showOverlayActivity() {
		if (RateAgent.active(this, feedback) ){
			return;
		}
		boolean isShowing = (overlayModeBar == null) ? false : true;
		resetBarViewStats();
		if(isShowing){
			if (bottom_bar != null) {
				bottom_bar.clearSelectViewBackImage();
			}
		}else{
			overlayModeBar = new OverlayModeBar(this);
			overlayModeBar.setOnItemSelectedListener(
				new OverlayModeBar.OnOverlayItemSelectedListener(){
					// Picking an item opens the overlay fragment with the item id as the "type"
					// extra.
					public void selectItem(int itemId) {
						if((src == null) || src.isRecycled()){
							src = BitmapIoCache.getBitmap(oriCacheName);
							if( (src != null) && !src.isRecycled()){
								if(mainView != null){
									mainView.setImageBitmap(src);
								}
							}
						}
						if((src == null) ){
							Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
							return;
						}
						if( src.isRecycled()){
							Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
							return;
						}
						SwapBitmap.swapIn = src;
						OverlayActivity overlayActivity 
							= new OverlayActivity();
						showFragment = overlayActivity;
						Intent it = new Intent();
						it.putExtra("type", itemId);
						overlayActivity.setIntentAndResult(it, FILTER_REQUEST_CODE);
						getSupportFragmentManager().beginTransaction()
							.add(R.id.fragment_layout, overlayActivity)
							.commitAllowingStateLoss();
					}
				});
			toolBarLayout.addView(overlayModeBar);
			toolBarLayout.setVisibility(View.VISIBLE);	
			View toolbarbg = this.findViewById(R.id.toolbarbg);
			toolbarbg.setVisibility( View.VISIBLE);
		}
	}
	/**
	 * After the gate and cache recovery, src is handed over with no null or recycled check. The
	 * crop code leads to both a swap and a refit on an OK result.
	 */
	private void showSquareActivity() {
		if (RateAgent.active(this, feedback) ){
			return;
		}
		resetBarViewStats();
		if((src == null) || src.isRecycled()){
			src = BitmapIoCache.getBitmap(oriCacheName);
			if( (src != null) && !src.isRecycled()){
				if(mainView != null){
					mainView.setImageBitmap(src);
				}
			}
		}
		
		SwapBitmap.swapIn = src;
		SquareActivity squareActivity 
			= new SquareActivity();
		showFragment = squareActivity;
		squareActivity.setIntentAndResult(null, CROP_REQUEST_CODE);
		getSupportFragmentManager().beginTransaction()
			.add(R.id.fragment_layout, squareActivity)
			.commitAllowingStateLoss();
	}
	/**
	 * Does not reset the tool bars, so when reached from the edit bar that bar stays shown beneath
	 * the fragment.
	 */
	private void showCropActivity() {
		if((src == null) || src.isRecycled()){
			src = BitmapIoCache.getBitmap(oriCacheName);
			if( (src != null) && !src.isRecycled()){
				if(mainView != null){
					mainView.setImageBitmap(src);
				}
			}
		}
		if((src == null) ){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		if( src.isRecycled()){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		SwapBitmap.swapIn = src;
		CropActivity cropActivity 
			= new CropActivity();
		showFragment = cropActivity;
		cropActivity.setIntentAndResult(null, CROP_REQUEST_CODE);
		getSupportFragmentManager().beginTransaction()
			.add(R.id.fragment_layout, cropActivity)
			.commitAllowingStateLoss();
	}
	/**
	 * Besides swapIn, the fragment gets srcUri as the "uri" extra, so srcUri must be non-null
	 * here.
	 */
	private void showSplashActivity() {
		if (RateAgent.active(this, feedback) ){
			return;
		}
		resetBarViewStats();
		if((src == null) || src.isRecycled()){
			src = BitmapIoCache.getBitmap(oriCacheName);
			if( (src != null) && !src.isRecycled()){
				if(mainView != null){
					mainView.setImageBitmap(src);
				}
			}
		}
		if((src == null) ){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		if( src.isRecycled()){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		SwapBitmap.swapIn = src;
		SplashActivity splashActivity 
			= new SplashActivity();
		showFragment = splashActivity;
		Intent it = new Intent();
		it.putExtra("uri", srcUri.toString());
		splashActivity.setIntentAndResult(it, SPLASH_REQUEST_CODE);
		getSupportFragmentManager().beginTransaction()
			.add(R.id.fragment_layout, splashActivity)
			.commitAllowingStateLoss();
	}
	/**
	 * Uses the splash request code, so its result is adopted immediately in onActivityResult.
	 */
	private void showBlurActivity() {
		if (RateAgent.active(this, feedback) ){
			return;
		}
		resetBarViewStats();
		if((src == null) || src.isRecycled()){
			src = BitmapIoCache.getBitmap(oriCacheName);
			if( (src != null) && !src.isRecycled()){
				if(mainView != null){
					mainView.setImageBitmap(src);
				}
			}
		}
		if((src == null) ){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		if( src.isRecycled()){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		SwapBitmap.swapIn = src;
		BlurActivity blurActivity 
			= new BlurActivity();
		showFragment = blurActivity;
		Intent it = new Intent();
		it.putExtra("uri", srcUri.toString());
		blurActivity.setIntentAndResult(it, SPLASH_REQUEST_CODE);
		getSupportFragmentManager().beginTransaction()
			.add(R.id.fragment_layout, blurActivity)
			.commitAllowingStateLoss();
	}
	/**
	 * No swapIn is set; the fragment receives only the "uri" and "puzzeItemName" extras.
	 */
	private void showMirrorActivity() {
		if (RateAgent.active(this, feedback) ){
			return;
		}
		resetBarViewStats();
		if((src == null) || src.isRecycled()){
			src = BitmapIoCache.getBitmap(oriCacheName);
			if( (src != null) && !src.isRecycled()){
				if(mainView != null){
					mainView.setImageBitmap(src);
				}
			}
		}
		if((src == null) ){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		if( src.isRecycled()){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		MirrorActivity mirrorActivity 
			= new MirrorActivity();
		showFragment = mirrorActivity;
		Intent it = new Intent();
		it.putExtra("uri", srcUri.toString());
		it.putExtra("puzzeItemName", "m2_1");
		mirrorActivity.setIntentAndResult(it, MIRROR_REQUEST_CODE);
		getSupportFragmentManager().beginTransaction()
			.add(R.id.fragment_layout, mirrorActivity)
			.commitAllowingStateLoss();
	}
	/**
	 * Same recovery and checks as the other openers; its result uses the filter code.
	 */
	private void showLightLeakFragment() {
		if (RateAgent.active(this, feedback) ){
			return;
		}
		resetBarViewStats();
		if((src == null) || src.isRecycled()){
			src = BitmapIoCache.getBitmap(oriCacheName);
			if( (src != null) && !src.isRecycled()){
				if(mainView != null){
					mainView.setImageBitmap(src);
				}
			}
		}
		if((src == null) ){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		if( src.isRecycled()){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		SwapBitmap.swapIn = src;
		LightLeakFragment lightLeakFragment 
			= new LightLeakFragment();
		showFragment = lightLeakFragment;
		lightLeakFragment.setIntentAndResult(null, FILTER_REQUEST_CODE);
		getSupportFragmentManager().beginTransaction()
			.add(R.id.fragment_layout, lightLeakFragment)
			.commitAllowingStateLoss();
	}
	/**
	 * Same recovery and checks as the light-leak opener, also with the filter code.
	 */
	private void showGradientFilterFragment() {
		if (RateAgent.active(this, feedback) ){
			return;
		}
		resetBarViewStats();
		if((src == null) || src.isRecycled()){
			src = BitmapIoCache.getBitmap(oriCacheName);
			if( (src != null) && !src.isRecycled()){
				if(mainView != null){
					mainView.setImageBitmap(src);
				}
			}
		}
		if((src == null) ){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		if( src.isRecycled()){
			Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		SwapBitmap.swapIn = src;
		GradientFilterFragment  gradientFilterFragment
			= new GradientFilterFragment();
		showFragment = gradientFilterFragment;
		gradientFilterFragment.setIntentAndResult(null, FILTER_REQUEST_CODE);
		getSupportFragmentManager().beginTransaction()
			.add(R.id.fragment_layout, gradientFilterFragment)
			.commitAllowingStateLoss();
	}
	
	/**
	 * Both only call the parent versions; the decode callback and resumeHandle go through them.
	 */
	public void showProcessDialog(){
		super.showProcessDialog();
	}	
	public void dismissProcessDialog(){
		super.dismissProcessDialog();
	}
	/**
	 * These getters return fields declared in the parent activity; nothing in this class assigns
	 * them.
	 */
	public int getScreenWidthDp() {
		return screenWidthDp;
	}
	public int getScreenHeightDp() {
		return screenHeightDp;
	}
	public int getImageContentWidth() {
		return imageContentWidth;
	}
	public int getImageContentHeight() {
		return imageContentHeight;
	}
	/**
	 * Leaves without a prompt; the bitmap is detached from the view first.
	 */
	protected class BtnBackOnClickListener implements View.OnClickListener {
		public void onClick(View arg0) {
			mainView.setImageBitmap(null);
			MainActivity.this.finish();
		}
	}
	protected class BtnResetOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Bars are closed before the prompt. Yes calls fitPicture, which decodes srcUri again
			// and drops all edits, or redisplays src when srcUri is null.
			resetBarViewStats();
			Dialog dialog = new AlertDialog.Builder(MainActivity.this)
				.setTitle(getString(R.string.prompt))
				.setMessage(getString(R.string.dialogexitask))
				.setPositiveButton(getString(R.string.dialogyes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							fitPicture();
							dialog.dismiss();
		
							return;
						}

					}).setNegativeButton(getString(R.string.dialogno),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					}).create();
			dialog.show();
		}
	}
	/**
	 * The share fragment reads src through swapOut, not swapIn.
	 */
	protected class BtnShareOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// sharing is set once the image checks pass and is cleared by the share screen's
			// result. Until then, later taps are ignored.
			if(destroying || sharing){
				return;
			}
			if((src == null)){
				Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
				return;
			}
			if( src.isRecycled()){
				Toast.makeText(MainActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
				return;
			}

			// The flag is set only after both image checks pass, so a failed check does not block
			// later taps.
			sharing = true;
			SwapBitmap.swapOut = src;
			ShareActivity shareActivity 
				= new ShareActivity();
			showFragment = shareActivity;
			shareActivity.setIntentAndResult(null, SHARE_REQUEST_CODE);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.setCustomAnimations(
				R.anim.umeng_fb_slide_in_from_right,
				R.anim.umeng_fb_slide_out_from_right);
			ft.add(R.id.fragment_layout, shareActivity).commitAllowingStateLoss();

		}
	}

}
