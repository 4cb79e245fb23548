/*
 * Calls ExerciseSubsidy.optOut on a worker thread behind a non-cancelable progress dialog. A true
 * result calls postResult and dismisses the dialog; a false result returns without calling either.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

class OptOutTask extends AsyncTask
{
   private ProgressDialog progressDialog;
   final ExerciseSubsidy subsidy;
   private Activity activity;
   
   public OptOutTask(ExerciseSubsidy subsidy, TabGroupActivity current) {
      this.subsidy = subsidy; 
      // The TabGroupActivity passed in hosts the progress dialog and is used again when dismissing
      // it.
      this.activity = current;
   }

   /**
    * Runs on the worker thread, so optOut and showResults do too; only a true result leads to
    * postResult and the dialog dismissal.
    */
   protected Void loadData(Object... params) {
      if (subsidy.optOut()) showResults();
      return null;
   }

   protected void showResults()
   {
        // postResult runs before the dismissal, and isCancelled is not checked first. A failure
        // while dismissing is only printed.
        subsidy.postResult();
        try {
            MyApplication.dismissProgressDialog(this.progressDialog, activity);
          }
        catch (Exception e) {
          e.printStackTrace();}
      }
   protected Object doInBackground(Object[] params)
   {
      return loadData(params);
   }

   protected void onPreExecute()
   {
      this.progressDialog = new ProgressDialog(this.activity);
      this.progressDialog.setMessage("Loading Data...");
      // Not cancelable, so the back key cannot close the dialog while the task runs.
      this.progressDialog.setCancelable(false);
      this.progressDialog.show();
   }
}
