package com.selrivan;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class SubmitDialogListener implements OnClickListener {
	final MainActivity activity;
	final Dialog dialog;

	SubmitDialogListener(MainActivity activity, Dialog dialog) {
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
