/*
 * Fetches mechanic status for EmergencyAndMechanicServices on a worker thread behind a progress
 * dialog shown through MyApplication.showProgressDialog. A true fetch leads to finishLoading,
 * which calls services.postUpdate and dismisses the dialog. A false fetch returns without calling
 * either.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class MechanicStatusTask extends AsyncTask {

	private Activity activity;
	private ProgressDialog progressDialog;
	
	final EmergencyAndMechanicServices services;
	
	public MechanicStatusTask(EmergencyAndMechanicServices emergencyAndMechanicServices, Activity activity){
		this.services = emergencyAndMechanicServices;
		this.activity = activity;
	}
	
	protected Void loadInBackground(Object... objects) {
		// Runs only when the fetch returns true, and on the background thread rather than in
		// onPostExecute.
		if (services.fetchMechanicStatus()) {
			finishLoading();
		}
		return null;
	}


	/**
	 * Called from the worker thread. postUpdate runs before the dismissal, and neither step checks
	 * isCancelled.
	 */
	protected void finishLoading(){
		services.postUpdate();
		
		MyApplication.dismissProgressDialog(progressDialog,activity);
	}

	@Override
	protected Object doInBackground(Object... arg0) {		
		return loadInBackground(arg0);
	}


	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Loading Data...");
		// Not cancelable, so the back key cannot close it while loading runs.
		progressDialog.setCancelable(false);

		MyApplication.showProgressDialog(progressDialog,activity);

	}
}
