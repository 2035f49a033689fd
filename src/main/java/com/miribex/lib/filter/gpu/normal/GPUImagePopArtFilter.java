package com.miribex.lib.filter.gpu.normal;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Pop art: posterises each channel to four levels (0, 1/3, 2/3, 1). The bright gap (0 to 1) sets
 * how far each colour moves to its level: 0 leaves the image as it is, 1 (the default) posterises
 * fully.
 */
public class GPUImagePopArtFilter extends GPUImageFilter {

	private static final float LEVELS = 3f;

	private float brightGap = 1.0f;

	public void setBrightGap(float brightGap) {
		this.brightGap = brightGap;
	}

	@Override
	protected void filterColor(float[] rgb) {
		for (int i = 0; i < 3; i++) {
			// Rounding channel times 3 gives four levels: 0.4 becomes 1/3, and with brightGap 0.5
			// it ends near 0.367.
			float level = Math.round(rgb[i] * LEVELS) / LEVELS;
			rgb[i] += (level - rgb[i]) * brightGap;
		}
	}
}
