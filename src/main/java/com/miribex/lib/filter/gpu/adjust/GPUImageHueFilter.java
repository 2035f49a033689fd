package com.miribex.lib.filter.gpu.adjust;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Rotates the hue by the given degrees (red towards green for positive angles), turning each
 * colour about the grey axis; 0 leaves the image as it is.
 */
public class GPUImageHueFilter extends GPUImageFilter {

	/** Rotation matrix of the current hue, rows for r, g and b. */
	private float[] matrix = new float[9];

	public GPUImageHueFilter(float hue) {
		setHue(hue);
	}

	public void setHue(float hue) {
		// A new array replaces the old rather than being written into, so a run that already read
		// the matrix keeps a consistent one.
		matrix = hueRotation(hue);
	}

	@Override
	protected void filterColor(float[] rgb) {
		float[] m = matrix;
		// The originals are saved first because each output row reads all three unchanged values.
		float r = rgb[0];
		float g = rgb[1];
		float b = rgb[2];
		rgb[0] = m[0] * r + m[1] * g + m[2] * b;
		rgb[1] = m[3] * r + m[4] * g + m[5] * b;
		rgb[2] = m[6] * r + m[7] * g + m[8] * b;
	}
}
