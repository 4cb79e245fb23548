/*
 * Dismisses RefillWeb's progress dialog if it is showing; any throwable, such as one from a null
 * dialog, is swallowed.
 */
package com.selrivan;

class DismissProgressRunnable implements Runnable {
    final RefillWeb web;
    DismissProgressRunnable(RefillWeb web) {
        this.web = web;
    }

    public void run() {
        try {
            if (this.web.progressDialog.isShowing()) {
                this.web.progressDialog.dismiss();
            }
        } catch (Throwable th) {
        }
    }
}
