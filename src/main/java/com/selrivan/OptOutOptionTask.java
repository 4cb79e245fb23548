/*
 * Fetches the opt-out option for home on a worker thread. It then calls finishLoad whatever the
 * fetch returned, so home.postToMainThread always runs and the dialog is always dismissed.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

class OptOutOptionTask extends AsyncTask {

	final home home;

	public OptOutOptionTask(home home, Activity activity) {
		this.home = home;
		// The dialog is hosted by the parent of the given activity, so the task expects to be
		// started from a screen inside a tab group.
		this.activity = activity.getParent();
	}

	private Activity activity;
	private ProgressDialog progressDialog;

	protected Void fetchData(Object... params) {

		if (home.fetchOptOutOption()) {
			finishLoad();
		} else {
			// optOutResult is null now, which SubsidyNavigator shows as "Server busy".
			finishLoad();
		}
		return null;
	}

	protected void finishLoad() {
		// Runs before the dismissal, and isCancelled is not checked.
		home.postToMainThread();
		try {
			MyApplication.dismissProgressDialog(progressDialog, activity);
		} catch (Exception e) {
			e.printStackTrace();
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
		progressDialog.setCancelable(false);

		progressDialog.show();
	}
}
