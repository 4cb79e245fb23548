/*
 * Runs JoinPAHAL.performBankSeeding on a worker thread behind a progress dialog. onPreExecute
 * builds and shows the dialog and resets owner.cancelled. doInBackground then calls loadData. A
 * true result leads to onLoadComplete, which calls owner.updateUi and dismisses the dialog.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class BankSeedingTask extends AsyncTask<Object,Void,Void> {

	final JoinPAHAL owner;
	/**
	 * Hosts the progress dialog and is passed to dismissProgressDialog.
	 */
	private Activity activity;
	private ProgressDialog progressDialog;

	public BankSeedingTask(JoinPAHAL owner,Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	/**
	 * updateUi runs only when performBankSeeding returns true. On false, the progress dialog is
	 * only dismissed.
	 */
	protected Void loadData(Object... args){
		
		if(owner.performBankSeeding()){
			onLoadComplete();
		} else {
			MyApplication.dismissProgressDialog(progressDialog, activity);
		}
		return null;
	}
	
	/**
	 * A run cancelled through BankSeedingCancelListener fails isCancelled and leaves the screen as
	 * it was.
	 */
	protected void onLoadComplete() {
		// A cancelled task skips the UI update and the dismissal.
		if (!isCancelled()){			
			System.out.println("onPostExecute");
			owner.updateUi();
			// A failure while dismissing is only printed, so the updateUi call before it still
			// stands.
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
		// With setCancelable(false), back and outside taps do not cancel, so the listener runs
		// only on an explicit cancel.
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new BankSeedingCancelListener(this));
		progressDialog.show();
		
	}

}
