/*
 * Opens a borderless full-screen dialog asking to confirm surrender of a connection. Its title
 * comes from surrenderconnection_message, and its yes and no buttons from custom_dialog are wired
 * to SurrenderConnectionYesListener and SurrenderConnectionNoListener. The dialog and both buttons
 * are stored on the SurrenderConnection, so those listeners reach them through this object's
 * connection field.
 */
package com.selrivan;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

class SurrenderConnectionDialogListener implements View.OnClickListener {
    final SurrenderConnection connection;

    SurrenderConnectionDialogListener(SurrenderConnection connection) {
        this.connection = connection;
    }

    public void onClick(View v) {
        // The dialog's context is the static TabGroupActivity.current, not the SurrenderConnection
        // activity itself.
        this.connection.dialog = new Dialog(TabGroupActivity.current, R.style.Dialog_No_Border);
        // requestWindowFeature must come before setContentView, or the platform throws
        // AndroidRuntimeException.
        this.connection.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.connection.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.connection.dialog.setContentView(R.layout.custom_dialog);
        this.connection.dialog.setTitle(this.connection.getResources().getString(R.string.surrenderconnection_message));
        // The buttons exist only after setContentView has inflated custom_dialog, so they are
        // looked up here.
        this.connection.confirmButton = (Button) this.connection.dialog.findViewById(R.id.btnyes);
        this.connection.cancelButton = (Button) this.connection.dialog.findViewById(R.id.btnno);
        this.connection.confirmButton.setOnClickListener(new SurrenderConnectionYesListener(this));
        this.connection.cancelButton.setOnClickListener(new SurrenderConnectionNoListener(this));
        this.connection.dialog.show();
    }
}
