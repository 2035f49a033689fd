/*
 * Robolectric tests that drive HomeActivity through its buttons and check what it leaves behind:
 * started Intents, the latest dialog or toast, stored flags and shown bitmaps. A button that asks
 * for a result is tapped through ask, and its answer must be fed back with receiveResult on that
 * same Intent so the shadow can match the request. Opened editors go through Editor.open, which
 * waits for the photo decoded in the background. Toast and dialog checks read whatever was shown
 * last, so each check follows directly after the tap that should cause it.
 */
package com.miribex.PhotoFeeling.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.PhotoFeeling.Editor;
import com.miribex.PhotoFeeling.activity.main.MainActivity;
import com.miribex.lib.rate.RateAgent;
import com.miribex.lib.rate.dialog.RateDialog;
import com.miribex.lib.reqdata.server.RecommendServer;
import com.miribex.lib.store.StoreUtil;
import com.miribex.lib.sysoperation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import static com.miribex.PhotoFeeling.Editor.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's jobs, each from HomeActivity as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void startScreenLogoIsRecycledOnStopAndDecodedAgainOnStart() {
		// setup runs create, start and resume, so the start screen's images are already decoded
		// here.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		Bitmap logo = shown(home.get(), R.id.imageLogo);
		Bitmap title = shown(home.get(), R.id.imgTitle);
		assertFalse(logo.isRecycled() || title.isRecycled());
		// After pause and stop, the test expects the bitmaps held from before to be recycled and
		// the logo's drawable to hold no bitmap at all.
		home.pause().stop();
		assertTrue(logo.isRecycled() && title.isRecycled());
		assertNull(((BitmapDrawable) ((ImageView) home.get().findViewById(R.id.imageLogo)).getDrawable()).getBitmap());
		// Fresh lookups after restart and resume must find new, unrecycled bitmaps, not the ones
		// recycled above.
		home.restart().resume();
		assertFalse(shown(home.get(), R.id.imageLogo).isRecycled());
		assertFalse(shown(home.get(), R.id.imgTitle).isRecycled());
	}

	@Test
	public void galleryPickOpensTheEditorOnThePhoto() throws Exception {
		HomeActivity home = Editor.home();
		// The gallery button must ask for a result with a PICK of any image type.
		Intent pick = ask(home, R.id.img_gallery);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		// A 40x20 photo, red on its left half and blue on its right, which
		// assertEditorShowsRedBlue checks by sampling.
		File photo = Editor.writePhoto(40, 20, Color.RED, Color.BLUE);
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEditorShowsRedBlue(shadowOf(home).getNextStartedActivity());
	}

	/** A picker that returns the picture in the extras: CameraTakenUri.uriFromCamera writes it to a file, or gives null. */
	@Test
	public void pickedPictureInExtrasIsSavedElseWarns() {
		HomeActivity home = Editor.home();
		Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.GREEN);
		// The picker answers with a Bitmap under the "data" extra and no data Uri.
		shadowOf(home).receiveResult(ask(home, R.id.img_gallery), Activity.RESULT_OK, new Intent().putExtra("data", picture));
		Intent open = shadowOf(home).getNextStartedActivity();
		// The "uri" extra is a string Uri of the written file; tolerance 8 allows for lossy JPEG.
		Bitmap saved = BitmapFactory.decodeFile(Uri.parse(open.getStringExtra("uri")).getPath());
		assertTrue(Editor.near(saved.getPixel(4, 4), Color.GREEN, 8));

		Intent pick = ask(home, R.id.img_gallery);
		// Clears the recorded Intents, so the null below can only mean this second result opened
		// nothing.
		shadowOf(home).clearNextStartedActivities();
		// "data" now holds a String rather than a Bitmap; the test expects no editor and the
		// no-storage warning.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "text"));
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.warning_no_sdmemory), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraOpensTheEditorOnTheCaptureElseWarns() throws Exception {
		// A device with its storage mounted (Robolectric reports none by default).
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HomeActivity home = Editor.home();
		Intent capture = ask(home, R.id.img_camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File file = new File(Environment.getExternalStorageDirectory(), ".tmpb/capture.jpg");
		// The capture must tell the camera to write to .tmpb/capture.jpg under external storage,
		// since the home screen later reads that file.
		assertEquals(Uri.fromFile(file), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The camera app writes its picture there.
		Files.copy(Editor.writePhoto(40, 20, Color.RED, Color.BLUE).toPath(), file.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// The camera result carries no data; the photo is found only through the file named in
		// EXTRA_OUTPUT.
		shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
		assertEditorShowsRedBlue(shadowOf(home).getNextStartedActivity());

		// No app resolves the capture Intent.
		shadowOf(home).clearNextStartedActivities();
		// With activity checking on, starting an Intent that no installed app resolves fails, so
		// the tap must leave no started activity and show the no-camera toast.
		shadowOf(home.getApplication()).checkActivities(true);
		tap(home.findViewById(R.id.img_camera));
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.warning_no_camera), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateLikeStoresTheLikeThenRatingOpensTheMarket() {
		HomeActivity home = Editor.home();
		Dialog dialog = rateDialog(home);
		// The right button acts twice: first it records the like and changes the tip, then it
		// records the rating, closes the dialog and opens this package's market page.
		tap(dialog.findViewById(R.id.rightbutton));
		assertTrue(RateAgent.likeAlready(home));
		assertEquals(home.getString(R.string.rate_5stars), text(dialog, R.id.tips));
		tap(dialog.findViewById(R.id.rightbutton));
		assertTrue(RateAgent.rateAlready(home));
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=" + home.getPackageName(),
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateDislikeStoresItThenSuggestOpensFeedbackMail() {
		HomeActivity home = Editor.home();
		Dialog dialog = rateDialog(home);
		// The left button records the dislike and turns the right button into the feedback button.
		tap(dialog.findViewById(R.id.leftbutton));
		assertTrue(RateAgent.notLikeAlready(home));
		assertFalse(RateAgent.likeAlready(home));
		assertEquals(home.getString(R.string.rate_suggest), text(dialog, R.id.tips));
		tap(dialog.findViewById(R.id.rightbutton));
		assertTrue(RateAgent.feedbackAlready(home));
		assertFalse(dialog.isShowing());
		Intent mail = shadowOf(home).getNextStartedActivity();
		// Feedback goes out as a SENDTO whose mailto address comes from the feedback_email string.
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + home.getString(R.string.feedback_email), mail.getDataString());
	}

	@Test
	public void followOpensInstagramInTheAppWhenInstalledElseInTheBrowser() {
		HomeActivity home = Editor.home();
		String account = home.getString(R.string.instagram_account);
		tap(home.findViewById(R.id.img_follow));
		// Without the Instagram app the profile opens by its web address with no package, so any
		// browser can take it.
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals("https://www.instagram.com/" + account, web.getDataString());
		assertNull(web.getPackage());
		install(home, "com.instagram.android");
		tap(home.findViewById(R.id.img_follow));
		assertEquals("com.instagram.android", shadowOf(home).getNextStartedActivity().getPackage());
	}

	/** CheckInstallApp.appsInstalled: the badge shows while one of the four apps is missing. */
	@Test
	public void giftBadgeShowsUntilEveryRecommendedAppIsInstalled() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		View badge = home.get().findViewById(R.id.img_gift_warn);
		// Three of the four recommended apps are installed, so one is still missing.
		for (String pkg : new String[] {"com.miribex.instablend", "com.miribex.stylephotomirror",
				"com.miribex.styleinstabox"}) {
			install(home.get(), pkg);
		}
		// pause and resume make the home screen check the installed apps again.
		home.pause().resume();
		assertEquals(View.VISIBLE, badge.getVisibility());
		install(home.get(), "com.miribex.instasquare");
		home.pause().resume();
		// The badge turns INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}

	@Test
	public void recommendedAppsComeFromTheServiceElseAToast() throws Exception {
		final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		final HomeActivity home = controller.get();
		tap(home.findViewById(R.id.img_gift));
		// Before any fetch has stored apps, Apps shows the rec_no_data toast instead of a list.
		assertEquals(home.getString(R.string.rec_no_data), ShadowToast.getTextOfLatestToast());

		File icon = Editor.writePhoto(4, 4, Color.YELLOW, Color.YELLOW);
		File json = new File(home.getCacheDir(), "rec.json");
		// One recommended app under "android_Lidow", its icon a local 4x4 yellow JPEG and its
		// "image" null.
		Files.write(json.toPath(), ("{\"android_Lidow\":[{\"package\":\"com.miribex.instablend\",\"name\":\"Blend\","
				+ "\"text\":\"t\",\"icon\":\"" + Uri.fromFile(icon) + "\",\"image\":null,\"ok\":\"Get\",\"cancel\":\"No\"}]}")
				.getBytes("UTF-8"));
		// The server listens on the port of rec_service_url, so the home screen's request reaches
		// it.
		RecommendServer server = new RecommendServer(json,
				Uri.parse(home.getString(R.string.rec_service_url)).getPort());
		server.start();
		try {
			// Resuming starts the background fetch; the wait ends once the apps are stored under
			// "RecData_Dynamic", and the server is stopped even when the wait times out.
			controller.pause().resume();
			Editor.await(new Callable<Boolean>() {
				public Boolean call() {
					return StoreUtil.get(home, "RecData_Dynamic", "apps") != null;
				}
			});
		} finally {
			server.stop();
		}
		tap(home.findViewById(R.id.img_gift));
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Blend", text(dialog, R.id.appName));
		// The icon loads after the dialog shows, so its drawable becomes a BitmapDrawable only
		// later.
		Editor.await(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) dialog.findViewById(R.id.img_icon)).getDrawable() instanceof BitmapDrawable;
			}
		});
		// Download opens the market page of the card's package; cancel then closes the dialog.
		tap(dialog.findViewById(R.id.ly_download));
		assertEquals("market://details?id=com.miribex.instablend", shadowOf(home).getNextStartedActivity().getDataString());
		tap(dialog.findViewById(R.id.ly_cancel));
		assertFalse(dialog.isShowing());
	}

	/** Taps the button and returns the Intent it started for a result. */
	private static Intent ask(HomeActivity home, int button) {
		tap(home.findViewById(button));
		return shadowOf(home).getNextStartedActivityForResult().intent;
	}

	private static void assertEditorShowsRedBlue(Intent open) {
		// Samples one pixel in from each side at mid-height; tolerance 16 allows for JPEG loss and
		// any scaling the editor applies.
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		Bitmap shown = Editor.shown(Editor.open(open));
		assertTrue(Editor.near(shown.getPixel(1, shown.getHeight() / 2), Color.RED, 16));
		assertTrue(Editor.near(shown.getPixel(shown.getWidth() - 2, shown.getHeight() / 2), Color.BLUE, 16));
	}

	private static Dialog rateDialog(HomeActivity home) {
		// The settings button opens the rate dialog, which must start on the rate_like tip.
		tap(home.findViewById(R.id.img_settings));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(home.getString(R.string.rate_like), text(dialog, R.id.tips));
		return dialog;
	}

	/** A dialog shown on its own, without Feedback: dislike, then the feedback button closes it. */
	@Test
	public void rateDialogShownAloneClosesFromItsButtons() {
		// The dialog is built and shown directly on a home activity, not reached through the
		// settings button.
		RateDialog dialog = new RateDialog(Editor.home());
		dialog.show();
		tap(dialog.findViewById(R.id.leftbutton));
		tap(dialog.findViewById(R.id.rightbutton));
		assertFalse(dialog.isShowing());
	}

	private static void install(Activity activity, String pkg) {
		// Registers only a package name with the shadow package manager, enough for install checks
		// to find the app.
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/**
	 * Assumes a BitmapDrawable; the bitmap is returned even when recycled or null.
	 */
	private static Bitmap shown(Activity activity, int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
