/*
 * Confirms logout from the Dbcregistration screen. It adds the "logout" flag to owner.prefs,
 * keeping the other keys, then starts MainActivity and finishes this screen and its parent.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class DbcLogoutOkListener implements DialogInterface.OnClickListener {

	final Dbcregistration owner;

	DbcLogoutOkListener(Dbcregistration owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = owner.prefs.edit();
		editor.putBoolean("logout", true);
		// commit writes synchronously, so the flag is saved before MainActivity starts.
		editor.commit();

		// MainActivity is started before the finish calls, so a new screen is waiting when this
		// one and its host close.
		Intent myIntent = new Intent(owner, MainActivity.class);
		owner.startActivity(myIntent);
		owner.finish();
		// Finishing the parent too closes the whole tab host, not just this screen.
		owner.getParent().finish();
	}
}
