/*
 * When the progress dialog is cancelled, stops the owner's save task if one exists and has not
 * finished, interrupting its worker thread if running, then flags the owner as cancelled.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;

class CancelTaskListener implements DialogInterface.OnCancelListener {
        final SaveBankDetailsTask host;

        CancelTaskListener(SaveBankDetailsTask task) {
            this.host = task;
        }

        public void onCancel(DialogInterface dialog) {
            System.out.println("onpreexecute");
            if (host.owner.saveTask != null) {
                if (host.owner.saveTask.getStatus() != AsyncTask.Status.FINISHED) {
                    host.owner.saveTask.cancel(true);
                }
            }
            // Set even when saveTask is null or already finished.
            host.owner.cancelled = true;

        }

    }
