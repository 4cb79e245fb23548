/*
 * Sends a click on the SurrenderConnection back control to that activity's onBackPressed.
 */
package com.selrivan;

import android.view.View;

class SurrenderConnectionBackListener implements View.OnClickListener {
    final SurrenderConnection connection;

    SurrenderConnectionBackListener(SurrenderConnection connection) {
        this.connection = connection;
    }

    public void onClick(View v) {
        this.connection.onBackPressed();
    }
}
