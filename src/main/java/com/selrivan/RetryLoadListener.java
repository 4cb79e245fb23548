/*
 * With a network present, starts a new LoginDataLoader for MainActivity and closes the retry
 * dialog. Without a network, the dialog stays open and nothing runs.
 */
package com.selrivan;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class RetryLoadListener implements OnClickListener {
	final MainActivity activity;
	final Dialog dialog;

	RetryLoadListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.isNetworkAvailable(activity)) {
			new LoginDataLoader(activity, activity).execute();
			dialog.dismiss();
		}
	}
}
