/*
 * Dialog button handler that finishes the SurrenderConnection activity, whichever button index is
 * passed.
 */
package com.selrivan;

import android.content.DialogInterface;

class SurrenderConnectionFinishListener implements DialogInterface.OnClickListener {
    final SurrenderConnection connection;

    SurrenderConnectionFinishListener(SurrenderConnection connection) {
        this.connection = connection;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.connection.finish();
    }
}
