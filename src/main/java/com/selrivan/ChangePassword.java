/*
 * Shows the change-password layout and does nothing more: it has no fields, listeners or network
 * calls of its own.
 */
package com.selrivan;

import android.app.Activity;
import android.os.Bundle;

public class ChangePassword extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }

}
