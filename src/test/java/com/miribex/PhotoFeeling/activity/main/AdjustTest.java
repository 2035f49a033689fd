/*
 * Checks the adjust tool and the GPU adjust filters behind it by comparing pixel colours with
 * values worked out by hand. The first test drives the whole screen: it opens a photo, picks the
 * first adjust item, moves the slider, accepts, and compares every result pixel with the original.
 * The other tests call filterBitmap directly on tiny bitmaps made by the helpers at the bottom, so
 * each expected colour can be traced from a single input pixel. Slider positions are turned into
 * filter values through GPUAdjustRange.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.miribex.PhotoFeeling.Editor;
import com.miribex.PhotoFeeling.R;
import com.miribex.instafilter.GPUAdjustRange;
import com.miribex.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageContrastFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageExposureFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageGammaFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageHighlightShadowFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageHueFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageRGBFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageSharpenFilter;
import com.miribex.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.vignette.GPUImageVignetteFilter;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {

	/** A mid colour: r 128, g 96, b 64. */
	private static final int MID = 0xFF806040;

	@Test
	public void brightnessUpAcceptedBrightensTheImage() throws Exception {
		MainActivity main = Editor.open(Editor.writePhoto(40, 30, 0xFF604020, 0xFF2040A0));
		Bitmap src = Editor.shown(main);
		Bitmap before = src.copy(Bitmap.Config.ARGB_8888, false); // the tool recycles src
		Editor.bottom(main, ClickedIdConfig.BOTTOM_ADJUST);
		ViewGroup items = (ViewGroup) main.findViewById(R.id.adjustModeBar).findViewById(R.id.bottomImageLayout);
		// The test expects the first child of the adjust bar's strip to be brightness. The
		// per-pixel check below passes only if it is.
		Editor.tap(items.getChildAt(0));
		((SeekBar) main.findViewById(R.id.seekBarAdjust)).setProgress(80);
		Editor.tap(main.findViewById(R.id.adjustAccept));
		ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS); // the accept runs 50 ms later
		Bitmap after = Editor.awaitResult(main, src);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the tool leaves the screen

		// Progress 80 adds 0.3 to each channel, clamped at white
		assertTrue(!after.isRecycled() && after.getWidth() == 40);
		for (int y = 0; y < before.getHeight(); y++) {
			for (int x = 0; x < before.getWidth(); x++) {
				int c = before.getPixel(x, y);
				// 0.3 of 255 is 76.5, so the expected value adds 77 and the check allows a
				// difference of 1. That way either rounding passes; for example, a red of 0x60 =
				// 96 becomes 173.
				int up = Color.rgb(Math.min(255, Color.red(c) + 77), Math.min(255, Color.green(c) + 77),
						Math.min(255, Color.blue(c) + 77));
				assertTrue(x + "," + y, Editor.near(after.getPixel(x, y), up, 1));
			}
		}
	}

	@Test
	public void eachFilterLeavesAPixelAtNeutralAndMovesItTheRightWay() {
		// Neutral at each slider's start: 50, or 0 for hue, shadow, highlight and vignette
		GPUImageFilter[] neutral = {
				new GPUImageBrightnessFilter(GPUAdjustRange.getBrightnessRange(50)),
				new GPUImageContrastFilter(GPUAdjustRange.getContrastRange(50)),
				new GPUImageSaturationFilter(GPUAdjustRange.getSaturationRange(50)),
				new GPUImageExposureFilter(GPUAdjustRange.getExposureRange(50)),
				new GPUImageGammaFilter(GPUAdjustRange.getGammaRange(50)),
				new GPUImageHueFilter(GPUAdjustRange.getHueRange(0)),
				new GPUImageHighlightShadowFilter(GPUAdjustRange.getShadowRange(0), GPUAdjustRange.getHighlightRange(0)),
				new GPUImageRGBFilter(GPUAdjustRange.getRRange(50), GPUAdjustRange.getGRange(50), GPUAdjustRange.getBRange(50)),
				new GPUImageWhiteBalanceFilter(5000f, GPUAdjustRange.getTintRange(50)),
				new GPUImageSharpenFilter(GPUAdjustRange.getSharpenRange(50)),
				vignette(GPUAdjustRange.getVigneeteRange(0))};
		Bitmap spot = spot();
		for (GPUImageFilter filter : neutral) {
			// Each neutral filter must give back the 3 x 3 spot unchanged, pixel for pixel. A
			// filter that shifts colour or spreads the light centre fails here.
			assertUnchanged(filter.getClass().getSimpleName(), spot, filter.filterBitmap(spot));
		}

		// Brightness 70 is 0.2 above neutral, about 51 of 255. So 128, 96, 64 become 179, 147,
		// 115, which is B3, 93, 73.
		assertEquals(0xFFB39373, one(new GPUImageBrightnessFilter(GPUAdjustRange.getBrightnessRange(70)), MID));
		// Contrast pushes away from mid-grey, saturation 0 gives the luminance, exposure +1 doubles
		assertEquals(0xFF805020, one(new GPUImageContrastFilter(GPUAdjustRange.getContrastRange(100)), MID));
		assertEquals(0xFF646464, one(new GPUImageSaturationFilter(GPUAdjustRange.getSaturationRange(0)), MID));
		// Doubling gives 256, 192, 128; red clamps at 255, which gives FF C0 80.
		assertEquals(0xFFFFC080, one(new GPUImageExposureFilter(GPUAdjustRange.getExposureRange(100)), MID));
		// Gamma above 1 darkens, a hue turn of 120 degrees moves red to green
		assertTrue(Color.red(one(new GPUImageGammaFilter(GPUAdjustRange.getGammaRange(100)), MID)) < 128);
		// A 120 degree turn rotates the channels: red's 128 lands in green, green's 96 in blue,
		// and blue's 64 in red, within 1.
		assertTrue(Editor.near(0xFF408060, one(new GPUImageHueFilter(120f), MID), 1));
		// Shadows lift black, highlights lower white
		assertTrue(Color.red(one(new GPUImageHighlightShadowFilter(GPUAdjustRange.getShadowRange(100), 1f), Color.BLACK)) > 100);
		assertTrue(Color.red(one(new GPUImageHighlightShadowFilter(0f, GPUAdjustRange.getHighlightRange(100)), Color.WHITE)) < 155);
		// Red at 100 doubles 128 to 256, which clamps to FF. Green and blue get a factor of 1 and
		// stay the same.
		assertEquals(0xFFFF6040, one(new GPUImageRGBFilter(GPUAdjustRange.getRRange(100), 1f, 1f), MID));
		// Tint towards magenta takes green; a warmer temperature adds red and takes blue
		assertEquals(0xFF804D40, one(new GPUImageWhiteBalanceFilter(5000f, GPUAdjustRange.getTintRange(100)), MID));
		// 8000 against the neutral 5000 used above, with no tint, so only temperature moves the
		// colour.
		int warm = one(new GPUImageWhiteBalanceFilter(8000f, 0f), MID);
		assertTrue(Color.red(warm) > 128 && Color.blue(warm) < 64);

		// Sharpen brightens the bright centre of a dark spot, the vignette darkens the corners only
		Bitmap sharp = new GPUImageSharpenFilter(GPUAdjustRange.getSharpenRange(100)).filterBitmap(spot);
		// The 0xC0 centre among 0x40 neighbours is pushed all the way to white, while the corner
		// drops below its own 0x40.
		assertEquals(Color.WHITE, sharp.getPixel(1, 1));
		assertTrue(Color.red(sharp.getPixel(0, 0)) < 0x40);
		// An odd size of 21 gives an exact middle pixel, (10, 10). That pixel must keep MID while
		// the corner falls below red 40.
		Bitmap big = Bitmap.createBitmap(21, 21, Bitmap.Config.ARGB_8888);
		big.eraseColor(MID);
		Bitmap vig = vignette(GPUAdjustRange.getVigneeteRange(100)).filterBitmap(big);
		assertEquals(MID, vig.getPixel(10, 10));
		assertTrue(Color.red(vig.getPixel(0, 0)) < 40);
	}

	@Test
	public void mixBlendsOverTheSourceAndAGroupRunsInOrder() {
		GPUImageBrightnessFilter half = new GPUImageBrightnessFilter(0.4f);
		// A mix of 0.5 lays half of the filtered change over the source.
		half.setMix(0.5f);
		// 0x40 + 0.4 * 255 / 2
		assertTrue(Editor.near(0xFF737373, one(half, 0xFF404040), 1));

		// Brightness then red doubled: (64 + 64) * 2 clamps to 255; the other order would give 192
		GPUImageFilterGroup group = new GPUImageFilterGroup(new ArrayList<GPUImageFilter>(Arrays.asList(
				new GPUImageBrightnessFilter(0.25f), new GPUImageRGBFilter(2f, 1f, 1f))));
		// Red: 64 plus 0.25 of 255 is 128, then doubled to 256 and clamped to FF. Green and blue
		// stay at 128, which is 0x80.
		assertEquals(0xFFFF8080, one(group, 0xFF404040));
	}

	/**
	 * Builds a fresh vignette filter with only its start set; it is used at 0 for neutral and at
	 * 100 for the full effect.
	 */
	private static GPUImageVignetteFilter vignette(float start) {
		GPUImageVignetteFilter filter = new GPUImageVignetteFilter();
		filter.setVignetteStart(start);
		return filter;
	}

	/** 3 x 3 dark grey with a light grey centre. */
	private static Bitmap spot() {
		// The centre is lighter than its eight neighbours, so both blur-like and sharpen-like
		// changes show up at (1, 1).
		Bitmap bmp = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(0xFF404040);
		bmp.setPixel(1, 1, 0xFFC0C0C0);
		return bmp;
	}

	/**
	 * Runs the filter on a 1 x 1 bitmap holding the colour and returns the single output pixel, so
	 * each check follows one colour through the filter.
	 */
	private static int one(GPUImageFilter filter, int color) {
		Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		bmp.setPixel(0, 0, color);
		return filter.filterBitmap(bmp).getPixel(0, 0);
	}

	private static void assertUnchanged(String what, Bitmap expected, Bitmap actual) {
		// Walks the nine pixels with i % 3 as x and i / 3 as y. It fits only 3 x 3 bitmaps such as
		// spot.
		for (int i = 0; i < 9; i++) {
			assertEquals(what, expected.getPixel(i % 3, i / 3), actual.getPixel(i % 3, i / 3));
		}
	}
}
