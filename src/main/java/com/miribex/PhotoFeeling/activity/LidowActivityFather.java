/*
 * Base for activities that share one setup order in onCreate. Screen metrics are computed first,
 * then subclass hooks read the intent and set the layout, and only then is the banner ad loaded,
 * because it looks up R.id.ad_banner in that layout. When SysConfig turns ads off, measureNoAd
 * lets the subclass size itself without the banner.
 */
package com.miribex.PhotoFeeling.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.activity.FragmentActivityTemplate;
import com.miribex.lib.feedback.Feedback;
import com.miribex.sysad.lib.AdLoader;
import com.miribex.sysad.lib.AdLoaderFactory;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;

public abstract class LidowActivityFather extends FragmentActivityTemplate {
	protected int screenWidthDp;
	protected int screenHeightDp;
	protected int imageContentWidth;
	protected int imageContentHeight;

	protected Feedback feedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		feedback = new Feedback(this);
		feedback.getMessage();

		screenWidthDp = com.miribex.lib.sysutillib.ScreenInfoUtil
				.screenWidthDp(this);
		screenHeightDp = com.miribex.lib.sysutillib.ScreenInfoUtil
				.screenHeightDp(this);

		imageContentWidth = com.miribex.lib.sysutillib.ScreenInfoUtil.dip2px(
				this, screenWidthDp);
		// The image area height leaves out 50 dp and 160 dp, so a 640 dp screen gives 430 dp,
		// which is then converted to pixels.
		imageContentHeight = com.miribex.lib.sysutillib.ScreenInfoUtil.dip2px(
				this, (screenHeightDp - 50 - 160));

		initIntentParam();
		initContentView();

		// Any Throwable from ad setup is printed and swallowed, so a failure there cannot stop the
		// activity from being created.
		try {
			Class.forName("android.os.AsyncTask");
			// 加入广告
			AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
			measureAndLoadAd();
		} catch (Throwable ignore) {
			ignore.printStackTrace();
		}
	}

	private void measureAndLoadAd() {
		if (SysConfig.isShowAD()) {
			loadAdView();
		} else {
			measureNoAd();
		}

	}

	private AdView adViewFacebook;

	protected void loadAdView() {
		loadAdmobNormalAd();
	}

	private void loadAdmobNormalAd() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad_banner);
		layout.setVisibility(View.VISIBLE);
		AdLoader adLoader = AdLoaderFactory.getDefaultAdLoader();
		adLoader.loadAdView(this, layout, SysConfig.admob_meida_id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clears the ad view of the shared default loader.
		AdLoader adLoader = AdLoaderFactory.getDefaultAdLoader();
		adLoader.clearAdView();

	}

	protected abstract void initIntentParam();

	protected abstract void initContentView();

	protected abstract void measureNoAd();

}
