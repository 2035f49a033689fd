package com.miribex.lib.filter.gpu.blend;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Lightens the image by the light-leak layer (the second input): a screen blend,
 * 1 - (1 - base) (1 - light), so a black layer leaves the image unchanged. The light is the
 * layer's colour with its hue turned by setHue, times its alpha. setLightLeakScale enlarges the
 * layer about the image's centre: 0 (LightLeakView's starting value) stretches it over the image,
 * 0.5 (the most a pinch gives) shows it 1.5 times as large.
 */
public class GPUImageLightLeakBlendFilter extends GPUImageTwoInputFilter {

	private float lightLeakScale;

	/** Hue rotation matrix of the layer, rows for r, g and b (identity at 0 degrees). */
	private float[] hueMatrix = hueRotation(0f);

	/**
	 * Turns the layer's hue by the given degrees (red towards green for positive angles) about
	 * the grey axis.
	 */
	public void setHue(float hue) {
		hueMatrix = hueRotation(hue);
	}

	public void setLightLeakScale(float lightLeakScale) {
		this.lightLeakScale = lightLeakScale;
	}

	/**
	 * The layer stretched to the image, then enlarged by (1 + scale) about the centre, so it
	 * always covers the whole image.
	 */
	@Override
	protected Bitmap fitLayer(Bitmap layer, int width, int height) {
		float zoom = 1f + lightLeakScale;
		// With no enlargement the plain stretch of the base class is used.
		if (zoom == 1f) {
			return super.fitLayer(layer, width, height);
		}
		Matrix matrix = new Matrix();
		// Width 1000 at zoom 1.5: the layer is drawn 1500 wide and shifted by -250, so its centre
		// stays at 500.
		matrix.setScale(width * zoom / layer.getWidth(), height * zoom / layer.getHeight());
		matrix.postTranslate(width * (1f - zoom) / 2f, height * (1f - zoom) / 2f);
		// Always a new bitmap here, so onFilter recycles it after reading the pixels.
		Bitmap fitted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(fitted).drawBitmap(layer, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
		return fitted;
	}

	@Override
	protected void blend(float[] base, float[] layer) {
		float[] m = hueMatrix;
		// The colour is weighted by the layer's alpha, so transparent parts add no light.
		float alpha = layer[3];
		float r = layer[0];
		float g = layer[1];
		float b = layer[2];
		// Each row uses the unrotated r, g and b read above.
		screen(base, 0, (m[0] * r + m[1] * g + m[2] * b) * alpha);
		screen(base, 1, (m[3] * r + m[4] * g + m[5] * b) * alpha);
		screen(base, 2, (m[6] * r + m[7] * g + m[8] * b) * alpha);
	}

	private static void screen(float[] base, int i, float light) {
		// Hue rotation can leave 0..1; clamping keeps the screen blend from ever darkening the
		// base.
		light = Math.min(1f, Math.max(0f, light));
		// Base 0.5 under light 0.5 gives 0.75.
		base[i] = 1f - (1f - base[i]) * (1f - light);
	}
}
