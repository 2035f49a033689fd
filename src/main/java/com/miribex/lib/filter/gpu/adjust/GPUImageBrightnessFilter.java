package com.miribex.lib.filter.gpu.adjust;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Adds the brightness to each channel; 0 leaves the image as it is.
 */
public class GPUImageBrightnessFilter extends GPUImageFilter {

	private float brightness;

	public GPUImageBrightnessFilter(float brightness) {
		this.brightness = brightness;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	@Override
	protected void filterColor(float[] rgb) {
		// In 0..1 units: 0.1 lifts each channel by about 26 of 255; results are clamped
		// afterwards.
		rgb[0] += brightness;
		rgb[1] += brightness;
		rgb[2] += brightness;
	}
}
