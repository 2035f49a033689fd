package com.miribex.lib.filter.gpu.adjust;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * White balance: a temperature above 5000 (K) warms the image (more red, less blue), below 5000
 * cools it; a positive tint (up to 100) shifts towards magenta (less green), a negative one
 * towards green. (5000, 0) leaves the image as it is.
 */
public class GPUImageWhiteBalanceFilter extends GPUImageFilter {

	private float temperature;
	private float tint;

	public GPUImageWhiteBalanceFilter(float temperature, float tint) {
		this.temperature = temperature;
		this.tint = tint;
	}

	public void setTint(float tint) {
		this.tint = tint;
	}

	@Override
	protected void filterColor(float[] rgb) {
		// 3000 K away from 5000 changes red and blue by 20 percent; a tint of 100 green by 20
		float warm = (temperature - 5000f) / 3000f * 0.2f;
		// A tint of -100 raises green by 20 percent.
		float magenta = tint / 100f * 0.2f;
		// At 8000 K warm is 0.2: red is multiplied by 1.2 and blue by 0.8; results are clamped
		// afterwards.
		rgb[0] *= 1f + warm;
		rgb[1] *= 1f - magenta;
		rgb[2] *= 1f - warm;
	}
}
