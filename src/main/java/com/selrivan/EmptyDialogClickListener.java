/*
 * Dialog click handler for RefillHistory whose onClick does nothing; the held history reference is
 * not read here.
 */
package com.selrivan;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final RefillHistory history;
    EmptyDialogClickListener(RefillHistory history) {
        this.history = history;
    }

    public void onClick(DialogInterface arg0, int arg1) {
    }
}
