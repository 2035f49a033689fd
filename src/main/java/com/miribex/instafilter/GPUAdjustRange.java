package com.miribex.instafilter;

/**
 * Maps a 0..100 slider progress to a filter value. Brightness, contrast, saturation, exposure,
 * temperature, tint, sharpen, gamma, R, G and B are neutral at 50; hue, shadow, highlight and
 * vignette at 0.
 */
public class GPUAdjustRange {

	/** -0.5..0.5 added to each channel. */
	public static float getBrightnessRange(int progress) {
		// For example, progress 75 gives 0.25. Progress outside 0..100 is not clamped in any of
		// these methods.
		return (progress - 50) / 100f;
	}

	/** 0.5..1.5 times the distance from mid-grey. */
	public static float getContrastRange(int progress) {
		return 0.5f + progress / 100f;
	}

	/** 0 (grey)..2. */
	public static float getSaturationRange(int progress) {
		return progress / 50f;
	}

	/** -1..1 stops. */
	public static float getExposureRange(int progress) {
		return (progress - 50) / 50f;
	}

	/** 2000..8000 K, 5000 at 50. */
	public static float getTemperatureRange(int progress) {
		// Each step is 60 K, so progress 0 gives 2000 and progress 100 gives 8000.
		return 5000f + (progress - 50) * 60f;
	}

	/** -100 (green)..100 (magenta). */
	public static float getTintRange(int progress) {
		return (progress - 50) * 2f;
	}

	/** -1 (blurred)..1. */
	public static float getSharpenRange(int progress) {
		return (progress - 50) / 50f;
	}

	/** 0.5..1.5. */
	public static float getGammaRange(int progress) {
		return 0.5f + progress / 100f;
	}

	/** 0..360 degrees. */
	public static float getHueRange(int progress) {
		// Progress 50 gives 180 degrees, which is the opposite hue.
		return progress * 3.6f;
	}

	/** 0..1 lift of the dark tones. */
	public static float getShadowRange(int progress) {
		return progress / 100f;
	}

	/** 1 (neutral) down to 0. */
	public static float getHighlightRange(int progress) {
		// Progress 30 gives 0.7.
		return 1f - progress / 100f;
	}

	/** 0..2 times red. */
	public static float getRRange(int progress) {
		return progress / 50f;
	}

	/** 0..2 times green. */
	public static float getGRange(int progress) {
		return progress / 50f;
	}

	/** 0..2 times blue. */
	public static float getBRange(int progress) {
		return progress / 50f;
	}

	/** Vignette start radius: 1 (no vignette) down to 0.25. */
	public static float getVigneeteRange(int progress) {
		// Progress 40 gives 0.7, and progress 100 gives 0.25.
		return 1f - progress / 100f * 0.75f;
	}
}
