package com.miribex.lib.filter.gpu.adjust;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Multiplies each channel by 2 to the power of the exposure (in stops); 0 leaves the image as it
 * is.
 */
public class GPUImageExposureFilter extends GPUImageFilter {

	private float exposure;

	public GPUImageExposureFilter(float exposure) {
		this.exposure = exposure;
	}

	public void setExposure(float exposure) {
		this.exposure = exposure;
	}

	@Override
	protected void filterColor(float[] rgb) {
		// Exposure 1 doubles each channel, -1 halves it; results are clamped afterwards.
		float factor = (float) Math.pow(2.0, exposure);
		rgb[0] *= factor;
		rgb[1] *= factor;
		rgb[2] *= factor;
	}
}
