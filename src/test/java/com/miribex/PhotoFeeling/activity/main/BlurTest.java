package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

import com.miribex.PhotoFeeling.Editor;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.widget.BlurShapeView;
import com.miribex.lib.filter.cpu.normal.FastBlurFilter;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Checks the blur tool end to end and FastBlurFilter on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BlurTest {

	/** Bottom item 16, then accept: same size, the black/white edge sharp inside the circle, soft above it. */
	@Test
	public void blurKeepsShapeSharp() throws Exception {
		final MainActivity main = Editor.open(Editor.writePhoto(200, 300, Color.BLACK, Color.WHITE));
		Bitmap before = Editor.shown(main);
		Editor.bottom(main, ClickedIdConfig.BOTTOM_BLUR);
		final ViewGroup image = (ViewGroup) main.findViewById(R.id.image);
		// Waits for layout, since the shape and the draw below need the view's size.
		Editor.await(new Callable<Boolean>() {
			public Boolean call() {
				return image.getChildCount() > 0 && image.getChildAt(0).getWidth() > 0;
			}
		});
		// A real screen draws the view before the user can tap accept.
		BlurShapeView view = (BlurShapeView) image.getChildAt(0);
		// After touch mode the circle mask is a filled disc again.
		view.setBlurType(BlurShapeView.BlurType.touch);
		view.setBlurType(BlurShapeView.BlurType.shape);
		// Shape 1 is the circle the checks below expect around the middle.
		view.loadBlurShape(1);
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		Editor.tap(main.findViewById(R.id.accept));

		Bitmap out = Editor.awaitResult(main, before);
		assertEquals(200, out.getWidth());
		assertEquals(300, out.getHeight());
		// The circle covers the middle: the edge at x = 100 stays sharp there.
		assertTrue(Color.red(out.getPixel(94, 150)) < 30);
		// 6 px either side of the edge at x = 100, in the middle row.
		assertTrue(Color.red(out.getPixel(106, 150)) > 225);
		// Above the circle the edge is spread: both sides turn grey.
		int left = Color.red(out.getPixel(94, 10));
		int right = Color.red(out.getPixel(106, 10));
		// Both values go into the message, so a failure shows how far the edge spread.
		assertTrue(left + " " + right, left > 40 && left < right && right < 215);
	}

	@Test
	public void flatStaysFlatAndEdgeSpreadsOverRadius() {
		Bitmap flat = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		flat.eraseColor(0xff336699);
		Bitmap flatOut = FastBlurFilter.blur(flat, 7, false);
		// y = x % 20 keeps rows inside the 20-row bitmap: 0, 7, 14, 1, 8.
		for (int x = 0; x < 30; x += 7) {
			assertEquals(0xff336699, flatOut.getPixel(x, x % 20));
		}

		// Black up to x = 19, white from x = 20; radius 5 greys x = 15..24 only, rising.
		Bitmap edge = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
		edge.eraseColor(Color.BLACK);
		for (int x = 20; x < 40; x++) {
			for (int y = 0; y < 10; y++) {
				edge.setPixel(x, y, Color.WHITE);
			}
		}
		Bitmap out = FastBlurFilter.blur(edge, 5, false);
		assertEquals(Color.BLACK, out.getPixel(14, 5));
		assertEquals(Color.WHITE, out.getPixel(25, 5));
		// Starting at 0 means x = 15 must already be above black.
		int last = 0;
		for (int x = 15; x <= 24; x++) {
			int v = Color.red(out.getPixel(x, 5));
			assertTrue(x + ": " + v, v > last && v < 255);
			last = v;
		}
	}

	@Test
	public void canReuseReturnsTheInputElseACopy() {
		Bitmap in = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		in.setPixel(10, 10, Color.WHITE);
		// With false the input is kept unchanged and a new bitmap is returned.
		Bitmap copy = FastBlurFilter.blur(in, 3, false);
		assertNotSame(in, copy);
		assertEquals(Color.WHITE, in.getPixel(10, 10));
		// With true the input itself is blurred and returned.
		assertSame(in, FastBlurFilter.blur(in, 3, true));
		// The in-place result matches the copy, so both paths blur alike.
		assertEquals(copy.getPixel(10, 10), in.getPixel(10, 10));
	}
}
