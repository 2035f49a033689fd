package com.miribex.PhotoFeeling;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.miribex.PhotoFeeling.activity.HomeActivity;
import com.miribex.PhotoFeeling.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric, its host here (run by `mvn -Pstart test -Dimage=photo.jpg`):
 * the application and HomeActivity as the manifest's launcher, then, given an image file, the
 * gallery pick answered with that file so that MainActivity opens on it. Each screen is saved as
 * a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		System.out.println("Started " + home.getApplication().getClass().getName() + " and HomeActivity");
		save(home, "target/screen-home.png");

		File image = new File(System.getProperty("image", ""));
		if (!image.isFile()) {
			System.out.println("No image file given (-Dimage=photo.jpg): stopping at HomeActivity");
			return;
		}
		home.findViewById(R.id.img_gallery).performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		System.out.println("Gallery pick asked: " + pick.getAction() + " " + pick.getType());
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(image.getAbsoluteFile())));
		Intent open = shadowOf(home).getNextStartedActivity();
		System.out.println("HomeActivity opens " + open.getComponent().getShortClassName()
				+ " with uri " + open.getStringExtra("uri"));

		MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		// The photo is decoded in the background; wait for it to be shown.
		View imgMain = main.findViewById(R.id.imgMain);
		for (int i = 0; i < 100 && ((android.widget.ImageView) imgMain).getDrawable() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		System.out.println("MainActivity shows the photo at " + imgMain.getLayoutParams().width
				+ "x" + imgMain.getLayoutParams().height + " px");
		save(main, "target/screen-main.png");
	}

	private static void save(Activity activity, String path) throws Exception {
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		FileOutputStream out = new FileOutputStream(path);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + path + " (" + shot.getWidth() + "x" + shot.getHeight() + ")");
	}
}
