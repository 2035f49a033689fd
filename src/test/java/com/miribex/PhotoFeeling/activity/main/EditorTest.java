/*
 * Tests the editor screen end to end. This covers opening a photo from a file, from a shared
 * stream or from a bad uri, how the image view is sized, the edit bar's rotations and flips,
 * reset, the back key and the share screen. It also checks pieces the screen relies on:
 * RateAgent's use counting, which can show a RateDialog in place of a tool; SysConfig's image size
 * chosen from the heap class; and AsyncBitmapCropExecute's capped decode. Most steps go through
 * the shared Editor helpers and then read the shown bitmap or the image view's layout size.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.ShareActivity;
import com.miribex.PhotoFeeling.activity.SysConfig;
import com.miribex.lib.bitmap.AsyncBitmapCropExecute;
import com.miribex.lib.bitmap.OnBitmapCropListener;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.rate.RateAgent;
import com.miribex.lib.rate.dialog.RateDialog;
import com.miribex.lib.sysutillib.ScreenInfoUtil;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.miribex.PhotoFeeling.Editor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/**
	 * Short aliases for the two halves of every test photo.
	 */
	private static final int RED = Color.RED, BLUE = Color.BLUE;

	@Test
	public void opensFitsRotatesFlipsResetsAndCloses() throws Exception {
		// Red left half and blue right half, so every flip and rotation can be read from a few
		// single pixels.
		MainActivity main = open(writePhoto(40, 20, RED, BLUE));
		Bitmap bmp = shown(main);
		assertEquals(40, bmp.getWidth());
		assertEquals(20, bmp.getHeight());
		// a 2:1 photo is wider than the box: it fills the width
		int boxW = ScreenInfoUtil.screenWidth(main);
		// The box the image is fitted into is the full screen width by the screen height less 215
		// dp, both in pixels.
		int boxH = ScreenInfoUtil.dip2px(main, ScreenInfoUtil.screenHeightDp(main) - 215);
		ViewGroup.LayoutParams lp = main.findViewById(R.id.imgMain).getLayoutParams();
		assertEquals(boxW, lp.width);
		// A 2:1 photo fills the width, and its height is half of that, rounded by adding 0.5
		// before the cast. For example, a width of 1081 gives 541.
		assertEquals((int) (boxW / 2f + 0.5f), lp.height);
		// the original is kept in the cache for the tools to reload
		assertEquals(40, BitmapIoCache.getBitmap(MainActivity.oriCacheName).getWidth());

		edit(main, 3); // flip left-right
		assertTrue(near(BLUE, shown(main).getPixel(5, 10), 40));
		// After the flip, blue is on the left and red on the right. Rotating left moves the right
		// edge to the top, so red is at (10, 5) and blue at (10, 35).
		edit(main, 1); // rotate left: the right side (now red) goes to the top
		bmp = shown(main);
		assertEquals(20, bmp.getWidth());
		assertEquals(40, bmp.getHeight());
		assertTrue(near(RED, bmp.getPixel(10, 5), 40));
		assertTrue(near(BLUE, bmp.getPixel(10, 35), 40));
		// The image is now 1:2, taller than the box, so the height fills boxH and the width is
		// half of it, rounded the same way.
		assertEquals((int) (boxH * 0.5f + 0.5f), lp.width);
		assertEquals(boxH, lp.height);
		edit(main, 4); // flip top-bottom
		assertTrue(near(BLUE, shown(main).getPixel(10, 5), 40));

		bottom(main, ClickedIdConfig.BOTTOM_EDIT); // the edit item again closes its bar
		assertNull(main.findViewById(R.id.ImageLayout));

		Bitmap edited = shown(main);
		tap(main.findViewById(R.id.vReset)); // no keeps the edits
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertSame(edited, shown(main));
		tap(main.findViewById(R.id.vReset)); // yes brings the original back
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The reset result is 40 wide again and in its first orientation, with red back on the
		// left.
		bmp = awaitResult(main, edited);
		assertEquals(40, bmp.getWidth());
		assertTrue(near(RED, bmp.getPixel(5, 10), 40));

		bottom(main, ClickedIdConfig.BOTTOM_EDIT); // the back key closes an open bar first
		// A null KeyEvent is passed; only the key code matters to this call here.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertNull(main.findViewById(R.id.ImageLayout));
		assertFalse(main.isFinishing());
		// With no bar open, vBack finishes the activity.
		tap(main.findViewById(R.id.vBack));
		assertTrue(main.isFinishing());
	}

	/** The back key closes the share screen, as it does a tool, and share opens again. */
	@Test
	public void backKeyClosesTheShareScreen() throws Exception {
		MainActivity main = open(writePhoto(40, 20, RED, BLUE));
		Bitmap photo = shown(main);
		tap(main.findViewById(R.id.vShare));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// Runs 300 ms of main-looper time so work posted by the back key is done before the
		// fragment is looked up.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout));
		assertSame(photo, shown(main));
		assertFalse(main.isFinishing());
		tap(main.findViewById(R.id.vShare));
		// Share must put a ShareActivity back in fragment_layout, so closing it with the back key
		// does not stop it opening again.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof ShareActivity);
	}

	@Test
	public void sharedPhotoOpens() throws Exception {
		// Opens the photo through ACTION_SEND with the file as EXTRA_STREAM, rather than through
		// intentFor.
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
				.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(writePhoto(40, 20, RED, BLUE)));
		assertEquals(40, shown(open(send)).getWidth());
	}

	@Test
	public void badOrEmptyUriToasts() throws Exception {
		final String noImage = RuntimeEnvironment.getApplication().getString(R.string.no_image);
		// A file that does not exist. The toast is polled for with await rather than checked at
		// once after setup.
		Robolectric.buildActivity(MainActivity.class, intentFor(new File("/no/such.jpg"))).setup();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return noImage.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Clears the first toast, so the next check can only see the one raised for the empty uri.
		ShadowToast.reset();
		Intent empty = intentFor(new File("x")).putExtra("uri", "");
		// An empty "uri" extra must finish the activity during setup and show the same no_image
		// text.
		assertTrue(Robolectric.buildActivity(MainActivity.class, empty).setup().get().isFinishing());
		assertEquals(noImage, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eighthGatedUseShowsLikeDialogInsteadOfTool() throws Exception {
		MainActivity main = open(writePhoto(40, 20, RED, BLUE));
		// Uses 1 to 7 come from direct active calls, and none of them may prompt.
		for (int i = 1; i < 8; i++) {
			assertFalse(RateAgent.active(main, null));
		}
		bottom(main, ClickedIdConfig.BOTTOM_COLORFILTER); // gradient: the 8th use
		// The gradient tool is not opened; the rate dialog is shown in its place.
		assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout));
		assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// liked: no more prompts from active; not liked: none from active2 either
		RateAgent.like(main);
		assertFalse(RateAgent.active(main, null));
		RateAgent.notLike(main);
		assertFalse(RateAgent.active2(main, null));
	}

	@Test
	public void active2AsksForRatingThreeUsesAfterLike() {
		Context c = RuntimeEnvironment.getApplication();
		// With a limit of 2 and a like recorded, active2 stays quiet for four calls and fires on
		// the fifth.
		RateAgent.setLimit(2);
		RateAgent.like(c);
		for (int i = 1; i < 5; i++) {
			assertFalse(RateAgent.active2(c, null));
		}
		assertTrue(RateAgent.active2(c, null)); // 5 = limit + 3
		RateAgent.later(c);
		assertFalse(RateAgent.active2(c, null));
	}

	@Test
	public void imageQualityFollowsHeap() {
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// The memory class is in MB, as ActivityManager reports it. The test expects 800 at 48,
		// 1264 at 64 and 2000 at 512, whatever label is passed.
		shadowOf(am).setMemoryClass(48);
		assertEquals(800, SysConfig.getImageQuality("high"));
		shadowOf(am).setMemoryClass(64);
		assertEquals(1264, SysConfig.getImageQuality("lower"));
		shadowOf(am).setMemoryClass(512);
		assertEquals(2000, SysConfig.getImageQuality("high"));
	}

	@Test
	public void cropCapsTheLongerSide() throws Exception {
		// 200 x 100 capped at 40 gives 40 x 20, which keeps the 2:1 shape.
		assertArrayEquals(new int[] {40, 20}, crop(writePhoto(200, 100, RED, BLUE), 40));
		assertArrayEquals(new int[] {30, 15}, crop(writePhoto(30, 15, RED, BLUE), 40)); // not enlarged
		// A missing file must reach the listener as a null bitmap, which crop returns as null.
		assertNull(crop(new File("/no/such.jpg"), 40));
	}

	private static int[] crop(File file, int maxSize) {
		// One-element arrays let the anonymous listener hand back its results, since it can only
		// capture final locals.
		final Bitmap[] result = new Bitmap[1];
		final boolean[] done = new boolean[1];
		AsyncBitmapCropExecute.asyncBitmapCrop(RuntimeEnvironment.getApplication(), Uri.fromFile(file), maxSize,
				new OnBitmapCropListener() {
					public void onBitmapCropFinish(Bitmap bitmap) {
						result[0] = bitmap;
						done[0] = true;
					}
				});
		// Polls until the listener has set done; without this, result would still be empty.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
		// Returns only the size, or null when no bitmap came back.
		return result[0] == null ? null : new int[] {result[0].getWidth(), result[0].getHeight()};
	}
}
