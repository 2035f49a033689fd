/*
 * Robolectric tests of the share screen opened from the editor's share button: saving to the
 * Pictures/Lidow folder, sending to an installed app, the error path when the folder can't be
 * made, and the buttons that leave it. A save runs in the background, so each test waits for the
 * save button to become selected, or for the error text, before checking files. Tests expect
 * exactly one file in the folder after a successful save.
 */
package com.miribex.PhotoFeeling.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.main.MainActivity;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import static com.miribex.PhotoFeeling.Editor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private static File pictures() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Lidow");
	}

	/**
	 * The share button puts the share screen into fragment_layout, and it is looked up there by
	 * container id.
	 */
	private static ShareActivity openShare(MainActivity main) {
		tap(main.findViewById(R.id.vShare));
		return (ShareActivity) main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
	}

	@Test
	public void savesSharesAndGoesBack() throws Exception {
		final MainActivity main = open(writePhoto(40, 20, Color.RED, Color.BLUE));
		final ShareActivity share = openShare(main);
		tap(share.bt_save);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return share.bt_save.isSelected();
			}
		});
		// listFiles returns every entry in the folder, so a count of one means a single save wrote
		// a single file.
		File[] saved = pictures().listFiles();
		assertEquals(1, saved.length);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved[0].getPath(), size);
		assertEquals("image/jpeg", size.outMimeType);
		assertEquals(40, size.outWidth);
		assertEquals(20, size.outHeight);
		assertEquals(saved[0].getPath(), share.txtSaveSuccess.getText().toString());
		// the progress bar reached 100%: the save button's width less 60 dp
		int full = share.bt_save.getWidth() - ScreenInfoUtil.dip2px(main, 60);
		assertTrue(full > 0);
		assertEquals(full, share.progressImage.getLayoutParams().width);

		// Installing Facebook first lets the tap send to it instead of warning.
		shadowOf(main.getPackageManager()).installPackage(info("com.facebook.katana"));
		tap(share.img_facebook);
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.facebook.katana", sent.getPackage());
		assertEquals("image/jpeg", sent.getType());
		// The sent file is decoded from its file Uri; x 35 lies in the blue right half, and
		// tolerance 40 allows for JPEG loss.
		Bitmap file = BitmapFactory.decodeFile(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(40, file.getWidth());
		assertTrue(near(Color.BLUE, file.getPixel(35, 10), 40));

		tap(share.img_twitter); // not installed
		assertEquals(main.getString(R.string.need_twitter), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		tap(share.findViewById(R.id.btHome));
		assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		tap(share.bt_back); // back to the editor, which can share again
		// Lets the delayed close of the share screen run before checking that the container is
		// empty.
		ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout));
		assertNotNull(shown(main));
		assertNotNull(openShare(main));
	}

	/** A save that cannot make its folder shows the error, and the next tap saves. */
	@Test
	public void failedSaveShowsTheErrorAndTheNextTapSaves() throws Exception {
		// Makes Pictures exist, so the next line can place a plain file named Lidow where the save
		// folder should go.
		pictures().getParentFile().mkdirs();
		assertTrue(pictures().createNewFile()); // a file where the folder should be
		final ShareActivity share = openShare(open(writePhoto(40, 20, Color.RED, Color.BLUE)));
		final String error = share.getString(R.string.data_error);
		// The folder can't be made over the file, so this save must end in the data_error text.
		tap(share.bt_save);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return error.equals(share.txtSaveSuccess.getText().toString());
			}
		});
		// With the file gone, the next tap can make the folder and save into it.
		assertTrue(pictures().delete());
		tap(share.bt_save);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return share.bt_save.isSelected();
			}
		});
		assertEquals(1, pictures().listFiles().length);
	}

	private static PackageInfo info(String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		return info;
	}
}
