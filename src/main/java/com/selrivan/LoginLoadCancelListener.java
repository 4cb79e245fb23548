package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

class LoginLoadCancelListener implements DialogInterface.OnCancelListener {
	final LoginDataLoader task;

	LoginLoadCancelListener(LoginDataLoader task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (task.activity.loginTask != null) {
			if (task.activity.loginTask.getStatus() != AsyncTask.Status.FINISHED) {
				task.activity.loginTask.cancel(true);
			}
		}

		task.activity.cancelled = true;
		Log.d("lorin", "bCancelled===" + task.activity.cancelled);
	}
}
