/*
 * Background task for the surrender screen whose work depends on the static
 * SurrenderConnection.submitRequested flag. With "no" it fetches the reasons and then shows the
 * reasons UI. With "yes" it submits the surrender and then shows the result. A non-cancelable
 * progress dialog appears in onPreExecute and is dismissed on success or failure.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class SurrenderLoadTask extends AsyncTask {

	final SurrenderConnection connection;

	public SurrenderLoadTask(SurrenderConnection connection, Activity activity) {
		this.connection = connection;
		this.activity = activity;
	}

	private Activity activity;
	private ProgressDialog progressDialog;

	protected Void fetchData(Object... params) {
		if (SurrenderConnection.submitRequested.equalsIgnoreCase("no")) {
			if (connection.fetchReasons()) {
				finishLoad();
			} else {
				MyApplication.dismissProgressDialog(progressDialog, activity);
			}
		}

		// Both checks compare the flag without case. A value that is neither no nor yes runs no
		// branch, so the progress dialog stays on screen.
		if (SurrenderConnection.submitRequested.equalsIgnoreCase("yes")) {

			if (connection.submitSurrender()) {
				finishLoad();

			} else {
				MyApplication.dismissProgressDialog(progressDialog, activity);
			}
		}
		return null;
	}

	protected void finishLoad() {
		// finishLoad reads the flag again to choose which screen to show, so it must still hold
		// the value fetchData acted on.
		if (SurrenderConnection.submitRequested.equalsIgnoreCase("no")) {
			connection.showReasonsUi();
		}
		if (SurrenderConnection.submitRequested.equalsIgnoreCase("yes")) {
			connection.showSurrenderResult();
		}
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
