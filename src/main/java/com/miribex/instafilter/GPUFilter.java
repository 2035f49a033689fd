package com.miribex.instafilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageContrastFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageRGBFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import com.miribex.lib.filter.gpu.blend.GPUImageLightLeakBlendFilter;
import com.miribex.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;
import com.miribex.lib.filter.gpu.normal.GPUImagePopArtFilter;
import com.miribex.lib.filter.gpu.vignette.GPUImageVignetteFilter;
import com.miribex.lib.filter.listener.OnPostFilteredListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds filters by type and runs a filter over a whole bitmap in the background.
 */
public class GPUFilter {

	/**
	 * Filters a new full-size bitmap from src on a worker thread and hands it to the listener on
	 * the UI thread. src is left unchanged.
	 */
	public static void asyncFilterForFilter(final Bitmap src, final GPUImageFilter filter,
											final OnPostFilteredListener listener) {
		// The handler is bound to the main looper, so the listener runs on the UI thread whatever
		// thread called.
		final Handler handler = new Handler(Looper.getMainLooper());
		// Nothing cancels this thread. The listener is called even when the screen that asked for
		// the result has gone.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// src is read on the worker thread, so it must not be recycled until the listener
				// has been called.
				final Bitmap result = filter.filterBitmap(src);
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.postFiltered(result);
					}
				});
			}
		}).start();
	}

	/**
	 * A new filter of the type: the *_POP types are groups ending in a pop-art filter, NOFILTER
	 * and the blend types (which need a layer, see createFilterForBlendType) pass through.
	 */
	public static GPUImageFilter createFilterForType(Context context, GPUFilterType type) {
		switch (type) {
			case CLASSIC_VIVID:
				return group(new GPUImageSaturationFilter(1.4f), new GPUImageContrastFilter(1.15f));
			case CLASSIC_WARM:
				// 6500 is above the neutral 5000 and warms the image; CLASSIC_COOL's 3500 cools
				// it.
				return new GPUImageWhiteBalanceFilter(6500f, 0f);
			case CLASSIC_COOL:
				return new GPUImageWhiteBalanceFilter(3500f, 0f);
			case CLASSIC_POP:
				return group(new GPUImageSaturationFilter(1.3f), new GPUImagePopArtFilter());
			case RETRO_FADE:
				return group(new GPUImageContrastFilter(0.75f), new GPUImageBrightnessFilter(0.06f),
						new GPUImageSaturationFilter(0.6f));
			case RETRO_WARM:
				return group(new GPUImageRGBFilter(1.1f, 1.0f, 0.8f), new GPUImageSaturationFilter(0.8f));
			case RETRO_VIGNETTE:
				GPUImageVignetteFilter vignette = new GPUImageVignetteFilter();
				// A start of 0.6 matches about progress 53 on the vignette slider (1 - 53/100 *
				// 0.75 ≈ 0.6).
				vignette.setVignetteStart(0.6f);
				return group(new GPUImageSaturationFilter(0.8f), vignette);
			case RETRO_POP:
				return group(new GPUImageRGBFilter(1.1f, 1.0f, 0.85f), new GPUImagePopArtFilter());
			case FILM_MONO:
				// Saturation 0 gives greyscale.
				return new GPUImageSaturationFilter(0f);
			case FILM_CONTRAST:
				return group(new GPUImageSaturationFilter(0f), new GPUImageContrastFilter(1.5f));
			case FILM_GREEN:
				return group(new GPUImageRGBFilter(0.9f, 1.1f, 0.9f), new GPUImageContrastFilter(1.1f));
			case FILM_POP:
				return group(new GPUImageContrastFilter(1.2f), new GPUImagePopArtFilter());
			// This covers NOFILTER, the blend types and any type without its own case.
			default:
				return new GPUImageFilter();
		}
	}

	/**
	 * A new blend filter of the type with layer as its second input; with no live layer, or a
	 * type that is not a blend, a pass-through filter.
	 */
	public static GPUImageFilter createFilterForBlendType(Context context, GPUFilterType type, Bitmap layer) {
		// A recycled layer is checked here so it never reaches setBitmap.
		if (layer == null || layer.isRecycled()) {
			return new GPUImageFilter();
		}
		GPUImageTwoInputFilter filter;
		switch (type) {
			case BLEND_SOFT_LIGHT:
				filter = new GPUImageSoftLightBlendFilter();
				break;
			case BLEND_LIGHTLEAK:
				filter = new GPUImageLightLeakBlendFilter();
				break;
			// A type that is not a blend returns without using layer.
			default:
				return new GPUImageFilter();
		}
		filter.setBitmap(layer);
		return filter;
	}

	/**
	 * Filters go into the group in argument order.
	 */
	private static GPUImageFilter group(GPUImageFilter... filters) {
		List<GPUImageFilter> list = new ArrayList<GPUImageFilter>();
		for (GPUImageFilter filter : filters) {
			list.add(filter);
		}
		return new GPUImageFilterGroup(list);
	}
}
