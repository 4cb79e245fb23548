/*
 * Saves the bank form through Conumer_BankDetails.saveBankDetails on a worker thread behind a
 * progress dialog. A true result dismisses the dialog unless the task was cancelled. Unlike the
 * seeding task, no screen update follows the save.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class SaveBankDetailsTask extends AsyncTask {

	private ProgressDialog progressDialog;
	private Activity activity;
	final Conumer_BankDetails owner;

	public SaveBankDetailsTask(Conumer_BankDetails details, Activity activity)  {

		owner = details;
		this.activity = activity;
	}

	protected Void loadData(Object...params) {

		if (owner.saveBankDetails()) {
			onLoadComplete();
		}

		return null;
	}

	protected void onLoadComplete() {
		if (!(this.isCancelled())) {
			System.out.println("onPostExecute");
			try {
				MyApplication.dismissProgressDialog(this.progressDialog,activity);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadData(params);
	}

	@Override
	protected void onPreExecute() {
		this.progressDialog = new ProgressDialog(activity);
		this.progressDialog.setMessage("Loading Data...");
		// Cleared before each run; the cancel listener attached below is given this task.
		owner.cancelled = false;
		this.progressDialog
				.setCancelable(false);
		// Because the dialog is not cancelable, back and outside taps do not trigger this
		// listener.
		this.progressDialog.setOnCancelListener(new CancelTaskListener(this));
		this.progressDialog.show();
	}

}
