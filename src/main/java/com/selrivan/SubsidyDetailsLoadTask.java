/*
 * Runs the owner's loadSubsidyDetails on a background thread, between a non-cancellable progress
 * dialog shown in onPreExecute and its dismissal afterwards. On success onLoadFinished asks the
 * owner to refresh its UI and then dismisses the dialog. On failure only the dialog is dismissed.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Loads the subsidy transfer of one order off the main thread while a progress dialog is shown.
 */
public class SubsidyDetailsLoadTask extends AsyncTask<Object, Integer, Object> {
	private Activity context;
	private ProgressDialog progressDialog;

	final SubsidyDetails owner;

	public SubsidyDetailsLoadTask(SubsidyDetails owner, Activity context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	protected Void loadData(Object... params) {
		boolean result = owner.loadSubsidyDetails();

		if (result) {
			onLoadFinished();
		} else {
			MyApplication.dismissProgressDialog(progressDialog, context);
		}

		return null;
	}

	/**
	 * Called straight from loadData, so it runs on the background thread and not through
	 * onPostExecute.
	 */
	protected void onLoadFinished() {
		// A cancelled task posts nothing.
		if (!isCancelled()) {
			owner.refreshUi();

			try {
				MyApplication.dismissProgressDialog(progressDialog, context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadData(params);
	}

	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Loading Data...");
		// Reset before showing the dialog so a cancel from an earlier run does not carry over.
		owner.cancelled = false;

		// The user cannot close the dialog while loading; only the dismiss calls close it.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
