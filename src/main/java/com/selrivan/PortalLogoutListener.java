/*
 * Logout handler that stores "logout" as true in portal.prefs, starts MainActivity, and finishes
 * both the portal and its parent activity. commit writes synchronously, so the flag is saved
 * before the new activity starts.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class PortalLogoutListener implements DialogInterface.OnClickListener {
	final TranparencyPortal portal;

	PortalLogoutListener(TranparencyPortal portal) {
		this.portal = portal;
	}

	public void onClick(DialogInterface dialog, int which) {

		try {

		SharedPreferences.Editor editor = portal.prefs.edit();
		editor.putBoolean("logout", true);
		editor.commit();

		Intent intent = new Intent(portal, MainActivity.class);
		portal.startActivity(intent);
		portal.finish();
		portal.getParent().finish();

		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
