/*
 * Shows one photo as a mirror-style puzzle and returns the rendered result to the caller. The
 * intent supplies the image URI and a puzzle name. onResume decodes the image once and keeps a
 * full bitmap plus a blurred copy 400 pixels wide, then fills each puzzle piece with one of the
 * two and hands them to the FragmentView. A bottom-bar tap swaps the puzzle by name and refills
 * the pieces from the same two bitmaps. Accept renders the collage, publishes it through
 * SwapBitmap.swapOut and finishes with RESULT_OK, while cancel finishes with RESULT_CANCELED.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.LidowFragmentFather;
import com.miribex.PhotoFeeling.activity.SysConfig;
import com.miribex.PhotoFeeling.resource.manager.FragmentPuzzleManager;
import com.miribex.PhotoFeeling.resource.res.PuzzleRes;
import com.miribex.PhotoFeeling.view.mirror.FragmentView;
import com.miribex.PhotoFeeling.view.mirror.PhotoPuzzlePiece;
import com.miribex.PhotoFeeling.view.mirror.Puzzle;
import com.miribex.PhotoFeeling.view.mirror.PuzzleParser;
import com.miribex.PhotoFeeling.widget.MirrorBottomBar;
import com.miribex.lib.bitmap.AsyncBitmapCropExecute;
import com.miribex.lib.bitmap.BitmapCrop;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.bitmap.OnBitmapCropListener;
import com.miribex.lib.filter.cpu.normal.FastBlurFilter;
import com.miribex.lib.io.FileLocation;
import com.miribex.lib.resource.view.ResImageLayout;
import com.miribex.lib.share.ShareOtherApp;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.lib.sysutillib.ScreenInfoUtil;
import com.miribex.sysad.lib.AdLoader;
import com.miribex.sysad.lib.AdLoaderFactory;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MirrorActivity extends LidowFragmentFather {
	

	public final static int BROWSE = 1;
	public final static int EDIT = 2;

	
	private View cancelView;
	private View acceptView;
	private int mode = BROWSE;
	
	String fileName;
	Uri imageUri;

	Uri firstImageUri;
	/**
	 * Set only after a successful decode, so onResume decodes once per activity instance; a
	 * missing image leaves it false and the next resume tries again.
	 */
	boolean isCropedImage = false;
	String filterTypeString  ="";
	boolean filtering = false;
	int containerWidth = 0;
	int containerHeight = 0;
	float screenscale = 1.0f;
	

	

	boolean mDestroy = false;
	
	
	boolean blnShareClicked = false;
	boolean croping = false;
	private String useFilterString = "";
	private String useTemplateString = "";
	private String useFrameString = "";
	
	
	int screenWidth;
	int screenHeight;
	
	private String mPuzzleName;
	MirrorBottomBar mirrorBottomBar;
	Puzzle mPuzzle;
	private   FragmentPuzzleManager manager;
	private  FragmentView mirrorView;
	
	/**
	 * Decoded source image shared by every non-blur piece; an older one is recycled when a new
	 * decode replaces it, and this one is recycled in onDestroy.
	 */
	private Bitmap oriBitmap;
	Bitmap blurBitmap;
	@Override
	protected void initIntentParam() {
		Intent it = getIntent();
		// Default puzzle name, overwritten by the puzzeItemName extra whenever an intent is
		// present.
		mPuzzleName ="m1_1";
		if (it != null) {
		    String uri = it.getStringExtra("uri");
	        imageUri =  Uri.parse(uri);
	        firstImageUri = Uri.parse(uri);
	        mPuzzleName = it.getStringExtra("puzzeItemName");
	    }
		else
			finish();	
	}

	@Override
	protected void initContentView() {

		setContentView(R.layout.activity_fragment_mirror);
		initView();
	}

	@Override
	protected void measureNoAd() {
		// Without an ad, the toolbar drops its bottom margin, the image area keeps 80 dp clear
		// below it and the banner is hidden.
		FrameLayout toolBarLayout = (FrameLayout) findViewById(R.id.bottombar);
		RelativeLayout.LayoutParams ls = (RelativeLayout.LayoutParams) toolBarLayout.getLayoutParams();
		ls.bottomMargin = 0;

		FrameLayout mainContentLayout = (FrameLayout) findViewById(R.id.image);
		RelativeLayout.LayoutParams ls2 = (RelativeLayout.LayoutParams) mainContentLayout
				.getLayoutParams();
		ls2.bottomMargin = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), 80);
		
		LinearLayout banner = (LinearLayout) findViewById(R.id.ad_banner);
		banner.setVisibility(View.INVISIBLE);
	}

	protected void loadAdmobNormalAd() {
		
	}



	
	@SuppressWarnings({ "deprecation" })
	private void initView() {
	
		
		manager = new FragmentPuzzleManager(PhotoFeelingApplication.getContext());
		cancelView = findViewById(R.id.cancel);
		
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setResult(Activity.RESULT_CANCELED, null);
				finish();
			}
		});
		acceptView = findViewById(R.id.accept);
		acceptView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onShareEventImpl();
			}
		});
	
		mirrorView = (FragmentView)findViewById(R.id.size);
		// Available height is the screen height minus 200 dp, converted to pixels; the view is
		// then made square on the smaller of that and the screen width.
		screenHeight = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), 
				ScreenInfoUtil.screenHeightDp(PhotoFeelingApplication.getContext()) - 200);
		screenWidth = ScreenInfoUtil.screenWidth(PhotoFeelingApplication.getContext());
		// For a screen 1080 pixels wide with 1500 pixels available, 1500 > 1080 gives a 1080 by
		// 1080 view; with only 900 available it becomes 900 by 900.
		if (screenHeight > (int) (screenWidth + 0.5f)) {
			FrameLayout.LayoutParams ly = (FrameLayout.LayoutParams) mirrorView.getLayoutParams();
			ly.width = screenWidth;
			ly.height = (int) (screenWidth + 0.5f);
			screenscale = 1.0f;
			// Stored so onResume can decode at no less than the view width.
			this.containerWidth = ly.width;
			this.containerHeight = ly.height;
		} else {
			FrameLayout.LayoutParams ly = (FrameLayout.LayoutParams) mirrorView.getLayoutParams();
			ly.width = (int) (screenHeight + 0.5f);
			ly.height = screenHeight;
			screenscale = 1.0f;
			this.containerWidth = ly.width;
			this.containerHeight = ly.height;
		}
		
		mirrorBottomBar = (MirrorBottomBar) findViewById(R.id.mirror_bottom_bar);
		// Each mirror item maps to a puzzle name that setPuzzle() resolves through
		// FragmentPuzzleManager; any other id leaves the puzzle unchanged.
		mirrorBottomBar.mListener =
				new ResImageLayout.OnItemClickListener() {
			@Override
			public void ItemClick(View vw, int id, String strMessage) {
				switch (id) {

					case MirrorBottomBar.BOTTOM_MIRROR_1_1:
						mPuzzleName ="m1_1";
						setPuzzle();
						break;
					case MirrorBottomBar.BOTTOM_MIRROR_2_1:
						mPuzzleName ="m2_1";
						setPuzzle();
						break;
					case MirrorBottomBar.BOTTOM_MIRROR_3_1:
						mPuzzleName ="m3_1";
						setPuzzle();
						break;
					case MirrorBottomBar.BOTTOM_MIRROR_1_2:
						mPuzzleName ="m1_2";
						setPuzzle();
						break;
					case MirrorBottomBar.BOTTOM_MIRROR_2_2:
						mPuzzleName ="m2_2";
						setPuzzle();
						break;
					case MirrorBottomBar.BOTTOM_MIRROR_3_2:
						mPuzzleName ="m3_2";
						setPuzzle();
						break;	
					default:
						break;
						}
			}
		  };
	}
	
	@Override
    public void onResume()
    {
        super.onResume();
       
        mDestroy = false;
        
		if (!isCropedImage) {
			
		showProcessDialog();
		int intimagequarlity = SysConfig.getImageQuality("high");
		int maxSize;
		// maxSize is the larger of the configured high-quality size and the view width, so a
		// 1080-pixel view wins over any smaller quality value.
		if (intimagequarlity > this.containerWidth) {
			maxSize = SysConfig.getImageQuality("high");
		} else
			maxSize = this.containerWidth;
			try {
				AsyncBitmapCropExecute.asyncBitmapCrop(PhotoFeelingApplication.getContext(), imageUri, maxSize, new OnBitmapCropListener() {
					
					@Override
					public void onBitmapCropFinish(Bitmap bitmap) {
						
						// The previous decode is recycled before it is replaced, unless the
						// decoder returned the same object.
						if (oriBitmap != bitmap && oriBitmap != null && !oriBitmap.isRecycled()) {
							oriBitmap.recycle();
							oriBitmap = null;
						}
						
						oriBitmap = bitmap;
						if (oriBitmap != null ) {
							// The blur source is scaled to 400 pixels wide with the aspect ratio
							// kept; for example, 1200x1600 becomes 400x533 (1600*400/1200 with
							// integer division).
							Bitmap bmp =
				                BitmapCrop.cropCenterScaleBitmap(oriBitmap, 400, oriBitmap.getHeight() * 400
				                    / oriBitmap.getWidth());
				            blurBitmap = FastBlurFilter.blur(bmp, 6, false);
				            // The intermediate is recycled only when it is neither the blur result
				            // nor the original, since both of those stay in use.
				            if (blurBitmap!= bmp && oriBitmap!= bmp && bmp != null && !bmp.isRecycled()) {
								bmp.recycle();
							}
						}
						
						// Returning here skips setting isCropedImage, so the decode is attempted
						// again on the next resume.
						if (bitmap == null || mirrorView == null) {
							Toast.makeText(PhotoFeelingApplication.getContext(), "The image does not exist!", Toast.LENGTH_LONG).show();
							dismissProcessDialog();
							return;
						}
						List<Uri> photoUris = new ArrayList<Uri>();
						List<Bitmap> photos = new ArrayList<Bitmap>();
						mPuzzleRes = (PuzzleRes)manager.getRes(mPuzzleName);
						
						// With a puzzle already loaded, its pieces are refilled in place;
						// otherwise the puzzle is parsed from mPuzzleRes on a later handler pass.
						if (mPuzzle != null ) {
							for(int i=0;i<mPuzzle.getPhotoPuzzlePieceArray().size();i++){
								PhotoPuzzlePiece photoPiece = mPuzzle.getPhotoPuzzlePieceArray().get(i);

								if (photoPiece.getIsBlur()) {
									photos.add(blurBitmap);
								}else{
									photos.add(oriBitmap);
								}
								photoUris.add(imageUri);
							}
							mirrorView.setPhotos(photos, photoUris,true);
							mirrorView.setPuzzle(mPuzzle);
							handler.postDelayed(new Runnable(){
								public void run() {
									mirrorView.viewItemScale(1.0f);
								}
							},10);
						
						}else if (mPuzzle == null) {
								handler.postDelayed(new Runnable() {	
									@Override
									public void run() {
										setPuzzle(mPuzzleRes);	
									}
								}, 10);
						}
						isCropedImage = true;
						dismissProcessDialog();
					}
				});
			} catch (Exception e) {
				// Errors while starting the decode are sent to Flurry under CropError with the
				// exception text, and the dialog is closed so the screen is not left blocked.
				HashMap<String, String> maps = new HashMap<String, String>();
				maps.put("CropError", e.toString());
				FlurryAgent.logEvent("CropError", maps);		
				dismissProcessDialog();
			}
		
		}
    }
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		AdLoader adLoader = AdLoaderFactory.getDefaultAdLoader();
		adLoader.clearAdView();

		 
		if (mirrorView != null) {
			mirrorView.destroy();
		}
		mirrorView = null;
		
	

		// Both source bitmaps are recycled here; onShareEventImpl keeps the bitmap it publishes
		// distinct from oriBitmap, so the result outlives this step.
		if (oriBitmap != null && !oriBitmap.isRecycled()) {
			oriBitmap.recycle();
			oriBitmap = null;
		}

		if (blurBitmap != null && !blurBitmap.isRecycled()) {
			blurBitmap.recycle();
			blurBitmap = null;
		}

		if (mirrorBottomBar != null) {
			mirrorBottomBar.dispose();
		}
	
	
		mDestroy = true;
		System.gc();
	}

	@Override
	public void onStop() {
		super.onStop();

	}


	@Override
	public void onPause() {
		super.onPause();
    
	}
	
	
	
Bitmap shareBitmap;
	
	private void onShareEventImpl() {
		
		
		 
		// A bitmap from an earlier accept is released before a new one is rendered.
		if(shareBitmap!= null && !shareBitmap.isRecycled())
			{
			 	BitmapUtil.ourBitmapRecycle(shareBitmap, true);
			}
		shareBitmap = null;
		showProcessDialog();

		int intimagequarlity = SysConfig.getImageQuality("high");

		if (mirrorView == null) {
			dismissProcessDialog();
		} else {
			// Retry the render after a GC when memory runs out
			try {
				shareBitmap = 
						mirrorView.getCollageBitmap(intimagequarlity);
				
			} catch (OutOfMemoryError E) {
				System.gc();
				
				// The same quality key is read again, so all three attempts render at the same
				// size and only the GC between them differs.
				intimagequarlity = SysConfig.getImageQuality("high");
				
				
				try {
					shareBitmap = 
							mirrorView.getCollageBitmap(intimagequarlity);
					
					
				} catch (OutOfMemoryError E1) {
					System.gc();
					intimagequarlity = SysConfig.getImageQuality("high");
					
					try {
						shareBitmap = 
								mirrorView.getCollageBitmap(intimagequarlity);
						
						
					} catch (OutOfMemoryError E2) {
						// After the third OutOfMemoryError, the failure is logged as SaveError and
						// the activity ends with RESULT_CANCELED.
						FlurryAgent.logEvent("SaveError");	
						dismissProcessDialog();
						setResult(Activity.RESULT_CANCELED, null);
						finish();
						return;
					}
				}
			}
			
			
			// The render is published only when it is not oriBitmap, because onDestroy recycles
			// oriBitmap after finish().
			if(shareBitmap != oriBitmap&& shareBitmap != null
					&&!shareBitmap.isRecycled()){
			    SwapBitmap.swapOut = shareBitmap;
			}
			// RESULT_OK is returned once a render succeeded; the caller reads the image from
			// SwapBitmap.swapOut.
			setResult(Activity.RESULT_OK, null);
			dismissProcessDialog();
			finish();

	   }
	}
	

	/**
	 * Saves to the camera roll under a fixed folder name through ShareOtherApp and returns its
	 * success flag.
	 */
	protected Boolean Savetofile(Bitmap bmp, String filename) {
    	boolean isSaved = ShareOtherApp.saveToCameraRoll(PhotoFeelingApplication.getContext(), "Lidow", filename, bmp);
		return isSaved;
	}
	
	/**
	 * Same as the overload above, but with a caller-chosen folder and JPEG compression.
	 */
	protected Boolean Savetofile(Bitmap bmp, String folder, String filename) {
    	boolean isSaved = ShareOtherApp.saveToCameraRoll(PhotoFeelingApplication.getContext(), folder, filename, bmp, Bitmap.CompressFormat.JPEG);
		return isSaved;
	}
	
	
	
	/**
	 * Resource of the current puzzle, written by both setPuzzle overloads and by onResume.
	 */
	PuzzleRes mPuzzleRes = null;
	/**
	 * Created when the activity is constructed, so the delayed tasks posted to it run on the main
	 * thread.
	 */
	Handler handler = new Handler();
	private void setPuzzle(PuzzleRes puzzleRes) {
		try {
            // Assigned before parsing, so it holds the new resource even when parsing then fails.
            mPuzzleRes = puzzleRes;
			// Parse XML
			Puzzle puzzle = PuzzleParser.parse(getResources().getAssets().open(puzzleRes.getPuzzlePath() + "PuzzleInfo.xml"));
			if (puzzle != null) {
				 // The template label is set whenever the parser returns an object, even one
				 // flagged as failed.
				 useTemplateString = "Template_" + mPuzzleRes.getName();
				if (!puzzle.getParseFailed()) {

					this.mPuzzle = puzzle;
					// The root path and ASSERT location make the puzzle's own files resolve from
					// the same asset folder.
					puzzle.setRootPath(puzzleRes.getPuzzlePath());
					puzzle.setLocation(FileLocation.ASSERT);


					List<Uri> photoUris = new ArrayList<Uri>();
					List<Bitmap> photos = new ArrayList<Bitmap>();
			
					// Each piece gets one photo and one URI, all from the single source image:
					// blur pieces get blurBitmap and the rest get oriBitmap, so two pieces with
					// the second blurred give [oriBitmap, blurBitmap].
					for(int i=0;i<mPuzzle.getPhotoPuzzlePieceArray().size();i++){
						PhotoPuzzlePiece photoPiece = puzzle.getPhotoPuzzlePieceArray().get(i);
		
						if (photoPiece.getIsBlur()) {
							photos.add(blurBitmap);
						}else{
							photos.add(oriBitmap);
						}
						photoUris.add(imageUri);
					}
					// onResume's refill passes true to setPhotos; a freshly parsed puzzle passes
					// false.
					mirrorView.setPhotos(photos, photoUris,false);
					mirrorView.setPuzzle(puzzle);
					
					// The scale reset is deferred 10 ms and checks mirrorView first, since
					// onDestroy may clear it in between.
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if (mirrorView != null) {
								mirrorView.viewItemScale(1.0f);
							}
						}
					}, 10);
					return ;
				}
			}
		} catch (Exception e) {
		}

		
	
	}
	
	/**
	 * Resolves the current mPuzzleName through the manager and applies it; exceptions are
	 * swallowed here and in the overload, so callers get no error signal.
	 */
	private void setPuzzle() {
		try {
	
			mPuzzleRes = (PuzzleRes)manager.getRes(mPuzzleName);
			setPuzzle(mPuzzleRes);
	
		
		} catch (Exception e) {
		}

		
	
	}
}
