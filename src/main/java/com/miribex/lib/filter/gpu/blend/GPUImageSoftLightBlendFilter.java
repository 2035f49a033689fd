package com.miribex.lib.filter.gpu.blend;

import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Soft light of the image (base) with the second input (blend), the usual formula:
 * blend <= 0.5 gives base - (1 - 2 blend) base (1 - base), otherwise
 * base + (2 blend - 1) (D(base) - base), with D(b) = ((16 b - 12) b + 4) b for b <= 0.25 and
 * sqrt(b) above. The second input's alpha sets how much of that replaces the image.
 */
public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {

	@Override
	protected void blend(float[] base, float[] layer) {
		float alpha = layer[3];
		for (int i = 0; i < 3; i++) {
			float b = base[i];
			float s = layer[i];
			float soft;
			if (s <= 0.5f) {
				// A blend value of 0.5 leaves the base unchanged; blend 0 on base 0.5 gives 0.25.
				soft = b - (1f - 2f * s) * b * (1f - b);
			} else {
				float d = b <= 0.25f ? ((16f * b - 12f) * b + 4f) * b : (float) Math.sqrt(b);
				soft = b + (2f * s - 1f) * (d - b);
			}
			// Layer alpha 0 keeps the base, 1 takes the full soft-light result.
			base[i] = b + (soft - b) * alpha;
		}
	}
}
