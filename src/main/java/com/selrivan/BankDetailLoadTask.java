/*
 * Runs BankDetail.validateIfsc in the background behind a non-cancelable "Loading Data..."
 * progress dialog. onPreExecute shows the dialog, doInBackground hands off to fetchData, and only
 * a passing validation leads to finishLoad, which dismisses the dialog unless the task has been
 * cancelled.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class BankDetailLoadTask extends AsyncTask {

	final BankDetail detail;

	public BankDetailLoadTask(BankDetail detail, Activity activity) {
		this.detail = detail;
		this.activity = activity;
	}

	private Activity activity;
	private ProgressDialog progressDialog;

	protected Void fetchData(Object... params) {

		if (detail.validateIfsc()) {
			finishLoad();
		}
		return null;
	}

	protected void finishLoad() {
		if (!isCancelled()) {
			System.out.println("onPostExecute");
			try {
				MyApplication.dismissProgressDialog(progressDialog, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchData(params);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Loading Data...");
		// Cleared before the dialog appears so a cancel recorded by LoadCancelListener on an
		// earlier run does not carry over.
		detail.cancelled = false;
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new LoadCancelListener(this));

		progressDialog.show();
	}
}
