package com.miribex.lib.filter.gpu.adjust;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Mixes each colour with its luminance: 0 gives grey, 1 leaves the image as it is, above 1
 * strengthens the colours.
 */
public class GPUImageSaturationFilter extends GPUImageFilter {

	private float saturation;

	public GPUImageSaturationFilter(float saturation) {
		this.saturation = saturation;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	@Override
	protected void filterColor(float[] rgb) {
		float lum = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
		// A grey pixel equals its luminance, so it stays unchanged for every saturation.
		rgb[0] = lum + (rgb[0] - lum) * saturation;
		rgb[1] = lum + (rgb[1] - lum) * saturation;
		rgb[2] = lum + (rgb[2] - lum) * saturation;
	}
}
