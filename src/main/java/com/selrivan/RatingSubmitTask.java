/*
 * Uploads the rating in the background while a non-cancelable progress dialog shows.
 * doInBackground calls submitRating on the Rating screen. Only when that returns true does
 * finishFetch hand the result to the screen through postToHandler and dismiss the dialog. A
 * cancelled task skips both steps.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class RatingSubmitTask extends AsyncTask
{
    private ProgressDialog progressDialog;
    final Rating rating;
    private Activity activity;

    public RatingSubmitTask(Rating rating, Activity activity){
        this.rating = rating;
        this.activity = activity;
    }

    protected Void fetchInBackground(Object[] paramArrayOfObject) {
        if (rating.submitRating())
            finishFetch();
        return null;
    }

    protected void finishFetch() {
        if (isCancelled())
            return;
        rating.postToHandler();
        try {
            MyApplication.dismissProgressDialog(this.progressDialog, this.activity);
        }catch(Exception e){
            MyApplication.logException(e);
        }
    }

    protected Object doInBackground(Object[] paramArrayOfObject) {
        return fetchInBackground(paramArrayOfObject);
    }

    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Data...");
        // Clears the screen's cancel flag for this run; RatingTaskCancelListener sets it again on
        // cancel.
        rating.cancelRequested = false;
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new RatingTaskCancelListener(this));
        progressDialog.show();
    }
}
