/*
 * Handles the no button of the surrender confirmation: it closes the dialog through the parent
 * listener's connection and does nothing else.
 */
package com.selrivan;

import android.view.View;

class SurrenderConnectionNoListener implements View.OnClickListener {
    final SurrenderConnectionDialogListener parent;

    SurrenderConnectionNoListener(SurrenderConnectionDialogListener parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        this.parent.connection.dialog.dismiss();
    }
}
