package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.resource.manager.GradientManager;
import com.miribex.PhotoFeeling.resource.res.GradientRes;
import com.miribex.PhotoFeeling.view.GradientBitmapCreator;
import com.miribex.PhotoFeeling.view.GradientFilterView;
import com.miribex.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.miribex.PhotoFeeling.Editor.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GradientTest {

	/** Bottom item 19 opens the tool on preset 0; accept soft-light blends its gradient over the photo. */
	@Test
	public void acceptBlendsTheDefaultGradientOverThePhoto() throws Exception {
		MainActivity main = open(writePhoto(300, 200, Color.GRAY, Color.GRAY));
		Bitmap before = shown(main);
		// The expected image: preset 0's gradient for the photo's ratio, soft-light blended at its alpha.
		GradientRes preset = (GradientRes) new GradientManager(RuntimeEnvironment.getApplication()).getRes(0);
		GPUImageSoftLightBlendFilter blend = new GPUImageSoftLightBlendFilter();
		// The float cast matters: 300 / 200 in int arithmetic is 1, while the photo's ratio is
		// 1.5.
		blend.setBitmap(new GradientBitmapCreator().createGradientColorBitmap(preset, preset.getRotate(),
				preset.getMove(), preset.getScale(), (float) before.getWidth() / before.getHeight(), preset.isLoopFlag()));
		blend.setMix(preset.getAlpha());
		Bitmap expected = blend.filterBitmap(before);

		bottom(main, ClickedIdConfig.BOTTOM_COLORFILTER);
		tap(main.findViewById(R.id.overlayAccept));
		Bitmap result = awaitResult(main, before);

		// Accepting must keep the photo's size, or the pixel-by-pixel comparison below would
		// compare different points.
		assertEquals(before.getWidth(), result.getWidth());
		assertEquals(before.getHeight(), result.getHeight());
		int w = result.getWidth();
		int h = result.getHeight();
		// Steps of h / 10 and w / 10 (20 and 30 here) sample a 10 by 10 grid. A photo under 10
		// pixels on a side would make a step 0, and the loop would never end.
		for (int y = 0; y < h; y += h / 10) {
			for (int x = 0; x < w; x += w / 10) {
				assertTrue(x + "," + y, near(result.getPixel(x, y), expected.getPixel(x, y), 1));
			}
		}
		// Known pixels: grey 136 under 60% soft light of the first colour (orange FF9800) at the top
		// and of the second (pink E91E63) at the bottom.
		assertTrue(near(result.getPixel(w / 2, 0), Color.rgb(166, 142, 98), 3));
		// The bottom row is h - 1, since h itself is outside the bitmap.
		assertTrue(near(result.getPixel(w / 2, h - 1), Color.rgb(161, 107, 127), 3));
	}

	/** A straight drag up, under 5 dp sideways, raises the gradient's strength. */
	@Test
	public void straightDragUpRaisesTheStrength() throws Exception {
		MainActivity main = open(writePhoto(300, 200, Color.GRAY, Color.GRAY));
		bottom(main, ClickedIdConfig.BOTTOM_COLORFILTER);
		View root = main.findViewById(R.id.rootLayout);
		GradientFilterView view = (GradientFilterView) root.findViewById(R.id.img_src);
		float before = view.getAlphaOffset();
		// The finger drifts 1 pixel sideways over a 60 pixel rise, inside the 5 dp limit at any
		// density of 1 or more.
		touch(root, view, MotionEvent.ACTION_DOWN, 100, 100);
		touch(root, view, MotionEvent.ACTION_MOVE, 101, 70);
		touch(root, view, MotionEvent.ACTION_MOVE, 101, 40);
		touch(root, view, MotionEvent.ACTION_UP, 101, 40);
		assertTrue(before + " " + view.getAlphaOffset(), view.getAlphaOffset() > before + 0.05f);
	}

	/** With a recycled photo in the slot the tool closes as cancelled and the editor keeps its photo. */
	@Test
	public void noPhotoClosesTheTool() throws Exception {
		MainActivity main = open(writePhoto(40, 20, Color.RED, Color.BLUE));
		Bitmap before = shown(main);
		openWithoutPhoto(main, new GradientFilterFragment());
		assertEquals(main.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
		assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout));
		// assertSame, not equals: cancelling must leave the very same Bitmap in place, not a copy.
		assertSame(before, shown(main));
	}

	/** GradientColorsView reads -1 and 0 as an unset colour, so the palette must hold neither. */
	@Test
	public void paletteHoldsOnlySettableColours() {
		// Without this the loop below would pass on an empty palette.
		assertTrue(GradientManager.GradientColos.length > 0);
		for (int c : GradientManager.GradientColos) {
			// -1 is opaque white (0xFFFFFFFF) and 0 is transparent black, so the palette may offer
			// neither.
			assertNotEquals(-1, c);
			assertNotEquals(0, c);
		}
	}
}
