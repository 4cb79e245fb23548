/*
 * When the login progress dialog is cancelled, this cancels MainActivity's loginTask if it has not
 * finished. It marks the activity cancelled in every case.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;

class LoginAttemptCancelListener implements DialogInterface.OnCancelListener {
	final LoginAttemptTask task;

	LoginAttemptCancelListener(LoginAttemptTask task) {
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
	}
}
