/*
 * When the load progress dialog is cancelled, cancels the history's load task with interruption
 * unless that task is absent or already finished. In every case it then sets the history's
 * cancelRequested flag.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;

class LoadTaskCancelListener implements DialogInterface.OnCancelListener {
    final RefillHistoryLoadTask task;
    LoadTaskCancelListener(RefillHistoryLoadTask task) {
        this.task = task;
    }

    public void onCancel(DialogInterface arg0) {
        if (!(this.task.history.loadTask == null || this.task.history.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            this.task.history.loadTask.cancel(true);
        }
        this.task.history.cancelRequested = true;
    }
}
