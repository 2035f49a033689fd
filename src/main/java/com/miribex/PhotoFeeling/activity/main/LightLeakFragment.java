/*
 * Overlays a light-leak texture on the image from SwapBitmap.swapIn; textures are chosen from a
 * horizontal list and can be rotated or mirrored. The current texture lives in the layer field.
 * Each selection or transform replaces it, recycling the old bitmap, and passes src, layer and a
 * fresh blend filter to LightLeakView. onOkClick blends layer onto src asynchronously with the
 * view's alpha, hue and scale, publishes the result through SwapBitmap.swapOut and finishes.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.LidowFragmentFather;
import com.miribex.PhotoFeeling.resource.manager.LightLeakManager;
import com.miribex.PhotoFeeling.view.LightLeakView;
import com.miribex.PhotoFeeling.widget.InterceptTouchRLayout;
import com.miribex.PhotoFeeling.widget.LightLeakAdapter;
import com.miribex.instafilter.GPUFilter;
import com.miribex.instafilter.resource.GPUFilterRes;
import com.miribex.lib.filter.gpu.blend.GPUImageLightLeakBlendFilter;
import com.miribex.lib.filter.listener.OnPostFilteredListener;
import com.miribex.lib.resource.widget.WBHorizontalListView;
import com.miribex.lib.swap.SwapBitmap;

public class LightLeakFragment extends LidowFragmentFather implements AdapterView.OnItemClickListener, InterceptTouchRLayout.TouchEventCall,LightLeakAdapter.LeakBtnListener {

	private View bt_cancel;
	private View bt_ok;
	private FrameLayout toolBarLayout;
	private int srcRotation;
	private Bitmap src;
	/**
	 * The texture bitmap currently blended over src. This fragment owns it and recycles it on
	 * replacement, on rotate or mirror, and in onDestroy.
	 */
	private Bitmap layer;

	
	private LightLeakView lightLeakView;

	private GPUFilterRes curFilterRes;

	private float filterPercent = 1.0f;

	private WBHorizontalListView layerIconScrollView;
	private LightLeakAdapter adapter;
	private LightLeakManager manager;
	
	/**
	 * True until the first resume with a usable image has loaded the initial texture, so later
	 * resumes keep the user's choice.
	 */
	private boolean iniFlag = true;

	@Override
	protected void initIntentParam() {
		// manager must be created and loaded here because initContentView passes it to setAdapter
		// to build the list.
		manager = new LightLeakManager(PhotoFeelingApplication.getContext());
		manager.initResource();

	}

	@Override
	protected void initContentView() {

		setContentView(R.layout.activity_light_leak);

		lightLeakView = (LightLeakView) findViewById(R.id.img_src);		
		toolBarLayout = (FrameLayout) findViewById(R.id.toolbar);
		layerIconScrollView = (WBHorizontalListView) findViewById(R.id.hrzListView);

		setAdapter(manager);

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
		
		InterceptTouchRLayout rootLayout = (InterceptTouchRLayout) findViewById(R.id.rootLayout);
        rootLayout.setTouchEventCall(this);
        
	}
	  @Override
	    protected void measureNoAd() {

	    }

	public void setAdapter(LightLeakManager manager) {
		adapter = new LightLeakAdapter(getActivity(), manager);
		adapter.setLeakBtnListener(this);
		layerIconScrollView.setAdapter(adapter);
		layerIconScrollView.setOnItemClickListener(this);


	}

 
	@Override
	public void onResume() {
		super.onResume();
		src = SwapBitmap.swapIn;
		// When the input is missing the fragment finishes as cancelled and skips the first-resume
		// setup below.
		if (src != null && !src.isRecycled()) {
			// src is pushed to the view on every usable resume, while the texture setup below runs
			// only on the first one.
			lightLeakView.setImage(src);
		}
		else {
			setResult(Activity.RESULT_CANCELED, null);
			finish();
			Toast.makeText(PhotoFeelingApplication.getContext(), R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		if(iniFlag)
			{
			    // Adapter item 0 supplies the initial texture, and any earlier layer is recycled
			    // before it is replaced.
			    curFilterRes = (GPUFilterRes) adapter.getItem(0);

			    if (layer != null && !layer.isRecycled()) {
			    	layer.recycle();
			    	layer = null;
			    }

			    layer = curFilterRes.getLocalImageBitmap();

			    GPUImageLightLeakBlendFilter filter = new GPUImageLightLeakBlendFilter();		    
				
			    lightLeakView.iniData();
			    lightLeakView.setImage(src,layer,filter);
		    
				iniFlag = false;
			}
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		// src is recycled only when a result was published and src is not that result bitmap; with
		// no result, src is left alone. swapOut is then cleared in either case.
		if (SwapBitmap.swapOut != null) {
			if (src != null && !src.isRecycled() && src != SwapBitmap.swapOut) {
				src.recycle();
				src = null;
			}
			SwapBitmap.swapOut = null;
		}
		if (layer != null && !layer.isRecycled()) {
			layer.recycle();
			layer = null;
		}
		
		if (adapter != null) {
			adapter.dispose();
		}
	}
	@Override
	public void onTouchEvent(MotionEvent e) {
		if(lightLeakView!=null)
	     lightLeakView.MyTouchEvent(e);//传到下层
		
	}
	protected void onOkClick() {
	    showProcessDialog();
	    lightLeakView.onPause();
	    Handler handler = new Handler();
	    handler.post(new Runnable() {

	      public void run() {
	        // 按钮暂时不可用
	        bt_ok.setEnabled(false);
	        GPUImageLightLeakBlendFilter filter = new GPUImageLightLeakBlendFilter();
	        // The filter uses layer directly without copying it; layer stays alive until it is
	        // replaced or released in onDestroy.
	        filter.setBitmap(layer);
	        // The view's alpha, hue and scale offsets become the blend's mix, hue and light-leak
	        // scale.
	        filter.setMix(lightLeakView.getAlphaOffset());
	        filter.setHue(lightLeakView.getHueOffset());
	        filter.setLightLeakScale(lightLeakView.getScaleOffset());
	        GPUFilter.asyncFilterForFilter(src, filter, new OnPostFilteredListener() {
	          public void postFiltered(Bitmap item) {
	            filteredToApp(item);
	          }
	        });

	      }
	    });

	}

	protected void filteredToApp(Bitmap bmp) {

		// A result is published only when filtering produced a distinct, live bitmap. In every
		// case the fragment then finishes with RESULT_OK.
		if (bmp != src && bmp != null && !bmp.isRecycled()) {
			SwapBitmap.swapOut = bmp;
			lightLeakView.setImage(null);
		}
		setResult(Activity.RESULT_OK, null);
		dismissProcessDialog();
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		adapter.setSelectorPos(pos);
		curFilterRes = (GPUFilterRes) adapter.getItem(pos);

		// The previous texture is recycled before the selected resource's bitmap is loaded in its
		// place.
		if (layer != null && !layer.isRecycled()) {
			layer.recycle();
			layer = null;
		}

		layer = curFilterRes.getLocalImageBitmap();

		GPUImageLightLeakBlendFilter filter = new GPUImageLightLeakBlendFilter();		    
		lightLeakView.iniData();
		lightLeakView.setImage(src,layer,filter);
	  }

	/**
	 * 旋转汇总
	 */
	private void rightRotare() {
		// This counter is bookkeeping only. Starting from 0 it runs 90, 180, 270, 360, then 0,
		// because it resets only once it exceeds 360. The layer is rotated by 90° on every call
		// regardless.
		srcRotation += 90;
		if (srcRotation > 360) {
			srcRotation = 0;
		}

		Bitmap bmp = layer;
		if (bmp != null) {

			Matrix matrix = new Matrix();
			matrix.postRotate(90, bmp.getWidth() / 2, bmp.getHeight() / 2);

			int width = bmp.getWidth();
			int height = bmp.getHeight();
			// createBitmap returns the rotated copy, with width and height swapped for a 90° turn.
			// The old layer is recycled only if a different object came back.
			Bitmap bmptmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
			if (bmp != bmptmp && bmp != null && !bmp.isRecycled())
				bmp.recycle();

			layer = bmptmp;
		}
	}

	private void horiMirror() {
		Bitmap bmp = layer;
		if (bmp != null) {

			Matrix matrix = new Matrix();
			// A vertical flip, (x, y) → (x, −y), followed by a 180° turn, (x, y) → (−x, −y), nets
			// to a horizontal mirror, (x, y) → (−x, y), about the bitmap's centre.
			matrix.postScale(1, -1, bmp.getWidth() / 2, bmp.getHeight() / 2);
			matrix.postRotate(180, bmp.getWidth() / 2, bmp.getHeight() / 2);
			int width = bmp.getWidth();
			int height = bmp.getHeight();
			Bitmap bmptmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
			if (bmp != bmptmp && bmp != null && !bmp.isRecycled())
				bmp.recycle();

			layer = bmptmp;
		}

	
	}

	@Override
	public void clickMirror() {
		horiMirror();
		// The transformed layer is handed to the view with a new filter so the preview shows the
		// mirrored or rotated texture; clickRotare does the same.
		lightLeakView.setImage(src,layer,new GPUImageLightLeakBlendFilter());
	}

	@Override
	public void clickRotare() {
		rightRotare();
		lightLeakView.setImage(src,layer,new GPUImageLightLeakBlendFilter());
	}

}
