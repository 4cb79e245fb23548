/*
 * Sends a complaint off the UI thread while a progress dialog is shown. onPreExecute shows the
 * dialog and resets the cancelled flag. doInBackground calls submitComplaint, and only when that
 * returns true does onLoadComplete update the UI and dismiss the dialog, unless the task was
 * cancelled.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class SubmitComplaintTask extends AsyncTask<Object,Void,Void> {

	final LogComplaint owner;
	private Activity activity;
	private ProgressDialog progressDialog;

	public SubmitComplaintTask(LogComplaint owner,Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	protected Void loadData(Object... args){ // Ignore args now
		
		if(owner.submitComplaint()){
			onLoadComplete();
		}
		return null;
	}
	
	protected void onLoadComplete() {
		if (!isCancelled()){			
			// onLoadComplete is called from loadData inside doInBackground, so this runs on the
			// background thread, not in onPostExecute.
			owner.updateUi();
			try {
					MyApplication.dismissProgressDialog(progressDialog, activity);
			} 
            catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected Void doInBackground(Object... args) {
			return loadData(args); 
	}


	@Override
	protected void onPreExecute(){
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Loading Data...");
		// cancelled is reset before each run. The cancel listener sets it back to true.
		owner.cancelled = false;
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new SubmitComplaintCancelListener(this));
		progressDialog.show();
	}

}
