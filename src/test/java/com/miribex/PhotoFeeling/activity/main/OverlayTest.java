package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.miribex.PhotoFeeling.Editor;
import com.miribex.PhotoFeeling.R;
import com.miribex.instafilter.GPUFilter;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.filter.gpu.blend.GPUImageLightLeakBlendFilter;
import com.miribex.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;
import com.miribex.lib.resource.widget.WBHorizontalListView;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

	private static final int GREY = Color.rgb(128, 128, 128);

	/** Overlay bar, Blur, its first layer (a white disc on neutral grey, 40 % by default), accept. */
	@Test
	public void blurLayerIsBlendedIntoTheEditorsImage() throws Exception {
		MainActivity main = Editor.open(Editor.writePhoto(200, 120, GREY, GREY));
		Bitmap before = Editor.shown(main);
		Editor.bottom(main, ClickedIdConfig.BOTTOM_OVERLAY);
		Editor.tap(main.findViewById(R.id.fr_1));
		((WBHorizontalListView) main.findViewById(R.id.hrzListView)).performItemClick(null, 0, 0);
		Editor.tap(main.findViewById(R.id.overlayAccept));
		ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS); // the accept runs 50 ms later
		Bitmap after = Editor.awaitResult(main, before);

		// Soft light of 128 with white is sqrt(128 / 255) = 181, at 40 %: 149; grey leaves it.
		int w = after.getWidth();
		int h = after.getHeight();
		assertTrue(Editor.near(after.getPixel(w / 2, h / 2), Color.rgb(149, 149, 149), 4));
		assertTrue(Editor.near(after.getPixel(w / 10, h / 10), GREY, 4));
	}

	@Test
	public void blendsFollowTheirRules() {
		// Soft light: a dark layer darkens b by b (1 - b); a light one lifts b to D(b) = sqrt(b) above
		// 0.25 and ((16 b - 12) b + 4) b below; the layer's alpha sets how much of it shows.
		int[] base = {Color.rgb(128, 64, 51), Color.rgb(163, 163, 163), Color.rgb(128, 128, 128)};
		// The third layer is black at alpha 0. If alpha were ignored, 128 would darken to 64, so
		// the exact match checks that alpha is honoured.
		int[] layer = {Color.rgb(0, 255, 255), Color.rgb(255, 255, 255), Color.argb(0, 0, 0, 0)};
		int[] soft = run(new GPUImageSoftLightBlendFilter(), base, layer);
		// 51 is 0.2, under 0.25, so D = ((3.2 - 12) 0.2 + 4) 0.2 = 0.448, or 114. 64 is just over
		// 0.25, so sqrt(0.251) gives 128.
		assertEquals(Color.rgb(64, 128, 114), soft[0]);
		assertEquals(Color.rgb(204, 204, 204), soft[1]);
		assertEquals(base[2], soft[2]);

		// Light leak: a screen by the layer's colour times its alpha; black leaves the image.
		layer = new int[]{Color.argb(128, 255, 255, 255), Color.rgb(0, 0, 0), Color.rgb(128, 255, 0)};
		int[] leak = run(new GPUImageLightLeakBlendFilter(), base, layer);
		// Half alpha makes white a light of 0.5, so 128 becomes 1 - 0.5 * 0.5 = 0.75, or 192.
		assertEquals(Color.rgb(192, 160, 153), leak[0]);
		assertEquals(base[1], leak[1]);
		assertEquals(Color.rgb(192, 255, 128), leak[2]);
	}

	@Test
	public void missingLayerPassesTheImageThrough() {
		GPUImageFilter filter = GPUFilter.createFilterForBlendType(RuntimeEnvironment.getApplication(),
				GPUFilterType.BLEND_SOFT_LIGHT, null);
		Bitmap src = Bitmap.createBitmap(new int[]{Color.rgb(10, 200, 90)}, 1, 1, Bitmap.Config.ARGB_8888);
		assertEquals(Color.rgb(10, 200, 90), filter.filterBitmap(src).getPixel(0, 0));
	}

	/** The filter over a row of base pixels with a row of layer pixels of the same size. */
	private static int[] run(GPUImageTwoInputFilter filter, int[] base, int[] layer) {
		int n = base.length;
		filter.setBitmap(Bitmap.createBitmap(layer, n, 1, Bitmap.Config.ARGB_8888));
		Bitmap out = filter.filterBitmap(Bitmap.createBitmap(base, n, 1, Bitmap.Config.ARGB_8888));
		int[] pixels = new int[n];
		out.getPixels(pixels, 0, n, 0, 0, n, 1);
		return pixels;
	}
}
