package com.miribex.lib.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import com.miribex.PhotoFeeling.R;

/**
 * Base activity of the app's screens: a FragmentActivity with one modal "processing" dialog.
 */
public class FragmentActivityTemplate extends FragmentActivity {

	private ProgressDialog processDialog;

	/**
	 * Shows the processing dialog; a second call while it is showing keeps the same dialog.
	 */
	protected void showProcessDialog() {
		// Without this check a second dialog would be stacked, and the first would stay on screen
		// with no reference left to dismiss it.
		if (processDialog != null && processDialog.isShowing()) {
			return;
		}
		processDialog = ProgressDialog.show(this, "", getString(R.string.dlg_processing));
	}

	/**
	 * Dismisses the processing dialog; does nothing when none is showing. Called from async
	 * callbacks, so a window already gone is ignored.
	 */
	protected void dismissProcessDialog() {
		if (processDialog == null) {
			return;
		}
		try {
			if (processDialog.isShowing()) {
				processDialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			// the activity's window was already detached
		}
		// The field is cleared even when dismiss threw, so the next showProcessDialog builds a
		// fresh dialog.
		processDialog = null;
	}
}
