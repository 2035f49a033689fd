package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import com.miribex.PhotoFeeling.Editor;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private static final int RED = Color.RED;

	/** Bottom item 0, then accept: red inside the circle, grey outside it. */
	@Test
	public void splashKeepsColourInsideShape() throws Exception {
		Bitmap out = splash(0);
		assertEquals(200, out.getWidth());
		assertEquals(300, out.getHeight());
		// x 50 and x 20 both lie in the red half of the 200-wide photo, so any grey there comes
		// from the shape.
		assertTrue(Editor.near(out.getPixel(50, 100), RED, 40));
		assertTrue(grey(out.getPixel(20, 215)));
	}

	/** The triangle (shape 5) leaves the circle's upper left grey and colours its lower left corner. */
	@Test
	public void switchingShapeMovesTheColour() throws Exception {
		Bitmap out = splash(R.id.splashShape5);
		assertTrue(grey(out.getPixel(50, 100)));
		assertTrue(Editor.near(out.getPixel(20, 215), RED, 40));
	}

	/** Opens the splash tool on a red/blue photo, taps the shape button (if any) and accepts. */
	private static Bitmap splash(int shapeId) throws Exception {
		MainActivity main = Editor.open(Editor.writePhoto(200, 300, RED, Color.BLUE));
		Bitmap before = Editor.shown(main);
		Editor.bottom(main, ClickedIdConfig.BOTTOM_SPLASH);
		final ViewGroup image = (ViewGroup) main.findViewById(R.id.image);
		// Shape taps and accept wait until the image holds a laid-out child.
		Editor.await(new Callable<Boolean>() {
			public Boolean call() {
				return image.getChildCount() > 0 && image.getChildAt(0).getWidth() > 0;
			}
		});
		// 0 stands for no shape, since resource ids are never 0.
		if (shapeId != 0) {
			Editor.tap(main.findViewById(shapeId));
		}
		Editor.tap(main.findViewById(R.id.accept));
		return Editor.awaitResult(main, before);
	}

	private static boolean grey(int c) {
		// Pure red at saturation 0 is 0.213 * 255 = 54 in each channel.
		return Editor.near(c, Color.rgb(54, 54, 54), 15);
	}
}
