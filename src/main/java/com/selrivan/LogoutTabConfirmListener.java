/*
 * Also sets MyApplication.initialized to true before touching the preferences.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Confirms logout: empties the screen's preferences, keeps only a logout flag, and starts
 * MainActivity.
 */
class LogoutTabConfirmListener implements DialogInterface.OnClickListener {

	final logout logoutScreen;

	LogoutTabConfirmListener(logout logoutScreen) {
		this.logoutScreen = logoutScreen;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		MyApplication.initialized = true;
		System.out.println("now made true ");
		SharedPreferences.Editor editor = logoutScreen.preferences.edit();
		editor.clear();
		// Written after clear() so the flag survives; home.onResume checks a "logout" flag to
		// close itself.
		editor.putBoolean("logout", true);
		// commit writes synchronously, so the emptied preferences and the flag are stored before
		// MainActivity starts.
		editor.commit();

		// The intent is built from the parent activity, but startActivity is called on this
		// screen.
		Intent mainActivity = new Intent(logoutScreen.getParent(),
				MainActivity.class);
		logoutScreen.startActivity(mainActivity);
		logoutScreen.finish();
		// Closes this screen and its hosting parent, so neither stays on the back stack.
		logoutScreen.getParent().finish();
	}
}
