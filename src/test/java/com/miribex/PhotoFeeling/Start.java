package com.miribex.PhotoFeeling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miribex.PhotoFeeling.activity.HomeActivity;
import com.miribex.PhotoFeeling.activity.main.MainActivity;
import com.miribex.lib.reqdata.server.RecommendServer;
import com.miribex.lib.store.StoreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric, its host here (run by `mvn -Pstart test -Dimage=photo.jpg`):
 * the recommendation stand-in (RecommendServer) on the sample rec_apps.json at the rec_service_url
 * port, the application and HomeActivity as the manifest's launcher, a tap on Apps, then, given an
 * image file, the gallery pick answered with that file so that MainActivity opens on it. Each
 * screen is saved as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// This path is relative to the working directory, so run from the module root.
		File apps = new File("stubs/com/miribex/lib/reqdata/server/rec_apps.json");
		String service = RuntimeEnvironment.getApplication()
				.getString(com.miribex.lib.sysoperation.R.string.rec_service_url);
		// The server binds the port from rec_service_url, so the app's own requests reach it
		// unchanged.
		RecommendServer server = new RecommendServer(apps, Uri.parse(service).getPort());
		server.start();
		System.out.println("RecommendServer on port " + server.getPort() + " serving " + apps);
		try {
			// The finally block stops the server even if a screen fails, which frees the port.
			startHome();
		} finally {
			server.stop();
			System.out.println("RecommendServer stopped");
		}
	}

	private void startHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		System.out.println("Started " + home.getApplication().getClass().getName() + " and HomeActivity");
		save(home.getWindow().getDecorView(), "target/screen-home.png");

		// HomeActivity fetched the recommended apps in the background when it resumed.
		for (int i = 0; i < 100 && StoreUtil.get(home, "RecData_Dynamic", "apps") == null; i++) {
			// This waits at most 100 × 50 ms = 5 s. After that the tap happens anyway.
			Thread.sleep(50);
		}
		home.findViewById(R.id.img_gift).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// When no list is stored, the app shows a toast instead of a dialog, so there may be no
		// dialog.
		if (dialog == null || !dialog.isShowing()) {
			System.out.println("Apps shows no list");
		} else {
			StringBuilder names = new StringBuilder();
			appNames(dialog.getWindow().getDecorView(), names);
			System.out.println("Apps shows:" + names);
			save(dialog.getWindow().getDecorView(), "target/screen-apps.png");
			dialog.dismiss();
		}

		// The default "" is not a file, so without -Dimage the run stops here.
		File image = new File(System.getProperty("image", ""));
		if (!image.isFile()) {
			System.out.println("No image file given (-Dimage=photo.jpg): stopping at HomeActivity");
			return;
		}
		home.findViewById(R.id.img_gallery).performClick();
		// The pick Intent is taken first because receiveResult matches the result to it.
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		System.out.println("Gallery pick asked: " + pick.getAction() + " " + pick.getType());
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(image.getAbsoluteFile())));
		Intent open = shadowOf(home).getNextStartedActivity();
		System.out.println("HomeActivity opens " + open.getComponent().getShortClassName()
				+ " with uri " + open.getStringExtra("uri"));

		// Editor.open waits until the photo, decoded in the background, is shown.
		MainActivity main = Editor.open(open);
		View imgMain = main.findViewById(R.id.imgMain);
		System.out.println("MainActivity shows the photo at " + imgMain.getLayoutParams().width
				+ "x" + imgMain.getLayoutParams().height + " px");
		save(main.getWindow().getDecorView(), "target/screen-main.png");
	}

	/** Adds the text of each appName view under the view, one card per recommended app. */
	private static void appNames(View view, StringBuilder names) {
		if (view.getId() == R.id.appName) {
			names.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				appNames(((ViewGroup) view).getChildAt(i), names);
			}
		}
	}

	private static void save(View root, String path) throws Exception {
		// Runs pending posts first so the view is drawn in its current state.
		ShadowLooper.idleMainLooper();
		// createBitmap throws on 0 width or height, as with a view that was never laid out.
		Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		FileOutputStream out = new FileOutputStream(path);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + path + " (" + shot.getWidth() + "x" + shot.getHeight() + ")");
	}
}
