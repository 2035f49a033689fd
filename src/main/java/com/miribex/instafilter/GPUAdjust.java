package com.miribex.instafilter;

import android.graphics.Bitmap;

import com.miribex.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageContrastFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageExposureFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageSharpenFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import com.miribex.lib.filter.listener.OnPostFilteredListener;

/**
 * One-shot adjustments: each filters a new bitmap from src with a single adjust filter and posts
 * it to the listener on the UI thread (see GPUFilter.asyncFilterForFilter).
 */
public class GPUAdjust {

	/**
	 * Each call starts its own thread and makes a new full-size bitmap. Overlapping calls can
	 * finish in any order, so an older value's result may arrive after a newer one.
	 */
	public static void filterBrightness(Bitmap src, float brightness, OnPostFilteredListener listener) {
		GPUFilter.asyncFilterForFilter(src, new GPUImageBrightnessFilter(brightness), listener);
	}

	/**
	 * At progress 50, getContrastRange gives 1, which leaves contrast unchanged.
	 */
	public static void filterContrast(Bitmap src, float contrast, OnPostFilteredListener listener) {
		GPUFilter.asyncFilterForFilter(src, new GPUImageContrastFilter(contrast), listener);
	}

	public static void filterSaturation(Bitmap src, float saturation, OnPostFilteredListener listener) {
		GPUFilter.asyncFilterForFilter(src, new GPUImageSaturationFilter(saturation), listener);
	}

	public static void filterExposure(Bitmap src, float exposure, OnPostFilteredListener listener) {
		GPUFilter.asyncFilterForFilter(src, new GPUImageExposureFilter(exposure), listener);
	}

	/**
	 * The value is a colour temperature (5000 neutral); the tint stays 0.
	 */
	public static void filterWhiteBalance(Bitmap src, float temperature, OnPostFilteredListener listener) {
		GPUFilter.asyncFilterForFilter(src, new GPUImageWhiteBalanceFilter(temperature, 0f), listener);
	}

	public static void filterSharpen(Bitmap src, float sharpness, OnPostFilteredListener listener) {
		// From getSharpenRange, values below 0 blur the image and values above 0 sharpen it.
		GPUFilter.asyncFilterForFilter(src, new GPUImageSharpenFilter(sharpness), listener);
	}
}
