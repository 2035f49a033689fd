/*
 * Runs the start screen. It decodes the logo and title images from assets each time the screen
 * becomes visible and recycles them when it stops. It opens the gallery or the camera and forwards
 * the chosen picture's URI to MainActivity as a string extra named "uri". Pick and capture are
 * paired through request codes sent with startActivityForResult and matched in onActivityResult. A
 * Flurry session spans onCreate to onDestroy, and each resume refreshes the warning badge on the
 * recommend button.
 */
package com.miribex.PhotoFeeling.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.activity.main.MainActivity;
import com.miribex.lib.activity.FragmentActivityTemplate;
import com.miribex.lib.checkinstall.CheckInstallApp;
import com.miribex.lib.feedback.Feedback;
import com.miribex.lib.follow.FollowInstagram;
import com.miribex.lib.io.CameraTakenUri;
import com.miribex.lib.packages.AppPackages;
import com.miribex.lib.rate.RateAgent;
import com.miribex.lib.recommend.RecommendApps;
import com.miribex.lib.reqdata.RecData_Dynamic;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.InputStream;

public class HomeActivity extends FragmentActivityTemplate {

	/**
	 * Request codes that let onActivityResult tell a gallery pick from a camera capture, so they
	 * must stay distinct.
	 */
	private static final int PICK_IMAGE = 1;
	private static final int CAMERA_WITH_DATA = 2;

	ImageView imgLogo;
	ImageView imgLogoBlur;
	ImageView imgTitle;
	Bitmap logoBitmap;
	Bitmap logoBlurBitmap;
	Bitmap titleBitmap;

	View btn_gallery;
	View btn_camera;
	View btn_recommend;
	View btn_follow;
	View btn_rate;
	View recommend_warn;

	Feedback fb;

	/**
	 * Package names checked in onResume to decide whether the recommend warning shows. They are
	 * filled in onCreate, which always runs before the first onResume.
	 */
	String recommends[] = new String[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.setContentView(R.layout.activity_home);
		// Loads the AsyncTask class on this main thread before other code uses it, and ignores any
		// failure.
		try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {

        }
		initView();
		FlurryAgent.onStartSession(this, SysConfig.flurry_id);
		FlurryAgent.logEvent("active");

		recommends[0] = "com.miribex.instablend";
		recommends[1] = "com.miribex.stylephotomirror";
		recommends[2] = "com.miribex.styleinstabox";
		recommends[3] = AppPackages.getInstasquarePackage();
		
		// The same Feedback instance is later handed to the rate dialog.
		fb = new Feedback(this);
		fb.getMessage();
		
	}

	public void initView() {
		btn_gallery = findViewById(R.id.img_gallery);
		btn_gallery.setOnClickListener(new BtnGellaryOnClickListener());

		btn_camera = findViewById(R.id.img_camera);
		btn_camera.setOnClickListener(new BtnCameraOnClickListener());

		btn_recommend = findViewById(R.id.img_gift);
		btn_recommend.setOnClickListener(new BtnRecommendOnClickListener());

		btn_follow = findViewById(R.id.img_follow);
		btn_follow.setOnClickListener(new BtnFollowOnClickListener());

		btn_rate = findViewById(R.id.img_settings);
		btn_rate.setOnClickListener(new BtnRateOnClickListener());
		
		recommend_warn = findViewById(R.id.img_gift_warn);
	}

	protected void initLogoImage() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// An inSampleSize of n decodes at 1/n of the width and height, and low-memory devices
		// start at 2.
		options.inSampleSize = PhotoFeelingApplication.islargeMemoryDevice ? 1
				: 1;
		options.inSampleSize = PhotoFeelingApplication.isLowMemoryDevice ? 2
				: options.inSampleSize;
		options.inJustDecodeBounds = false;
		InputStream is = null;
		// Each OutOfMemoryError closes the stream, doubles the sample size and reopens the asset,
		// so a start of 2 retries at 4 and then at 8. Any Exception, such as a missing asset,
		// leaves logoBitmap as it was.
		try {
			try {
				is = getResources().getAssets().open("ui/start_lidow_logo.png");
				logoBitmap = BitmapFactory.decodeStream(is, null, options);
				is.close();
			} catch (OutOfMemoryError e) {
				try {
					if (is != null) is.close();
					options.inSampleSize = options.inSampleSize * 2;
					is = getResources().getAssets().open(
							"ui/start_lidow_logo.png");
					logoBitmap = BitmapFactory.decodeStream(is, null, options);
					is.close();
				} catch (OutOfMemoryError e1) {
					if (is != null) is.close();
					options.inSampleSize = options.inSampleSize * 2;
					is = getResources().getAssets().open(
							"ui/start_lidow_logo.png");
					logoBitmap = BitmapFactory.decodeStream(is, null, options);
					is.close();
				}
			}

		} catch (Exception e1) {
		}
	}

	protected void initTitleImage() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Unlike the logo, the title starts at 2 unless the large-memory flag is set, and
		// low-memory devices use 2 either way.
		options.inSampleSize = PhotoFeelingApplication.islargeMemoryDevice ? 1
				: 2;
		options.inSampleSize = PhotoFeelingApplication.isLowMemoryDevice ? 2
				: options.inSampleSize;
		options.inJustDecodeBounds = false;
		InputStream is = null;
		// Uses the same retry ladder as the logo: the sample size doubles on each
		// OutOfMemoryError, and other exceptions are swallowed.
		try {
			try {
				is = getResources().getAssets().open(
						"ui/start_lidow_title.png");
				titleBitmap = BitmapFactory.decodeStream(is, null, options);
				is.close();
			} catch (OutOfMemoryError e) {
				try {
					if (is != null) is.close();
					options.inSampleSize = options.inSampleSize * 2;
					is = getResources().getAssets().open(
							"ui/start_lidow_title.png");
					titleBitmap = BitmapFactory.decodeStream(is, null, options);
					is.close();
				} catch (OutOfMemoryError e1) {
					if (is != null) is.close();
					options.inSampleSize = options.inSampleSize * 2;
					is = getResources().getAssets().open(
							"ui/start_lidow_title.png");
					titleBitmap = BitmapFactory.decodeStream(is, null, options);
					is.close();
				}
			}
		} catch (Exception e1) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Decoding here rather than in onCreate pairs with onStop, which recycles these bitmaps,
		// so every return to the screen decodes them again.
		initLogoImage();
		initTitleImage();

		imgLogo = (ImageView) this.findViewById(R.id.imageLogo);
		imgLogo.setImageBitmap(logoBitmap);

		imgTitle = (ImageView) this.findViewById(R.id.imgTitle);
		imgTitle.setImageBitmap(titleBitmap);
	}

	
	
	@Override
	protected void onStop() {
		super.onStop();
		//clear bmp
		BitmapDrawable drawable = (BitmapDrawable)imgLogo.getDrawable();
			imgLogo.setImageBitmap(null);
			drawable.setCallback(null);
			drawable.getBitmap().recycle();
			BitmapDrawable drawable2 = (BitmapDrawable)imgTitle.getDrawable();
			imgTitle.setImageBitmap(null);
			drawable2.setCallback(null);
			drawable2.getBitmap().recycle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Hides the badge when the install check reports true for the recommends list and shows it
		// otherwise. It is rechecked on every resume, so apps installed while the user was away
		// are reflected on return.
		Boolean ready_ins = CheckInstallApp.appsInstalled(this, recommends);
		if (ready_ins) {
			recommend_warn.setVisibility(View.INVISIBLE);
		}else{
			recommend_warn.setVisibility(View.VISIBLE);
		}
		RecData_Dynamic.loadRecData("android_Lidow", this);
	}

	
	
	private class BtnRateOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			try {
				RateAgent.showDialog(HomeActivity.this,fb);				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class BtnFollowOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {

			FollowInstagram.follow(HomeActivity.this);
		}
	}

	private class BtnRecommendOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {

			int topColor = getResources().getColor(R.color.home);

			RecommendApps.recommend(HomeActivity.this, topColor);

		}
	}

	private class BtnCameraOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {

			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
			    // The capture is written to a fixed file, capture.jpg in .tmpb at the external
			    // storage root, and onActivityResult rebuilds the same path. Nothing happens when
			    // storage is not mounted.
			    File path = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/");
			    path.mkdirs();
			    File mCurrentPhotoFile = new File(path, "capture.jpg");
			    Uri newImageUri = Uri.fromFile(mCurrentPhotoFile);
				try {
					// When no app can handle the capture request, startActivityForResult throws
					// and a toast is shown.
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, newImageUri);
					startActivityForResult(intent, CAMERA_WITH_DATA);
				} catch (Exception e) {
					Toast.makeText(
							PhotoFeelingApplication.getContext(),
							R.string.warning_no_camera,
							Toast.LENGTH_LONG).show();
				}
			}

		}
	}

	private class BtnGellaryOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				// Shows a toast instead when no app can handle the pick request.
				Intent gallary = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				gallary.setType("image/*");
				startActivityForResult(gallary, PICK_IMAGE);
			} catch (Exception e) {
				Toast.makeText(HomeActivity.this, R.string.no_gallery,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onDestroy() {
		FlurryAgent.onEndSession(this);
		// Checks isRecycled because onStop has normally recycled these same bitmaps already.
		if (logoBitmap != null && !logoBitmap.isRecycled()) {
			logoBitmap.recycle();
			logoBitmap = null;
		}
		if (titleBitmap != null && !titleBitmap.isRecycled()) {
			titleBitmap.recycle();
			titleBitmap = null;
		}
		if (logoBlurBitmap != null && !logoBlurBitmap.isRecycled()) {
			logoBlurBitmap.recycle();
			logoBlurBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode == RESULT_OK) {
			Uri uri = null;
			switch (requestCode) {
			case PICK_IMAGE: {
				// When getData is null and extras exist, CameraTakenUri is tried. With no URI at
				// all, a toast is shown and MainActivity is not started.
				uri = data.getData();
				if (uri == null && data.getExtras() != null) {
					uri = CameraTakenUri.uriFromCamera(data);
				}
				if (uri == null) {
					Toast.makeText(HomeActivity.this,
							R.string.warning_no_sdmemory, Toast.LENGTH_LONG)
							.show();
				} else {
					Intent intent = new Intent(HomeActivity.this,
							MainActivity.class);
					intent.putExtra("uri", uri.toString());
					startActivity(intent);
				}
				break;
			}
			case CAMERA_WITH_DATA: {
				// Rebuilds the path used by the camera listener rather than reading the result
				// Intent, because the capture was sent to that file through EXTRA_OUTPUT.
				File mCurrentPhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg");
			    Uri newImageUri = Uri.fromFile(mCurrentPhotoFile);
				if (newImageUri == null && data.getExtras() != null) {
					newImageUri = CameraTakenUri.uriFromCamera(data);
				}
				Intent intent = new Intent(HomeActivity.this,
						MainActivity.class);
				intent.putExtra("uri", newImageUri.toString());
				startActivity(intent);
				break;
			}
			}
		}
	}
}
