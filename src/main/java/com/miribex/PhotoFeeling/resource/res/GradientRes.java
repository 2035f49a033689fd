/*
 * Builds a preview icon by blending a generated gradient over a source bitmap with a soft-light
 * blend filter. The colour, rotation, move, scale and loop fields go to GradientBitmapCreator to
 * draw the gradient, and alpha sets the blend mix. The filtered result is cached in filtered until
 * dispose recycles it. setSRC must be called before getAsyncIconBitmap, because the build locks on
 * src.
 */
package com.miribex.PhotoFeeling.resource.res;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.miribex.PhotoFeeling.view.GradientBitmapCreator;
import com.miribex.instafilter.GPUFilter;
import com.miribex.instafilter.resource.GPUFilterRes;
import com.miribex.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import com.miribex.lib.filter.listener.OnPostFilteredListener;
import com.miribex.lib.resource.WBAsyncPostIconListener;

public class GradientRes extends GPUFilterRes {

	/**
	 * All three colours default to Color.WHITE, whose int value is -1. An unchanged color3
	 * therefore makes GradientBitmapCreator draw a two-colour gradient.
	 */
	private int color1 = Color.WHITE;
	private int color2 = Color.WHITE;
	private int color3 = Color.WHITE;
	private float alpha;
	private int rotate;
	/**
	 * Centre and width of the colour transition, as fractions of the gradient length. The default
	 * 0.5 and 0.5 gives stops at 0.25 and 0.75.
	 */
	private float move = 0.5f;
	private float scale = 0.5f;

	/**
	 * True draws a radial gradient shaped to the image aspect ratio; false draws a rotated linear
	 * gradient.
	 */
	private boolean loopFlag;

	private int iniData;
	private Bitmap src = null;

	private Bitmap filtered = null;

	/**
	 * Returns the cached icon straight away if one exists. Otherwise it draws a gradient, filters
	 * src asynchronously and posts the result from the filter callback.
	 */
	@Override
	public void getAsyncIconBitmap(final WBAsyncPostIconListener listener) {
		if (this.filtered != null && !this.filtered.isRecycled()) {
			listener.postIcon(this.filtered);
			return;
		}
		try {
			// Builds for the same source bitmap run one at a time because they lock on it.
			synchronized (this.src) {
				GPUImageSoftLightBlendFilter filter = new GPUImageSoftLightBlendFilter();
				final GradientBitmapCreator creator = new GradientBitmapCreator();
				// Falls back to a square ratio when there is no usable source; a 400x200 source
				// gives 2.
				float imgWHScale = 1;
				if (this.src != null && !this.src.isRecycled()) {
					imgWHScale = (float) this.src.getWidth() / this.src.getHeight();
				}

				final Bitmap colorBitmap = creator
						.createGradientColorBitmap(this,
								this.getRotate()
								, this.getMove()
								, this.getScale()
								, imgWHScale
								, isLoopFlag()
						);
				filter.setBitmap(colorBitmap);
				filter.setMix(this.alpha);
				GPUFilter.asyncFilterForFilter(this.src, filter, new OnPostFilteredListener() {

					@Override
					public void postFiltered(Bitmap item) {
						filtered = item;
						listener.postIcon(filtered);
						// The gradient is needed only for this one filtering pass, so it is
						// recycled once the result arrives.
						if (colorBitmap != null && !colorBitmap.isRecycled()) {
							colorBitmap.recycle();
						}
					}
				});
			}

		} catch (Throwable e) {
		}
	}

	/**
	 * The recycled bitmap stays in filtered, so the isRecycled check makes the next
	 * getAsyncIconBitmap call rebuild the icon.
	 */
	public void dispose() {
		if (this.filtered != null) {
			if (!this.filtered.isRecycled()) {
				this.filtered.recycle();

			}
		}
	}

	/**
	 * Does not clear the cached icon, so a new source takes effect only after dispose.
	 */
	@Override
	public void setSRC(Bitmap bmp) {
		this.src = bmp;

	}


	public int getColor1() {

		return color1;
	}

	public void setColor1(int color1) {

		this.color1 = color1;
	}

	public int getColor2() {

		return color2;
	}

	public void setColor2(int color2) {

		this.color2 = color2;
	}

	public int getColor3() {

		return color3;
	}

	public void setColor3(int color3) {

		this.color3 = color3;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public int getRotate() {
		return rotate;
	}

	public void setRotate(int rotate) {
		this.rotate = rotate;
	}

	public float getMove() {
		return move;
	}

	public void setMove(float move) {
		this.move = move;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}


	public boolean isLoopFlag() {
		return loopFlag;
	}

	public void setLoopFlag(boolean loopFlag) {
		this.loopFlag = loopFlag;
	}
}
