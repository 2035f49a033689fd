package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.miribex.PhotoFeeling.Editor;
import com.miribex.PhotoFeeling.R;
import com.miribex.lib.filter.gpu.blend.GPUImageLightLeakBlendFilter;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LightLeakTest {

	private static final int GREY = Color.rgb(128, 128, 128);

	/** Bottom item 52 opens on the first leak (orange on the left half, black on the right); accept. */
	@Test
	public void acceptLightensThePhotoWhereTheLayerIsBright() throws Exception {
		MainActivity main = Editor.open(Editor.writePhoto(200, 120, GREY, GREY));
		Bitmap before = Editor.shown(main);
		Editor.bottom(main, ClickedIdConfig.BOTTOM_LIGHTLEAK);
		Editor.tap(main.findViewById(R.id.overlayAccept));
		Bitmap after = Editor.awaitResult(main, before);

		// Screen of 128 by orange (255, 150, 40): 1 - (1 - base) (1 - light).
		int w = after.getWidth();
		int h = after.getHeight();
		// For green, 255 - 127 * 105 / 255 = 203. Red stays 255 because the light's red is full.
		assertTrue(Editor.near(after.getPixel(w / 4, h / 2), Color.rgb(255, 203, 148), 4));
		// w / 4 and w * 3 / 4 are the middles of the two halves, clear of the seam. Screening by
		// black returns the photo unchanged.
		assertTrue(Editor.near(after.getPixel(w * 3 / 4, h / 2), GREY, 4));
	}

	/** With a recycled photo in the slot the tool closes as cancelled and the editor keeps its photo. */
	@Test
	public void noPhotoClosesTheTool() throws Exception {
		MainActivity main = Editor.open(Editor.writePhoto(40, 20, GREY, GREY));
		Bitmap before = Editor.shown(main);
		Editor.openWithoutPhoto(main, new LightLeakFragment());
		assertEquals(main.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
		assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout));
		assertSame(before, Editor.shown(main));
	}

	/** A red light on black: turned 120 degrees it is green, 240 degrees blue. */
	@Test
	public void hueTurnsTheTintOfTheLight() {
		// A black base makes the screen return the light itself, 1 - (1 - 0)(1 - L) = L, so only
		// the hue is under test.
		Bitmap black = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		black.eraseColor(Color.BLACK);
		GPUImageLightLeakBlendFilter filter = new GPUImageLightLeakBlendFilter();
		filter.setBitmap(Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888));
		// Before any setHue the light passes exactly, with no tolerance.
		assertEquals(Color.RED, filter.filterBitmap(black).getPixel(0, 0));
		filter.setHue(120);
		assertTrue(Editor.near(filter.filterBitmap(black).getPixel(0, 0), Color.GREEN, 1));
		filter.setHue(240);
		assertTrue(Editor.near(filter.filterBitmap(black).getPixel(0, 0), Color.BLUE, 1));
	}

	/** The leak scale enlarges the layer about the centre: a light at the edge moves out. */
	@Test
	public void scaleEnlargesTheLayerAboutTheCentre() {
		int[] row = new int[10];
		// Only pixels 0 and 1 are white, so pixel 1 is the edge of the light and turns black once
		// the layer is enlarged about the centre.
		row[0] = Color.WHITE;
		row[1] = Color.WHITE;
		for (int i = 2; i < 10; i++) {
			row[i] = Color.BLACK;
		}
		Bitmap black = Bitmap.createBitmap(10, 1, Bitmap.Config.ARGB_8888);
		black.eraseColor(Color.BLACK);
		GPUImageLightLeakBlendFilter filter = new GPUImageLightLeakBlendFilter();
		filter.setBitmap(Bitmap.createBitmap(row, 10, 1, Bitmap.Config.ARGB_8888));
		// White screened over black is exactly white, hence assertEquals.
		assertEquals(Color.WHITE, filter.filterBitmap(black).getPixel(1, 0));
		filter.setLightLeakScale(0.5f);
		assertEquals(Color.BLACK, filter.filterBitmap(black).getPixel(1, 0));
	}
}
