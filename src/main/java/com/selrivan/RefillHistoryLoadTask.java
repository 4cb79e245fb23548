/*
 * Runs RefillHistory's loadHistory on a background thread while a progress dialog is shown. On the
 * UI thread, onPreExecute creates the dialog, clears the history's cancelRequested flag and
 * attaches a LoadTaskCancelListener. doInBackground forwards to loadInBackground. The task also
 * listens for dialog dismissal, which cancels history.loadTask.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

public class RefillHistoryLoadTask extends AsyncTask implements DialogInterface.OnDismissListener {
    /**
     * Package-visible so LoadTaskCancelListener can reach the history's loadTask and
     * cancelRequested through it.
     */
    final RefillHistory history;

    private Activity activity;
    private ProgressDialog progressDialog;

    public RefillHistoryLoadTask(RefillHistory history, Activity activity) {
        this.history = history;
        this.activity = activity;
    }

    /**
     * Rows are posted and the dialog dismissed when loadHistory() returns true; false only dismisses it.
     */
    protected Void loadInBackground(Object... params) {
        if (this.history.loadHistory()) {
            finishLoad();
        } else {
            MyApplication.dismissProgressDialog(this.progressDialog, this.activity);
        }
        return null;
    }

    protected void finishLoad() {
        // A cancelled task posts no rows and does not dismiss the dialog from here.
        if (!isCancelled()) {
            this.history.postToHandler();
            try {
                MyApplication.dismissProgressDialog(this.progressDialog, this.activity);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        return;
    }

    protected Object doInBackground(Object[] params) {
        // AsyncTask is used raw, so this Object[] override is the entry point and forwards to the
        // typed loader.
        return loadInBackground(params);
    }

    public void onDismiss(DialogInterface dialog) {
        // Cancels, with interruption, the task stored in history.loadTask.
        this.history.loadTask.cancel(true);
    }

    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage("Loading Data...");
        this.history.cancelRequested = false;
        // With cancelable set to false, the back key does not cancel the dialog, so the listener
        // below runs only on an explicit cancel().
        this.progressDialog.setCancelable(false);
        this.progressDialog.setOnCancelListener(new LoadTaskCancelListener(this));
        this.progressDialog.show();
    }
}
