package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class LpgRefillLoader extends AsyncTask<Object, Integer, Object> {
	private Activity context;
	private ProgressDialog progressDialog;

	final LpgRefill refill;

	public LpgRefillLoader(LpgRefill refill, Activity context) {
		super();
		this.refill = refill;
		this.context = context;
	}

	protected Void loadData(Object... params) {
		boolean result = refill.bookRefill();

		if (result) {
			onLoadFinished();
		} else {
			MyApplication.dismissProgressDialog(progressDialog, context);
		}

		return null;
	}

	protected void onLoadFinished() {
		if (!isCancelled()) {
			System.out.println("onPostExecute");

			refill.updateUi();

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
		refill.cancelled = false;

		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new LpgRefillCancelListener(this));

		progressDialog.show();
	}
}
