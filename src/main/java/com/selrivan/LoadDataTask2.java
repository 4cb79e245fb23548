package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class LoadDataTask2 extends AsyncTask {

	private ProgressDialog progressDialog2;
	private Activity activity;
	final Conumer_BankDetails owner;

	public LoadDataTask2(Conumer_BankDetails paramConumer_BankDetails, Activity activity2)  {

		owner = paramConumer_BankDetails;
		activity = activity2;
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
				MyApplication.dismissProgressDialog(this.progressDialog2,activity);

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
		this.progressDialog2 = new ProgressDialog(activity);
		this.progressDialog2.setMessage("Loading Data...");
		owner.cancelled = false;
		this.progressDialog2
				.setCancelable(false);
		this.progressDialog2.setOnCancelListener(new CancelTaskListener(this));
		this.progressDialog2.show();
	}

}
