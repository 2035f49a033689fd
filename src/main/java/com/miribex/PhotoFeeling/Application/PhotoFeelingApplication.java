/*
 * Classifies the device by the per-app heap limit that ActivityManager reports in megabytes when
 * the process starts, and publishes the result in static flags that other screens read when they
 * choose bitmap sample sizes. It also keeps the application context in a static field for code
 * that has no Context at hand.
 */
package com.miribex.PhotoFeeling.Application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crittercism.app.Crittercism;

import io.fabric.sdk.android.Fabric;

public class PhotoFeelingApplication extends Application {
	/**
	 * These flags are set once in onCreate. For example, a limit of 48 leaves low false, middle
	 * true and large false, a limit of 32 or less sets low, and 64 or more sets only large.
	 */
	public static boolean isLowMemoryDevice = false;
	public static boolean isMiddleMemoryDevice = false;
	public static boolean islargeMemoryDevice = false;

	int memoryVolume;
	int memClass;

	static Context context;

	@Override
	public void onCreate() {
		super.onCreate();

		Fabric.with(this, new Crashlytics());

		context = getApplicationContext();

		Crittercism.initialize(getApplicationContext(),
				"YOUR_CRITTERCISM_APP_ID");

		ActivityManager am = ((ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE));
		memoryVolume = am.getMemoryClass();
		PhotoFeelingApplication.isLowMemoryDevice = am.getMemoryClass() <= 32;
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		memClass = am.getMemoryClass();
		
		if(am.getMemoryClass() > 32 && am.getMemoryClass() < 64){
			PhotoFeelingApplication.isMiddleMemoryDevice = true;
		}
		
		if(am.getMemoryClass() < 64){
			PhotoFeelingApplication.islargeMemoryDevice = false;
		}else{
			PhotoFeelingApplication.islargeMemoryDevice = true;
		}
		

	}

	public int getMemClass() {
		return memClass;
	}

	public static Context getContext() {
		return context;
	}

}
