/*
 * Logs out from the surrender connection screen: sets the "logout" flag in its preferences, opens
 * MainActivity, then finishes the screen and its parent.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class SurrenderLogoutOkListener implements DialogInterface.OnClickListener {

	final SurrenderConnection connection;

	SurrenderLogoutOkListener(SurrenderConnection connection) {
		this.connection = connection;
	}

	public void onClick(DialogInterface dialog, int which) {

		SharedPreferences.Editor editor = connection.prefs.edit();
		editor.putBoolean("logout", true);
		// commit writes synchronously, so the flag is stored before MainActivity starts.
		editor.commit();

		Intent intent = new Intent(connection, MainActivity.class);
		connection.startActivity(intent);
		connection.finish();
		connection.getParent().finish();

	}

}
