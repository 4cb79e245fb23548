/*
 * Closes the dialog held by a BankDetail when the view this listener is attached to is clicked.
 */
package com.selrivan;

import android.view.View;

class BankDetailCloseListener implements View.OnClickListener {
    final BankDetail detail;

    BankDetailCloseListener(BankDetail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        this.detail.dialog.dismiss();
    }
}
