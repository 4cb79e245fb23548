/*
 * Cancel handler for PreloadTask's progress dialog. If the login screen's server task exists and
 * has not finished, it is cancelled with interruption. stopRequested is then set to true in every
 * case.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

class PreloadCancelListener implements DialogInterface.OnCancelListener {

	final PreloadTask preloader;

	PreloadCancelListener(PreloadTask preloader) {
		this.preloader = preloader;
	}

	public void onCancel(DialogInterface dialog) {
		if (preloader.loginScreen.serverTask != null
				&& !(preloader.loginScreen.serverTask.getStatus()
						.equals(AsyncTask.Status.FINISHED))) {
			preloader.loginScreen.serverTask.cancel(true);
		}

		preloader.loginScreen.stopRequested = true;
		Log.d("appdebug", "bCancelled===" + preloader.loginScreen.stopRequested);
	}
}
