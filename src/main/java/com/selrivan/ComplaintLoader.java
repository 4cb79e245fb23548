package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class ComplaintLoader extends AsyncTask<Object, Integer, Object> {
	private Activity context;
	private ProgressDialog progressDialog;

	final MechanicComplaint complaint;

	public ComplaintLoader(MechanicComplaint complaint, Activity context) {
		super();
		this.complaint = complaint;
		this.context = context;
	}

	protected Void loadData(Object... params) {
		if (complaint.submitRequested.equalsIgnoreCase("no")) {

			boolean result = complaint.loadComplaintTypes();
			if (result) {
				onLoadFinished();
			} else {
				MyApplication.dismissProgressDialog(progressDialog, context);
			}
		} else {
			boolean result = complaint.registerComplaint();

			if (result) {
				onLoadFinished();
			} else {
				MyApplication.dismissProgressDialog(progressDialog, context);
			}
		}

		return null;
	}

	protected void onLoadFinished() {
		if (complaint.submitRequested.equalsIgnoreCase("no")) {
			complaint.refreshHandler.sendEmptyMessage(0);
		} else {
			complaint.postMessageUpdate();
		}

		MyApplication.dismissProgressDialog(progressDialog, context);

	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadData(params);
	}

	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Loading Data...");
		progressDialog.setCancelable(false);
		MyApplication.showProgressDialog(progressDialog, context);
	}
}
