/*
 * Lets a fragment be written like an activity. It copies screen metrics from a MainActivity host
 * and offers setContentView, findViewById, getIntent, setResult and finish. On finish it hands the
 * result to the host and then removes itself. Subclass hooks run inside onCreateView in the order
 * initIntentParam, initContentView, measureNoAd, and the view set by setContentView becomes the
 * fragment's view.
 */
package com.miribex.PhotoFeeling.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miribex.PhotoFeeling.activity.main.MainActivity;
import com.miribex.lib.swap.SwapBitmap;

public abstract class LidowFragmentFather extends Fragment {
	protected static final int RESULT_OK = Activity.RESULT_OK;
	protected static final int RESULT_CANCELED = Activity.RESULT_CANCELED;

	protected int screenWidthDp;
	protected int screenHeightDp;
	protected int imageContentWidth;
	protected int imageContentHeight;

	protected View rootView;
	private LayoutInflater inflater;
	private ViewGroup container;
	private int requestCode = -1;
	private int resultCode = Activity.RESULT_FIRST_USER;
	private Intent intent;
	private Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.container = container;
		this.inflater = inflater;
		FragmentActivity activity = getActivity();
		// With any other host the metrics stay 0.
		if (activity instanceof MainActivity) {
			screenWidthDp = ((MainActivity) activity)
					.getScreenWidthDp();
			screenHeightDp = ((MainActivity) activity)
					.getScreenHeightDp();

			imageContentWidth = ((MainActivity) activity)
					.getImageContentWidth();
			imageContentHeight = ((MainActivity) activity)
					.getImageContentHeight();
		}
		initIntentParam();
		initContentView();
		measureNoAd();
		return rootView;
	}

	/**
	 * Needs onCreateView to have run first, because it uses the inflater and container saved
	 * there.
	 */
	protected void setContentView(int id) {
		rootView = inflater.inflate(id, container, false);
	}

	protected Intent getIntent() {
		return intent;
	}

	/**
	 * The intent set here is the one finish passes to the host, along with the stored request
	 * code, which stays -1 if only setIntent is used.
	 */
	public void setIntentAndResult(Intent data, int requestCode) {
		this.intent=data;
		this.requestCode=requestCode;
	}

	public void setIntent(Intent data) {
		this.intent=data;
	}

	protected View findViewById(int id) {
		return rootView != null ? rootView.findViewById(id) : null;
	}

	/**
	 * Only the code is kept and the data argument is not stored, so the host receives the intent
	 * from setIntent or setIntentAndResult.
	 */
	protected void setResult(int resultCode, Intent data) {
		this.resultCode = resultCode;
	}

	protected void finish() {
		FragmentActivity activity = getActivity();
		// The initial RESULT_FIRST_USER matches neither code, so with no setResult no result is delivered and the
		// host is not resumed.
		if (resultCode == Activity.RESULT_OK
				|| resultCode == Activity.RESULT_CANCELED) {
			if (activity instanceof MainActivity) {
				((MainActivity) activity).onActivityResult(
						requestCode, resultCode, intent);
				((MainActivity) activity).resumeHandle();
			}
		}
		// Removal is posted 200 ms later and committed allowing state loss, so it still runs if
		// the host has already saved its state. Errors are printed.
		if (handler != null) {
			handler.postDelayed(new Runnable() {
				public void run() {
					try {
						FragmentTransaction ft = activity
								.getSupportFragmentManager()
								.beginTransaction();
						ft.remove(LidowFragmentFather.this);
						ft.commitAllowingStateLoss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			},200);
		}
	}

	/**
	 * Empties the result slot once the screen has gone: finish has handed any result to the host
	 * and the tool's onDestroy has read the slot. A slot left over would pass for the next tool's
	 * result.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		SwapBitmap.swapOut = null;
	}

	protected void showProcessDialog() {
		FragmentActivity activity = getActivity();
		if (activity instanceof MainActivity) {
			((MainActivity) activity).showProcessDialog();
		}
	}

	protected void dismissProcessDialog() {
		FragmentActivity activity = getActivity();
		if (activity instanceof MainActivity) {
			((MainActivity) activity).dismissProcessDialog();
		}
	}

	protected abstract void initIntentParam();

	protected abstract void initContentView();

	protected abstract void measureNoAd();

}
