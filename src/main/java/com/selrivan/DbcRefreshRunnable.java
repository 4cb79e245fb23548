/*
 * Builds and shows an alert over TabGroupActivity.current, so it has to run on the UI thread.
 */
package com.selrivan;

import android.app.AlertDialog;

/**
 * Shows the registration reference and the server's message.
 */
class DbcRefreshRunnable implements Runnable {
	final Dbcregistration owner;

	DbcRefreshRunnable(Dbcregistration owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			AlertDialog.Builder b = new AlertDialog.Builder(TabGroupActivity.current);
			b.setTitle("");
			b.setMessage("Registration Ref No. : " + owner.registrationRefNo + "\n" + owner.registrationMessage);
			// With a null listener, tapping OK still closes the alert.
			b.setPositiveButton("OK", null);
			b.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
