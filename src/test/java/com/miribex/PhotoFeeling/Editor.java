package com.miribex.PhotoFeeling;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miribex.PhotoFeeling.activity.HomeActivity;
import com.miribex.PhotoFeeling.activity.main.MainActivity;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/** Test helpers: a photo on disk, the editor opened on it as HomeActivity opens it, its bars. */
public final class Editor {
	/** Positions of the bottom bar's ids, in BottomAdapter's order. */
	private static final int[] BOTTOM_IDS = {ClickedIdConfig.BOTTOM_SPLASH, ClickedIdConfig.BOTTOM_BLUR,
			ClickedIdConfig.BOTTOM_MIRROR, ClickedIdConfig.BOTTOM_COLORFILTER, ClickedIdConfig.BOTTOM_SQUARE,
			ClickedIdConfig.BOTTOM_LIGHTLEAK, ClickedIdConfig.BOTTOM_FILTER, ClickedIdConfig.BOTTOM_OVERLAY,
			ClickedIdConfig.BOTTOM_ADJUST, ClickedIdConfig.BOTTOM_EDIT};

	private Editor() {
	}

	/** Writes a w x h JPEG, its left half one colour and its right half another. */
	public static File writePhoto(int w, int h, int left, int right) throws Exception {
		// ARGB_8888 keeps the exact colours until the JPEG compression.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// For w = 40, columns 0–19 take left and 20–39 take right. With an odd w, the
				// right side gets the extra column.
				bmp.setPixel(x, y, x < w / 2 ? left : right);
			}
		}
		File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
		FileOutputStream out = new FileOutputStream(file);
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file;
	}

	/** The Intent HomeActivity builds after a pick. */
	public static Intent intentFor(File photo) {
		// The photo goes in as a string extra under "uri", not as Intent data.
		return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("uri", Uri.fromFile(photo).toString());
	}

	/** Opens MainActivity with the Intent and waits until it shows the photo. */
	public static MainActivity open(Intent intent) {
		// setup runs the lifecycle through resume. The photo decodes in the background, so we wait
		// for it.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return shown(main) != null;
			}
		});
		return main;
	}

	public static MainActivity open(File photo) {
		return open(intentFor(photo));
	}

	/**
	 * Runs the main looper, its clock moving on 50 ms a round (for posted delays), until the
	 * condition holds, for background work; fails after 20 s.
	 */
	public static void await(Callable<Boolean> condition) {
		try {
			// 400 rounds of 50 ms sleep make about 20 s of real time.
			for (int i = 0; i < 400; i++) {
				ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
				if (condition.call()) {
					return;
				}
				// Sleeping lets background threads run. Idling only moves the looper's clock.
				Thread.sleep(50);
			}
		} catch (Exception e) {
			// An exception thrown by the condition fails the test at once, without retries.
			throw new AssertionError(e);
		}
		throw new AssertionError("timed out");
	}

	/** Waits until the editor shows a bitmap other than the one given. */
	public static Bitmap awaitResult(final MainActivity main, final Bitmap before) {
		await(new Callable<Boolean>() {
			public Boolean call() {
				Bitmap now = shown(main);
				// Checked by identity, so an edit done in place on the same Bitmap never counts as
				// a result.
				return now != null && now != before;
			}
		});
		return shown(main);
	}

	/** The bitmap MainActivity's image view shows, or null. */
	public static Bitmap shown(MainActivity main) {
		ImageView view = (ImageView) main.findViewById(R.id.imgMain);
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap bmp = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// A recycled bitmap counts as nothing shown, so waiters keep waiting.
		return bmp == null || bmp.isRecycled() ? null : bmp;
	}

	/** Taps the bottom bar's item with that id and lets the tool open. */
	public static void bottom(MainActivity main, int id) {
		ViewGroup strip = (ViewGroup) main.findViewById(R.id.bottom_bar).findViewById(R.id.bottomImageLayout);
		for (int i = 0; i < BOTTOM_IDS.length; i++) {
			if (BOTTOM_IDS[i] == id) {
				// The child index comes from BOTTOM_IDS. If the bar is reordered, the wrong tool
				// is tapped.
				tap(strip.getChildAt(i));
				return;
			}
		}
		throw new IllegalArgumentException("no bottom item " + id);
	}

	/** Opens the edit bar (bottom item 1) and taps its item: 0 crop, 1 left, 2 right, 3 flip left-right, 4 top-bottom. */
	public static void edit(MainActivity main, int position) {
		// The bar is opened only when ImageLayout is absent, so repeated calls tap within the bar
		// that is already open.
		if (main.findViewById(R.id.ImageLayout) == null) {
			bottom(main, ClickedIdConfig.BOTTOM_EDIT);
		}
		tap(((ViewGroup) main.findViewById(R.id.ImageLayout)).getChildAt(position));
	}

	/** Clicks a view, then runs what it posted. */
	public static void tap(View view) {
		// performClick returns false when there is no click listener, so the failure shows here.
		assertTrue(view.performClick());
		// Runs the tasks due now without moving the clock.
		ShadowLooper.idleMainLooper();
	}

	/** Hands root (a tool's InterceptTouchRLayout) a touch at x, y from the target's top-left on screen, then lets 20 ms pass. */
	public static void touch(View root, View target, int action, float x, float y) {
		int[] at = new int[2];
		target.getLocationOnScreen(at);
		long now = SystemClock.uptimeMillis();
		// Calls onTouchEvent directly, skipping dispatch and interception.
		root.onTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
	}

	/** Adds the tool as the editor does but with a recycled photo in the slot, and lets it close. */
	public static void openWithoutPhoto(MainActivity main, Fragment tool) {
		SwapBitmap.swapIn = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The tool gets a swapIn that can't be drawn.
		SwapBitmap.swapIn.recycle();
		main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, tool).commit();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
	}

	/** True when the two colours differ by at most tol in each channel (JPEG is lossy). */
	public static boolean near(int c1, int c2, int tol) {
		// Alpha is not compared. With tol 16, channel differences of 15, 10 and 5 pass.
		return Math.abs(Color.red(c1) - Color.red(c2)) <= tol
				&& Math.abs(Color.green(c1) - Color.green(c2)) <= tol
				&& Math.abs(Color.blue(c1) - Color.blue(c2)) <= tol;
	}

	public static HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}
}
