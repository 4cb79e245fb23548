/*
 * Loads the transparency-portal data in the background behind a non-cancelable progress dialog.
 * doInBackground calls fetchData, which runs portal.fetchTransparencyData. On success, finishLoad
 * calls portal.showData and then dismisses the dialog. On failure the dialog is only dismissed, so
 * it closes on both paths.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class PortalLoadTask extends AsyncTask {

	final TranparencyPortal portal;

	public PortalLoadTask(TranparencyPortal portal, Activity activity) {
		this.portal = portal;
		this.activity = activity;
	}

	private Activity activity;
	private ProgressDialog progressDialog;

	protected Void fetchData(Object... params) {

		if (portal.fetchTransparencyData()) {
			finishLoad();
		} else {
			MyApplication.dismissProgressDialog(progressDialog, activity);
		}

		return null;
	}

	protected void finishLoad() {
		portal.showData();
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
}// tranpatency
