/*
 * Logs the user out from the refill history screen: it stores a logout flag of true in the
 * history's preferences, opens MainActivity, then finishes both the history activity and its
 * parent.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final RefillHistory history;
    LogoutClickListener(RefillHistory history) {
        this.history = history;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        SharedPreferences.Editor editor = this.history.prefs.edit();
        editor.putBoolean("logout", true);
        // commit writes synchronously, so the flag is saved before MainActivity starts and can
        // read it.
        editor.commit();
        Intent intent = new Intent(this.history, MainActivity.class);
        this.history.startActivity(intent);
        this.history.finish();
        // getParent() returns null for an activity not embedded in another, so this line relies on
        // the history screen being a child activity.
        this.history.getParent().finish();
    }
}
