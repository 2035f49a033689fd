package com.miribex.lib.filter.gpu.adjust;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Scales each channel's distance from mid-grey (0.5) by the contrast; 1 leaves the image as it
 * is.
 */
public class GPUImageContrastFilter extends GPUImageFilter {

	private float contrast;

	public GPUImageContrastFilter(float contrast) {
		this.contrast = contrast;
	}

	public void setContrast(float contrast) {
		this.contrast = contrast;
	}

	@Override
	protected void filterColor(float[] rgb) {
		// With contrast 2, 0.75 becomes 1 and 0.25 becomes 0; contrast 0 gives flat mid-grey.
		rgb[0] = (rgb[0] - 0.5f) * contrast + 0.5f;
		rgb[1] = (rgb[1] - 0.5f) * contrast + 0.5f;
		rgb[2] = (rgb[2] - 0.5f) * contrast + 0.5f;
	}
}
