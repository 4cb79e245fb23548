/*
 * Runs MainActivity.attemptLogin on a worker thread behind a progress dialog, then calls
 * handleLoginResult. Unlike the other load tasks here, both a true and a false result reach
 * onLoadFinished, so handleLoginResult runs after every attempt that was not cancelled.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

public class LoginAttemptTask extends AsyncTask<Object, Integer, Object> {
	private Activity context;
	private ProgressDialog progressDialog;

	final MainActivity activity;

	public LoginAttemptTask(MainActivity activity, Activity context) {
		super();

		this.activity = activity;
		Log.d("lorin", "getMesage List called for Api ThreadpreLoader");
		this.context = context;
		Log.d("lorin", "In thread PreLoader");
	}

	protected Void loadData(Object... params) {
		boolean result = activity.attemptLogin();

		// Both branches do the same thing, and the boolean is not passed on, so handleLoginResult
		// has to read the outcome from the activity's own state.
		if (result) {
			onLoadFinished();
		} else {
			onLoadFinished();
		}

		return null;
	}

	protected void onLoadFinished() {
		if (!isCancelled()) {
			activity.handleLoginResult();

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
		// Cleared before each run; LoginAttemptCancelListener sets it back to true.
		activity.cancelled = false;

		progressDialog.setCancelable(false);
		// The listener gets this task so it can reach activity.loginTask and activity.cancelled.
		progressDialog.setOnCancelListener(new LoginAttemptCancelListener(this));

		progressDialog.show();
	}
}
