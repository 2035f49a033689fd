/*
 * Shows a bar of overlay choices and reports the one tapped as an OVERLAY_* code through
 * OnOverlayItemSelectedListener. In init, each frame view that is found gets its own
 * OnOverlayModeClickListener holding a fixed code. Preview thumbnails are decoded from asset PNGs
 * into bitmaps that the bar holds until onDestroy recycles them.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.bitmap.BitmapUtil;

public class OverlayModeBar extends FrameLayout {
	public static final int OVERLAY_BLUR = 1;
	public static final int OVERLAY_FLARE = 2;
	public static final int OVERLAY_LEAK = 3;
	public static final int OVERLAY_SKY = 4;
	public static final int OVERLAY_TEXTURE = 5;
	public static final int OVERLAY_NOISE = 6;
	public static final int OVERLAY_BOKEH = 7;
	public static final int OVERLAY_LIGHT = 8;
	public static final int OVERLAY_HALO = 9;

	/**
	 * Read at click time, so it can be set or replaced after construction. While it is null, taps
	 * are ignored.
	 */
	private OnOverlayItemSelectedListener listener;
	private View fr_1;
	private View fr_2;
	private View fr_3;
	private View fr_4;
	private View fr_5;
	private View fr_6;
	private ImageView img_over_2;
	private ImageView img_over_3;
	private ImageView img_over_4;
	private ImageView img_over_5;
	private ImageView img_over_6;
	/**
	 * Decoded in init and freed in onDestroy. Some of these stay null.
	 */
	private Bitmap overlay_1;
	private Bitmap overlay_2;
	private Bitmap overlay_3;
	private Bitmap overlay_4;
	private Bitmap overlay_5;
	private Bitmap overlay_6;

	public OverlayModeBar(Context context) {
		super(context);
		init(context);
	}

	public OverlayModeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setOnItemSelectedListener(OnOverlayItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Is an inner class, so it reads the bar's current listener on every click, not the one
	 * present when it was attached.
	 */
	class OnOverlayModeClickListener implements OnClickListener {
		int itemId;
		public OnOverlayModeClickListener(int itemId) {
			this.itemId = itemId;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.selectItem(itemId);
			}
		}
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_overlay_bar, this, true);

		fr_1 = findViewById(R.id.fr_1);
		fr_2 = findViewById(R.id.fr_2);
		fr_5 = findViewById(R.id.fr_5);
		fr_6 = findViewById(R.id.fr_6);
		
		// The null checks let the layout leave out a frame without failing here.
		if (fr_1 != null) {
			fr_1.setOnClickListener(new OnOverlayModeClickListener(OVERLAY_BLUR));
		}

		if (fr_2 != null) {
			fr_2.setOnClickListener(new OnOverlayModeClickListener(OVERLAY_FLARE));
		}

		// fr_4 is only wired if it holds a view when init reaches this line.
		if (fr_4 != null) {
			fr_4.setOnClickListener(new OnOverlayModeClickListener(OVERLAY_SKY));
		}

		if (fr_5 != null) {
			fr_5.setOnClickListener(new OnOverlayModeClickListener(OVERLAY_TEXTURE));
		}
		if (fr_6 != null) {
			fr_6.setOnClickListener(new OnOverlayModeClickListener(OVERLAY_NOISE));
		}

		
		
		// These three image views are used below with no null check, so the layout must contain
		// img_overlay_2, img_overlay_5 and img_overlay_6.
		img_over_2 = (ImageView) findViewById(R.id.img_overlay_2);
		img_over_5= (ImageView) findViewById(R.id.img_overlay_5);
		img_over_6= (ImageView) findViewById(R.id.img_overlay_6);
		// Decoded from the app's assets through this view's Resources.
		overlay_1 = BitmapUtil
				.getImageFromAssetsFile(this.getResources(),
						"overlay/blur.png");
		overlay_2 = BitmapUtil
				.getImageFromAssetsFile(this.getResources(),
						"overlay/flare.png");
		overlay_5= BitmapUtil
				.getImageFromAssetsFile(this.getResources(),
						"overlay/texture.png");
		overlay_6= BitmapUtil
				.getImageFromAssetsFile(this.getResources(),
						"overlay/noise.png");
		
		
		img_over_2.setImageBitmap(overlay_2);
		img_over_5.setImageBitmap(overlay_5);
		img_over_6.setImageBitmap(overlay_6);
	}
	
	/**
	 * Each bitmap that is non-null and not yet recycled is recycled and set to null. A second call
	 * finds only nulls and does nothing. Call it only once the bar is no longer drawn, because
	 * three of the image views still display these bitmaps.
	 */
	public void onDestroy() {
		if (null != overlay_1 && !overlay_1.isRecycled()) {
			overlay_1.recycle();
			overlay_1 = null;
		}
		if (null != overlay_2 && !overlay_2.isRecycled()) {
			overlay_2.recycle();
			overlay_2 = null;
		}
		if (null != overlay_3 && !overlay_3.isRecycled()) {
			overlay_3.recycle();
			overlay_3 = null;
		}
		if (null != overlay_4 && !overlay_4.isRecycled()) {
			overlay_4.recycle();
			overlay_4 = null;
		}
		if (null != overlay_5 && !overlay_5.isRecycled()) {
			overlay_5.recycle();
			overlay_5 = null;
		}
		if (null != overlay_6 && !overlay_6.isRecycled()) {
			overlay_6.recycle();
			overlay_6 = null;
		}
	}

	/**
	 * position receives an OVERLAY_* code, not an index. For example, tapping fr_5 calls
	 * selectItem(5).
	 */
	public interface OnOverlayItemSelectedListener {
		void selectItem(int position);
	}
}
