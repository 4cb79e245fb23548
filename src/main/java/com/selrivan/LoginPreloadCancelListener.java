/*
 * Cancel handler for LoginPreloadTask's progress dialog. It stops the login screen's server task
 * and records that a stop was requested.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

class LoginPreloadCancelListener implements DialogInterface.OnCancelListener {

	final LoginPreloadTask preloader;

	LoginPreloadCancelListener(LoginPreloadTask preloader) {
		this.preloader = preloader;
	}

	public void onCancel(DialogInterface dialog) {
		// The task is cancelled with interruption only when it exists and is not already FINISHED.
		// Cancelling a finished task would have no effect anyway.
		if (preloader.loginScreen.serverTask != null
				&& !(preloader.loginScreen.serverTask.getStatus()
						.equals(AsyncTask.Status.FINISHED))) {
			preloader.loginScreen.serverTask.cancel(true);
		}

		// The flag is set even when there is no server task. LoginPreloadTask.onPreExecute resets
		// it to false.
		preloader.loginScreen.stopRequested = true;
		Log.d("appdebug", "bCancelled===" + preloader.loginScreen.stopRequested);
	}
}
