/*
 * Runs loginScreen.fetchServiceInfo() on a background thread behind a non-cancelable "Loading
 * Data..." dialog. The setup mirrors LoginPreloadTask: onPreExecute clears stopRequested, attaches
 * PreloadCancelListener and shows the dialog. The success path goes through dismissAndNotify,
 * which also tells the login screen to continue.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

class PreloadTask extends AsyncTask {
	private ProgressDialog progressDialog;
	private Activity activity;
	final login loginScreen;

	public PreloadTask(login loginScreen, Activity activity) {
		this.loginScreen = loginScreen;
		this.activity = activity;
		Log.d("test", "In thread PreLoader");
	}

	/**
	 * On success, dismisses the dialog and notifies the login screen. A false result dismisses it
	 * and shows the retry dialog (uiHandler message 2). Any exception is logged and reported as
	 * mainHandler message 1 instead.
	 */
	protected Void runPreloadInBackground(Object... params) {

		try {
			boolean success;
			success = loginScreen.fetchServiceInfo();
			if (success) {
				dismissAndNotify();
			} else {
				loginScreen.uiHandler.sendEmptyMessage(2);
				// This dismissal has no isCancelled check and no local catch. If it throws, the
				// outer catch logs the error and also sends mainHandler message 1.
				MyApplication.dismissProgressDialog(progressDialog, activity);
			}
		} catch (Exception e) {
			MyApplication.logException(e);
			loginScreen.mainHandler.sendEmptyMessage(1);
		}
		return null;
	}

	protected void dismissAndNotify() {
		if (!isCancelled()) {
			try {
				MyApplication.dismissProgressDialog(progressDialog, activity);
			} catch (final Exception e) {
				MyApplication.logException(e);
			}
			System.out.println("");
		}
		// uiHandler message 1 is sent after the dismissal attempt, whether or not the task was
		// cancelled and whether or not the dismissal succeeded.
		loginScreen.uiHandler.sendEmptyMessage(1);
	}

	protected Object doInBackground(Object[] params) {
		return runPreloadInBackground(params);
	}

	protected void onPreExecute() {

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Loading Data...");
		loginScreen.stopRequested = false;
		// Back-button cancellation is disabled, so PreloadCancelListener fires only on a cancel
		// made from code.
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new PreloadCancelListener(this));

		progressDialog.show();
	}

}
