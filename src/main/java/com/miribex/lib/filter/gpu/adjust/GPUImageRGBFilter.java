package com.miribex.lib.filter.gpu.adjust;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Multiplies red, green and blue by their own factors; 1 leaves a channel as it is.
 */
public class GPUImageRGBFilter extends GPUImageFilter {

	private float red;
	private float green;
	private float blue;

	public GPUImageRGBFilter(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void setRed(float red) {
		this.red = red;
	}

	public void setGreen(float green) {
		this.green = green;
	}

	public void setBlue(float blue) {
		this.blue = blue;
	}

	@Override
	protected void filterColor(float[] rgb) {
		// Factors above 1 can push a channel past 1, which is clamped later; red 1.2 turns 0.5
		// into 0.6.
		rgb[0] *= red;
		rgb[1] *= green;
		rgb[2] *= blue;
	}
}
