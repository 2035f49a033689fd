package com.miribex.lib.filter.gpu.adjust;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Shadows (0 to 1) lift the dark tones, highlights (1 down to 0) lower the bright tones; (0, 1)
 * leaves the image as it is. The shift is weighted by the pixel's luminance, so dark pixels take
 * most of the shadow lift and bright pixels most of the highlight drop.
 */
public class GPUImageHighlightShadowFilter extends GPUImageFilter {

	private float shadows;
	private float highlights;

	public GPUImageHighlightShadowFilter(float shadows, float highlights) {
		this.shadows = shadows;
		this.highlights = highlights;
	}

	public void setShadows(float shadows) {
		this.shadows = shadows;
	}

	public void setHighlights(float highlights) {
		this.highlights = highlights;
	}

	@Override
	protected void filterColor(float[] rgb) {
		// Luminance weights add up to 1, so a grey pixel's luminance equals its channels.
		float lum = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
		float dark = 1f - lum;
		// At most half the range: black rises by shadows / 2, white falls by (1 - highlights) / 2
		float shift = 0.5f * shadows * dark * dark - 0.5f * (1f - highlights) * lum * lum;
		// The same shift on all three channels keeps the hue. With shadows 1 and highlights 1,
		// mid-grey rises by 0.125.
		rgb[0] += shift;
		rgb[1] += shift;
		rgb[2] += shift;
	}
}
