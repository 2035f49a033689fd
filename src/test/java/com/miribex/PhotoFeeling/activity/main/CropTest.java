package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.view.crop.CropImageView;
import com.miribex.PhotoFeeling.widget.crop.CropBottomAdapter;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.miribex.PhotoFeeling.Editor.*;
import static org.junit.Assert.*;

/** The crop tool, opened from the edit bar, on a 40x20 photo: red left half, blue right half. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {
	/** Ids of the crop bar's items, in CropBottomAdapter's order. */
	private static final int[] RATIO_IDS = {CropBottomAdapter.ORIGIN, CropBottomAdapter.FREE,
			CropBottomAdapter.B_0618, CropBottomAdapter.B_1_1, CropBottomAdapter.B_4_3,
			CropBottomAdapter.B_3_4, CropBottomAdapter.B_16_9, CropBottomAdapter.B_9_16};

	@Test
	public void squareCropReplacesTheImage() throws Exception {
		MainActivity main = open(writePhoto(40, 20, Color.RED, Color.BLUE));
		Bitmap before = shown(main);
		// Item 0 of the edit bar opens the crop tool.
		edit(main, 0);
		ratio(main, CropBottomAdapter.B_1_1);
		tap(main.findViewById(R.id.overlayAccept));
		Bitmap after = awaitResult(main, before);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the tool leaves the screen

		assertFalse(after.isRecycled());
		assertTrue(before.isRecycled()); // the tool freed its input
		// The largest square inside 40 x 20 is 20 x 20.
		assertEquals(20, after.getWidth());
		assertEquals(20, after.getHeight());
		// The centred frame spans x 10..30: red on its left, blue on its right
		assertTrue(near(after.getPixel(5, 10), Color.RED, 40));
		// Result x 5 is source x 15 (red half), and x 15 is source x 25 (blue half). A tolerance
		// of 40 allows for blended edges.
		assertTrue(near(after.getPixel(15, 10), Color.BLUE, 40));
		View image = main.findViewById(R.id.imgMain);
		// A square result is laid out square.
		assertEquals(image.getLayoutParams().width, image.getLayoutParams().height);
	}

	@Test
	public void cancelLeavesTheImage() throws Exception {
		MainActivity main = open(writePhoto(40, 20, Color.RED, Color.BLUE));
		Bitmap before = shown(main);
		edit(main, 0);
		ratio(main, CropBottomAdapter.B_1_1);
		tap(main.findViewById(R.id.overlayBack));
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

		// The crop view is gone after cancel.
		assertNull(main.findViewById(R.id.img_display));
		// The very same bitmap, not a copy or a reload.
		assertSame(before, shown(main));
		assertEquals(40, before.getWidth());
	}

	@Test
	public void cancelAfterAnEarlierResultAndAFlipKeepsTheImage() throws Exception {
		MainActivity main = open(writePhoto(40, 20, Color.RED, Color.BLUE));
		Bitmap before = shown(main);
		bottom(main, ClickedIdConfig.BOTTOM_SQUARE); // square, whose result stays shown
		tap(main.findViewById(R.id.accept));
		Bitmap squared = awaitResult(main, before);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		edit(main, 3); // flip left-right
		Bitmap flipped = awaitResult(main, squared);
		edit(main, 0);
		tap(main.findViewById(R.id.overlayBack));
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

		// Cancel restores the latest result, not the photo or the squared image.
		assertSame(flipped, shown(main));
		assertFalse(flipped.isRecycled());
		// After the flip the left side holds the blue half.
		assertTrue(near(flipped.getPixel(5, 20), Color.BLUE, 40));
	}

	@Test
	public void ratioRules() throws Exception {
		MainActivity main = open(writePhoto(40, 20, Color.RED, Color.BLUE));
		edit(main, 0);
		CropImageView view = (CropImageView) main.findViewById(R.id.img_display);
		ratio(main, CropBottomAdapter.B_16_9);
		assertSize(view, 36, 20);   // 35.6 x 20, the widest 16:9 frame
		ratio(main, CropBottomAdapter.ORIGIN);
		assertSize(view, 40, 20);

		// The image is fitted within a 16 dp margin; its right edge is the frame's right edge
		float scale = Math.min((view.getWidth() - 32 * density(view)) / 40f,
				(view.getHeight() - 32 * density(view)) / 20f);
		// The image is centred, so its right edge lies 20 image pixels, scaled, right of the
		// middle.
		float right = view.getWidth() / 2f + 20 * scale;
		float middle = view.getHeight() / 2f;
		// Pulls the frame's right edge 10 image pixels inward.
		drag(view, right, middle, -10 * scale, 0);
		assertSize(view, 30, 15);   // locked to 2:1, the height follows
		ratio(main, CropBottomAdapter.FREE);
		assertSize(view, 30, 15);   // free keeps the frame where it is
		// Starts from where the previous drag left the right edge.
		drag(view, right - 10 * scale, middle, -10 * scale, 0);
		assertSize(view, 20, 15);   // and then the height stays
	}

	@Test
	public void frameDraggedPastTheEdgeStaysInside() throws Exception {
		MainActivity main = open(writePhoto(40, 20, Color.RED, Color.BLUE));
		edit(main, 0);
		CropImageView view = (CropImageView) main.findViewById(R.id.img_display);
		ratio(main, CropBottomAdapter.B_1_1);
		// Moved from its middle far past the right edge: the frame stops at the image's edge
		drag(view, view.getWidth() / 2f, view.getHeight() / 2f, 10f * view.getWidth(), 0);
		Bitmap crop = view.getCropImage();
		assertEquals(20, crop.getWidth());
		assertEquals(20, crop.getHeight());
		// Both sides are blue, so the frame sits on source columns 20..40.
		assertTrue(near(crop.getPixel(2, 10), Color.BLUE, 40));
		assertTrue(near(crop.getPixel(17, 10), Color.BLUE, 40));
	}

	/**
	 * Taps the strip child at the index of id in RATIO_IDS; an unknown id taps nothing.
	 */
	private static void ratio(MainActivity main, int id) {
		ViewGroup strip = (ViewGroup) main.findViewById(R.id.crop_bottom_bar).findViewById(R.id.bottomImageLayout);
		for (int i = 0; i < RATIO_IDS.length; i++) {
			if (RATIO_IDS[i] == id) {
				tap(strip.getChildAt(i));
			}
		}
	}

	/**
	 * One down, one move and one up, 10 ms apart.
	 */
	private static void drag(View view, float x, float y, float dx, float dy) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	private static float density(View view) {
		return view.getResources().getDisplayMetrics().density;
	}

	/**
	 * Compared as one "WxH" string, so a failure shows both sides.
	 */
	private static void assertSize(CropImageView view, int w, int h) {
		Bitmap crop = view.getCropImage();
		assertEquals(w + "x" + h, crop.getWidth() + "x" + crop.getHeight());
	}
}
