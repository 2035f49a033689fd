package com.miribex.lib.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.miribex.lib.sysoperation.R;

/**
 * User feedback by mail: the message is written in the user's mail app, addressed to the
 * feedback address with the feedback subject (both string resources).
 */
public class Feedback {

	private Activity activity;

	public Feedback(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Called on every start to fetch developer replies. Mail has no reply channel into the app
	 * (replies arrive in the user's mailbox), so there is nothing to fetch and nothing changes.
	 */
	public void getMessage() {
	}

	/**
	 * Opens the user's mail app on a new message to the feedback address. Without a mail app
	 * nothing happens.
	 */
	public void startFeedback() {
		// ACTION_SENDTO with a mailto URI offers the intent only to apps that handle mailto links.
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject));
		try {
			// Without a mail app startActivity throws ActivityNotFoundException, which is
			// swallowed so the call simply does nothing.
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
