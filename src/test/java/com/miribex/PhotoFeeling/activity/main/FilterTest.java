/*
 * Checks the filter tool's Pop film item by building the expected image off screen and requiring
 * the screen's result to match it exactly. It also checks BitmapCrop's centre crop. The off-screen
 * path takes the FILM_POP group from GPUFilter, sets each pop-art filter's bright gap and the
 * group's mix to 0.5, and filters the shown photo. The screen path taps the film tab and its
 * fourth item, sets the strength to 50 and accepts. tapItem sends a finger tap to a list child,
 * and sameAs compares two bitmaps pixel by pixel.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.miribex.PhotoFeeling.Editor;
import com.miribex.PhotoFeeling.R;
import com.miribex.instafilter.GPUFilter;
import com.miribex.lib.bitmap.BitmapCrop;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.normal.GPUImagePopArtFilter;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

	@Test
	public void filmPopFromTheFilterBarAtHalfStrength() throws Exception {
		MainActivity main = Editor.open(Editor.writePhoto(40, 30, 0xFFC07050, 0xFF3060A0));
		Bitmap src = Editor.shown(main);
		// The film list's fourth item (Pop) at strength 50: its pop-art gap and its mix both 0.5
		GPUImageFilterGroup film = (GPUImageFilterGroup) GPUFilter.createFilterForType(main, GPUFilterType.FILM_POP);
		for (GPUImageFilter filter : film.getFilters()) {
			if (filter instanceof GPUImagePopArtFilter) {
				((GPUImagePopArtFilter) filter).setBrightGap(0.5f);
			}
		}
		film.setMix(0.5f);
		Bitmap expected = film.filterBitmap(src);
		// Guards that Pop really changes this photo; otherwise the final match could pass with no
		// filter applied at all.
		assertFalse(sameAs(src, expected));

		Editor.bottom(main, ClickedIdConfig.BOTTOM_FILTER);
		Editor.tap(main.findViewById(R.id.fr_3));
		// Lets work posted by the tab tap run before the list is used.
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		tapItem((ViewGroup) main.findViewById(R.id.filterList), 3);
		SeekBar strength = (SeekBar) main.findViewById(R.id.seekBarAdjust);
		// Sets progress 0 first, to check that the preview then shows the untouched photo.
		strength.setProgress(0);
		// Strength 0 shows the photo as it is
		ImageView preview = (ImageView) ((ViewGroup) main.findViewById(R.id.filtered)).getChildAt(0);
		assertTrue(sameAs(src, ((BitmapDrawable) preview.getDrawable()).getBitmap()));
		strength.setProgress(50);
		Editor.tap(main.findViewById(R.id.adjustAccept));
		ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS); // the accept runs 50 ms later
		// awaitResult receives src, the image shown before the filter, to pick up the accepted
		// result.
		Bitmap after = Editor.awaitResult(main, src);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the tool leaves the screen
		assertFalse(after.isRecycled());
		// The accepted image must equal the off-screen expected one, pixel for pixel.
		assertTrue(sameAs(expected, after));
	}

	@Test
	public void cropCenterScaleKeepsTheMiddle() {
		// Three bands across (then down): only the middle one may show
		Bitmap wide = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		Bitmap tall = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 300; i++) {
			for (int j = 0; j < 100; j++) {
				int c = i < 100 ? Color.RED : (i < 200 ? Color.GREEN : Color.BLUE);
				wide.setPixel(i, j, c);
				tall.setPixel(j, i, c);
			}
		}
		// 300 x 100 to 40 x 40: the sides are cut to exactly the middle band
		Bitmap a = BitmapCrop.cropCenterScaleBitmap(wide, 40, 40);
		assertEquals(40, a.getWidth());
		assertEquals(40, a.getHeight());
		assertEquals(Color.GREEN, a.getPixel(0, 20));
		assertEquals(Color.GREEN, a.getPixel(39, 20));
		// 100 x 300 to 110 x 136: rows 88..212 are kept, as much red above the green as blue below
		Bitmap b = BitmapCrop.cropCenterScaleBitmap(tall, 110, 136);
		assertEquals(110, b.getWidth());
		assertEquals(136, b.getHeight());
		int red = 0;
		int blue = 0;
		for (int y = 0; y < 136; y++) {
			// Counts strongly red and strongly blue rows down the middle column. Equal counts,
			// within 1, show the crop is centred.
			red += Color.red(b.getPixel(55, y)) > 128 ? 1 : 0;
			blue += Color.blue(b.getPixel(55, y)) > 128 ? 1 : 0;
		}
		assertEquals(Color.GREEN, b.getPixel(55, 68));
		assertTrue(red > 8 && Math.abs(red - blue) <= 1);
	}

	/** Taps the list's item as a finger does: down and up on its centre. */
	private static void tapItem(ViewGroup list, int item) {
		View child = list.getChildAt(item);
		// getLeft is in the list's content coordinates. Subtracting the scroll gives where the
		// child is on screen, which is where touch events must land.
		float x = child.getLeft() + child.getWidth() / 2f - list.getScrollX();
		float y = child.getTop() + child.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down and up land on the same point 40 ms apart, so the list reads them as a tap rather
		// than a drag.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
		// Runs what the tap queued on the main looper, so the item's selection has happened by the
		// time this returns.
		ShadowLooper.idleMainLooper();
	}

	private static boolean sameAs(Bitmap a, Bitmap b) {
		// Bitmaps of different sizes count as different without reading any pixel.
		if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) {
			return false;
		}
		for (int y = 0; y < a.getHeight(); y++) {
			for (int x = 0; x < a.getWidth(); x++) {
				if (a.getPixel(x, y) != b.getPixel(x, y)) {
					return false;
				}
			}
		}
		return true;
	}
}
