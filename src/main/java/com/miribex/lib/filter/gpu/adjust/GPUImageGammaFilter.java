package com.miribex.lib.filter.gpu.adjust;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Raises each channel to the power of the gamma; 1 leaves the image as it is, above 1 darkens the
 * mid tones and below 1 lightens them.
 */
public class GPUImageGammaFilter extends GPUImageFilter {

	private float gamma;

	public GPUImageGammaFilter(float gamma) {
		this.gamma = gamma;
	}

	public void setGamma(float gamma) {
		this.gamma = gamma;
	}

	@Override
	protected void filterColor(float[] rgb) {
		// Channels lie in 0..1 here, so 0 and 1 stay fixed; gamma 2 turns 0.5 into 0.25.
		rgb[0] = (float) Math.pow(rgb[0], gamma);
		rgb[1] = (float) Math.pow(rgb[1], gamma);
		rgb[2] = (float) Math.pow(rgb[2], gamma);
	}
}
