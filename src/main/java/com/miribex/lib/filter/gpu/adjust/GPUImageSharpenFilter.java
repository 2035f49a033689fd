package com.miribex.lib.filter.gpu.adjust;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Adds sharpness times the difference between each pixel and the mean of its 3x3 neighbourhood
 * (edges repeat the border pixels); 0 leaves the image as it is, -1 gives the blurred image.
 * Alpha is kept.
 */
public class GPUImageSharpenFilter extends GPUImageFilter {

	private float sharpness;

	public GPUImageSharpenFilter(float sharpness) {
		this.sharpness = sharpness;
	}

	public void setSharpness(float sharpness) {
		this.sharpness = sharpness;
	}

	@Override
	protected void onFilter(int[] pixels, int width, int height) {
		float s = sharpness;
		// Neighbours are read from an unchanged copy because pixels is overwritten during the
		// loop.
		int[] src = pixels.clone();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int r = 0;
				int g = 0;
				int b = 0;
				for (int dy = -1; dy <= 1; dy++) {
					// Rows and columns outside the image are clamped, so border pixels repeat.
					int row = Math.min(height - 1, Math.max(0, y + dy)) * width;
					for (int dx = -1; dx <= 1; dx++) {
						int c = src[row + Math.min(width - 1, Math.max(0, x + dx))];
						r += (c >> 16) & 0xff;
						g += (c >> 8) & 0xff;
						b += c & 0xff;
					}
				}
				// Alpha is taken from the source pixel unchanged.
				int c = src[y * width + x];
				pixels[y * width + x] = (c & 0xff000000)
						| (sharpen((c >> 16) & 0xff, r / 9f, s) << 16)
						| (sharpen((c >> 8) & 0xff, g / 9f, s) << 8)
						| sharpen(c & 0xff, b / 9f, s);
			}
		}
	}

	private static int sharpen(int value, float blurred, float s) {
		// Value 200 with a blurred 150 gives 250 at s = 1 and exactly the blurred 150 at s = -1.
		int v = Math.round(value + s * (value - blurred));
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}
}
