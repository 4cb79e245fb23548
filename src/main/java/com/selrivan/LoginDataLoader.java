package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

public class LoginDataLoader extends AsyncTask<Object, Integer, Object> {
	private Activity context;
	private ProgressDialog progressDialog;

	final MainActivity activity;

	public LoginDataLoader(MainActivity activity, Activity context) {
		super();

		this.activity = activity;
		this.context = context;
		Log.d("lorin", "In thread PreLoader");
	}

	protected Void loadData(Object... params) {

		try {
			boolean result = activity.loadServiceInfo();
			if (result) {
				onLoadFinished();
			} else {
				activity.connectionHandler.sendEmptyMessage(2);
				onLoadFinished();
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.connectionHandler.sendEmptyMessage(1);
			onLoadFinished();
		}
		if (activity.loginClicked) {
			if (activity.serviceResult != null) {
				Log.d("test", "from isLoginBtnClicked");
				activity.loginClicked = false;
				activity.attemptLogin();
			}
		}
		return null;
	}

	protected void onLoadFinished() {
		if (!isCancelled()) {
			try {
				MyApplication.dismissProgressDialog(progressDialog, context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("");
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadData(params);
	}

	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Loading Data...");
		activity.cancelled = false;

		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new LoginLoadCancelListener(this));

		progressDialog.show();
	}
}
