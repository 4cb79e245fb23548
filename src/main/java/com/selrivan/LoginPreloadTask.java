/*
 * Runs loginScreen.loginUser() on a background thread while a non-cancelable "Loading Data..."
 * dialog is shown. onPreExecute builds and shows the dialog, clears stopRequested and attaches
 * LoginPreloadCancelListener. doInBackground delegates to runLoginInBackground, which reports
 * failures through the login screen's two handlers. Every outcome ends in dismissProgress.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

class LoginPreloadTask extends AsyncTask {
	private ProgressDialog progressDialog;
	private Activity activity;
	final login loginScreen;

	public LoginPreloadTask(login loginScreen, Activity activity) {
		this.loginScreen = loginScreen;
		this.activity = activity;
		Log.d("test", "In loginThreadPreLoader");
	}

	/**
	 * A false result sends uiHandler message 2 and then dismisses the dialog. An exception is
	 * logged and reported as mainHandler message 1, and the dialog is dismissed on that path too.
	 */
	protected Void runLoginInBackground(Object... params) {

		try {
			boolean success;
			success = loginScreen.loginUser();
			if (success) {
				dismissProgress();
			} else {
				// The retry message is queued before the dialog is dismissed, on the same path.
				loginScreen.uiHandler.sendEmptyMessage(2);
				dismissProgress();
			}
		} catch (Exception e) {
			MyApplication.logException(e);
			loginScreen.mainHandler.sendEmptyMessage(1);
			dismissProgress();
		}
		return null;
	}

	protected void dismissProgress() {
		// Once the task is cancelled, dismissal is skipped entirely. A failure during dismissal is
		// logged rather than propagated into the background result.
		if (!isCancelled()) {
			try {
				MyApplication.dismissProgressDialog(progressDialog, activity);
			} catch (final Exception e) {
				MyApplication.logException(e);
			}
			System.out.println("");
		}
	}

	protected Object doInBackground(Object[] params) {
		return runLoginInBackground(params);
	}

	protected void onPreExecute() {

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Loading Data...");
		// The flag is cleared before the dialog appears, because the cancel listener is the only
		// code here that sets it to true.
		loginScreen.stopRequested = false;
		// setCancelable(false) blocks back-button cancellation, so the cancel listener runs only
		// if the dialog is cancelled from code.
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new LoginPreloadCancelListener(this));

		progressDialog.show();
	}

}
