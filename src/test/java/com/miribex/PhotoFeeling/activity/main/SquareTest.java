package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.miribex.PhotoFeeling.Editor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The square tool (bottom item 17) on a 40x20 photo: red left half, blue right half. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {

	@Test
	public void photoInTheMiddleOfItsBlurredCopy() throws Exception {
		Bitmap after = square(-1, false);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the tool leaves the screen
		// The returned bitmap must outlive the tool leaving the screen, hence this check after the
		// 300 ms.
		assertFalse(after.isRecycled());
		// The square's side is the photo's longer edge: 40 by 20 becomes 40 by 40.
		assertEquals(40, after.getWidth());
		assertEquals(40, after.getHeight());
		assertPhotoInTheMiddle(after);
		// Above and below: the middle of the photo stretched over the square, red then blue, its
		// seam soft where the photo's is sharp
		for (int y : new int[] {3, 36}) {
			assertTrue(near(after.getPixel(5, y), Color.RED, 40));
			assertTrue(near(after.getPixel(35, y), Color.BLUE, 40));
			// In the background x 18 is mixed, because the seam there is blurred.
			assertFalse(near(after.getPixel(18, y), Color.RED, 20));
		}
	}

	@Test
	public void whiteBackground() throws Exception {
		Bitmap after = square(-1, true);
		assertPhotoInTheMiddle(after);
		for (int y : new int[] {3, 36}) {
			assertTrue(near(after.getPixel(5, y), Color.WHITE, 8));
			assertTrue(near(after.getPixel(35, y), Color.WHITE, 8));
		}
	}

	@Test
	public void seekBarWidensTheBlur() throws Exception {
		// The bar at its end mixes red and blue over more of the background's seam (10 pixels
		// against 6 at the default blur, most of which comes from the stretch)
		assertTrue(mixed(square(100, false)) >= mixed(square(-1, false)) + 3);
	}

	/** Opens the tool on the photo, sets the blur bar (-1 leaves it) or the white background, accepts. */
	private static Bitmap square(int blur, boolean white) throws Exception {
		MainActivity main = open(writePhoto(40, 20, Color.RED, Color.BLUE));
		Bitmap before = shown(main);
		bottom(main, ClickedIdConfig.BOTTOM_SQUARE);
		if (white) {
			tap(main.findViewById(R.id.img_whitebg));
		}
		if (blur >= 0) {
			SeekBar bar = (SeekBar) main.findViewById(R.id.seekBarBlur);
			bar.setProgress(blur);
			// setProgress does not call onStopTrackingTouch, so the release is sent by hand.
			shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		}
		tap(main.findViewById(R.id.accept));
		return awaitResult(main, before);
	}

	private static void assertPhotoInTheMiddle(Bitmap bmp) {
		// The photo fills rows 10 to 29, (40 - 20) / 2 from the top. Rows 11 and 28 lie inside it;
		// rows 3 and 36 lie in the background.
		for (int y : new int[] {11, 28}) {
			assertTrue(near(bmp.getPixel(5, y), Color.RED, 40));
			// x 18 is 2 pixels from the photo's seam at 20, and the tighter tolerance of 20 shows
			// that the seam stays sharp.
			assertTrue(near(bmp.getPixel(18, y), Color.RED, 20));
			assertTrue(near(bmp.getPixel(35, y), Color.BLUE, 40));
		}
	}

	/** Pixels of the background's row 3 that hold both red and blue. */
	private static int mixed(Bitmap bmp) {
		int n = 0;
		for (int x = 0; x < bmp.getWidth(); x++) {
			int c = bmp.getPixel(x, 3);
			// Both channels must be over 8, so faint fringes do not count.
			if (Color.red(c) > 8 && Color.blue(c) > 8) {
				n++;
			}
		}
		return n;
	}
}
