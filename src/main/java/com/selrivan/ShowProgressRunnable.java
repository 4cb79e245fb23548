/*
 * Shows a progress dialog with the given message on RefillWeb. It creates a new dialog only when
 * none exists or the current one is hidden, so repeated posts do not stack dialogs. It must run on
 * the UI thread.
 */
package com.selrivan;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
    final String message;
    final RefillWeb web;
    ShowProgressRunnable(RefillWeb web, String message) {
        this.web = web;
        this.message = message;
    }

    public void run() {
        if (this.web.progressDialog == null || !this.web.progressDialog.isShowing()) {
            this.web.progressDialog = ProgressDialog.show(this.web, "", this.message);
        }
    }
}
