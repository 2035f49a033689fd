package com.miribex.lib.filter.gpu.father;

import android.graphics.Bitmap;

/**
 * Base filter. No OpenGL runs here: every filter computes its effect in Java on the straight
 * (not premultiplied) ARGB pixels of Bitmap.getPixels. The base filter passes the pixels through.
 */
public class GPUImageFilter {

	/** Share of the filtered pixels in the result, 0 (source) to 1 (fully filtered). */
	private float mix = 1.0f;

	public void setMix(float mix) {
		// Values outside 0..1 extrapolate; mixChannel clamps each channel to 0..255.
		this.mix = mix;
	}

	/**
	 * The one public way to run a filter, used by GPUImageView and GPUFilter: returns a new
	 * mutable ARGB_8888 bitmap of src's size holding the filtered pixels blended over src by the
	 * mix. src itself is left unchanged.
	 */
	public Bitmap filterBitmap(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] result = filterPixels(pixels, width, height);
		// A new bitmap on every call; the caller decides when to recycle it.
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		out.setPixels(result, 0, width, 0, 0, width, height);
		return out;
	}

	/**
	 * Returns new pixels: this filter applied to a copy of src, then blended over src by the mix.
	 * A group runs its filters through this, so each one keeps its own mix.
	 */
	int[] filterPixels(int[] src, int width, int height) {
		// The clone keeps src unchanged for the mix below.
		int[] pixels = src.clone();
		onFilter(pixels, width, height);
		float m = mix;
		// At mix 1 the blend would return the filtered pixels, so it is skipped.
		if (m != 1.0f) {
			for (int i = 0; i < pixels.length; i++) {
				int s = src[i];
				int f = pixels[i];
				// Alpha is mixed as well. Source 100, filtered 200 at mix 0.25 gives 125.
				pixels[i] = (mixChannel(s >>> 24, f >>> 24, m) << 24)
						| (mixChannel((s >> 16) & 0xff, (f >> 16) & 0xff, m) << 16)
						| (mixChannel((s >> 8) & 0xff, (f >> 8) & 0xff, m) << 8)
						| mixChannel(s & 0xff, f & 0xff, m);
			}
		}
		return pixels;
	}

	/**
	 * Filters the pixels in place. By default each pixel's colour goes through filterColor with
	 * its alpha kept; filters that need neighbours or positions override this instead.
	 */
	protected void onFilter(int[] pixels, int width, int height) {
		float[] rgb = new float[3];
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			// Straight colour channels scaled to 0..1; alpha goes back unchanged.
			rgb[0] = ((c >> 16) & 0xff) / 255f;
			rgb[1] = ((c >> 8) & 0xff) / 255f;
			rgb[2] = (c & 0xff) / 255f;
			filterColor(rgb);
			pixels[i] = (c & 0xff000000) | (toByte(rgb[0]) << 16) | (toByte(rgb[1]) << 8) | toByte(rgb[2]);
		}
	}

	/**
	 * Changes one colour, r, g and b from 0 to 1 (results are clamped afterwards). The base
	 * filter leaves it as it is.
	 */
	protected void filterColor(float[] rgb) {
	}

	/**
	 * Matrix that turns a colour's hue by the given degrees (red towards green for positive
	 * angles) about the grey axis, rows for r, g and b; the identity at 0.
	 */
	protected static float[] hueRotation(float degrees) {
		double angle = Math.toRadians(degrees);
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		// Each row adds up to 1, so greys stay grey. At 120 degrees the matrix sends red to green,
		// green to blue and blue to red.
		float diag = cos + (1f - cos) / 3f;
		float plus = (1f - cos) / 3f + sin / (float) Math.sqrt(3.0);
		float minus = (1f - cos) / 3f - sin / (float) Math.sqrt(3.0);
		return new float[]{diag, minus, plus, plus, diag, minus, minus, plus, diag};
	}

	/** 0..1 to 0..255, clamped and rounded. */
	static int toByte(float v) {
		// NaN passes both tests and Math.round turns it into 0.
		if (v <= 0f) {
			return 0;
		}
		if (v >= 1f) {
			return 255;
		}
		// 0.5 maps to 128, since 127.5 rounds up.
		return Math.round(v * 255f);
	}

	private static int mixChannel(int s, int f, float m) {
		int v = Math.round(s + (f - s) * m);
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}
}
