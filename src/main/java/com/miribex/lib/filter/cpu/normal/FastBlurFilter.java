package com.miribex.lib.filter.cpu.normal;

import android.graphics.Bitmap;

/**
 * Stack blur on the CPU: each pixel becomes the triangle-weighted mean of its neighbours within
 * radius, first along rows, then along columns. Pixels past the edges repeat the edge pixel.
 */
public class FastBlurFilter {

	/**
	 * Blurs with the given radius. With canReuse the pixels of a mutable input are overwritten
	 * and the input is returned; otherwise a blurred copy is returned. A radius below 1 leaves
	 * the pixels as they are.
	 */
	public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuse) {
		Bitmap bitmap;
		if (canReuse && sentBitmap.isMutable()) {
			bitmap = sentBitmap;
		} else {
			// The copy is mutable ARGB_8888, which setPixels below needs, and leaves the caller's
			// bitmap untouched.
			bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		// Even with no blur, the copy is returned when the input could not be reused.
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		// Rows are blurred from pix into tmp, then columns from tmp back into pix, so pix ends
		// with both passes.
		int[] tmp = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			// A row starts at y * w and its pixels are 1 apart.
			blurLine(pix, tmp, y * w, 1, w, radius);
		}
		for (int x = 0; x < w; x++) {
			// A column starts at x and its pixels are w apart.
			blurLine(tmp, pix, x, w, h, radius);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Blurs one row or column of len pixels (in[start], in[start + step], ...) into out.
	 * Weights run 1, 2, .. r+1, .. 2, 1 and add up to (r+1)^2, so a flat line stays flat.
	 * The weighted sum moves on by adding sumIn (the r+1 pixels after x) and taking off sumOut
	 * (the r+1 pixels up to x), which are then shifted by one pixel.
	 */
	private static void blurLine(int[] in, int[] out, int start, int step, int len, int r) {
		int div = (r + 1) * (r + 1);
		// Adding half before dividing rounds to nearest: for r = 1 the weights are 1, 2, 1, div is
		// 4, and a sum of 6 gives 2.
		int half = div / 2;
		int[] sum = new int[4];
		int[] sumIn = new int[4];
		int[] sumOut = new int[4];
		for (int i = -r; i <= r; i++) {
			// clamp repeats the first or last pixel for positions outside the line.
			int p = in[start + clamp(i, len) * step];
			add(sum, p, r + 1 - Math.abs(i));
			// sumOut takes positions -r to 0, r + 1 pixels with weight 1.
			if (i <= 0) {
				add(sumOut, p, 1);
			}
		}
		for (int i = 1; i <= r + 1; i++) {
			add(sumIn, in[start + clamp(i, len) * step], 1);
		}
		for (int x = 0; x < len; x++) {
			// Each channel sum divided by div stays within 0..255, so the shifts give a valid ARGB
			// value.
			out[start + x * step] = ((sum[0] + half) / div) << 24 | ((sum[1] + half) / div) << 16
					| ((sum[2] + half) / div) << 8 | ((sum[3] + half) / div);
			for (int c = 0; c < 4; c++) {
				sum[c] += sumIn[c] - sumOut[c];
			}
			// Moving from x to x + 1: pixel x + 1 leaves sumIn and joins sumOut, pixel x + r + 2
			// enters sumIn, pixel x - r leaves sumOut.
			int next = in[start + clamp(x + 1, len) * step];
			add(sumIn, next, -1);
			add(sumIn, in[start + clamp(x + r + 2, len) * step], 1);
			add(sumOut, next, 1);
			add(sumOut, in[start + clamp(x - r, len) * step], -1);
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : (i >= len ? len - 1 : i);
	}

	/**
	 * Adds k times each channel (a, r, g, b) of the pixel p to s.
	 */
	private static void add(int[] s, int p, int k) {
		// The unsigned shift keeps the alpha byte from being sign-extended.
		s[0] += ((p >>> 24) & 0xff) * k;
		s[1] += ((p >> 16) & 0xff) * k;
		s[2] += ((p >> 8) & 0xff) * k;
		s[3] += (p & 0xff) * k;
	}
}
