package com.miribex.lib.filter.gpu.vignette;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Darkens towards black from the start radius out to the end radius (start + 0.5), with a smooth
 * step between. Radii are fractions of the half diagonal measured from the centre, so a start of
 * 1 or more leaves the image as it is.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {

	private static final float WIDTH = 0.5f;

	private float vignetteStart = 0.75f;

	public void setVignetteStart(float vignetteStart) {
		this.vignetteStart = vignetteStart;
	}

	@Override
	protected void onFilter(int[] pixels, int width, int height) {
		float start = vignetteStart;
		float cx = width / 2f;
		float cy = height / 2f;
		// Distances are divided by the half diagonal, so the corners lie near d = 1.
		float halfDiagonal = (float) Math.sqrt(cx * cx + cy * cy);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Measured from pixel centres, so the pattern is symmetric.
				float dx = x + 0.5f - cx;
				float dy = y + 0.5f - cy;
				float d = (float) Math.sqrt(dx * dx + dy * dy) / halfDiagonal;
				// Pixels inside the start radius are left untouched.
				if (d <= start) {
					continue;
				}
				float t = Math.min(1f, (d - start) / WIDTH);
				// Smooth step: keep is 1 at t = 0, 0.5 at t = 0.5 and 0 at t = 1. At the default
				// start 0.75 the corners keep about half their brightness.
				float keep = 1f - t * t * (3f - 2f * t);
				int i = y * width + x;
				int c = pixels[i];
				// keep stays within 0..1, so the channels need no clamping; alpha is kept.
				pixels[i] = (c & 0xff000000)
						| (Math.round(((c >> 16) & 0xff) * keep) << 16)
						| (Math.round(((c >> 8) & 0xff) * keep) << 8)
						| Math.round((c & 0xff) * keep);
			}
		}
	}
}
