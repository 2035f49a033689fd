package com.miribex.lib.filter.gpu.father;

import android.graphics.Bitmap;

/**
 * Base of the blend filters: the second input is a bitmap, scaled to the image's size when the
 * filter runs. Without a second input (none set, or recycled) the image passes through.
 */
public abstract class GPUImageTwoInputFilter extends GPUImageFilter {

	private Bitmap bitmap;

	/**
	 * Keeps a reference only; the caller keeps the bitmap alive while the filter is in use.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	protected void onFilter(int[] pixels, int width, int height) {
		// Read once so one null and recycled check covers the whole run.
		Bitmap layer = bitmap;
		if (layer == null || layer.isRecycled()) {
			return;
		}
		int[] layerPixels = new int[width * height];
		Bitmap fitted = fitLayer(layer, width, height);
		fitted.getPixels(layerPixels, 0, width, 0, 0, width, height);
		// Only bitmaps created by fitLayer are recycled, never the bitmap passed to setBitmap.
		if (fitted != layer) {
			fitted.recycle();
		}
		float[] base = new float[3];
		float[] over = new float[4];
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			int l = layerPixels[i];
			base[0] = ((c >> 16) & 0xff) / 255f;
			base[1] = ((c >> 8) & 0xff) / 255f;
			base[2] = (c & 0xff) / 255f;
			over[0] = ((l >> 16) & 0xff) / 255f;
			over[1] = ((l >> 8) & 0xff) / 255f;
			over[2] = (l & 0xff) / 255f;
			// The unsigned shift keeps an alpha of 255 from turning negative.
			over[3] = (l >>> 24) / 255f;
			blend(base, over);
			// The image's own alpha is kept; only the layer's alpha enters the blend.
			pixels[i] = (c & 0xff000000) | (toByte(base[0]) << 16) | (toByte(base[1]) << 8) | toByte(base[2]);
		}
	}

	/**
	 * The second input at the image's size, stretched to it; a new bitmap unless layer already
	 * has that size (the caller recycles it). Subclasses may place the layer otherwise.
	 */
	protected Bitmap fitLayer(Bitmap layer, int width, int height) {
		if (layer.getWidth() == width && layer.getHeight() == height) {
			return layer;
		}
		// Stretched without keeping the aspect ratio, with bilinear filtering.
		return Bitmap.createScaledBitmap(layer, width, height, true);
	}

	/**
	 * Blends one pixel: base holds the image's r, g, b (0 to 1) and receives the result, whose
	 * alpha stays the image's; layer holds the second input's r, g, b and alpha.
	 */
	protected abstract void blend(float[] base, float[] layer);
}
