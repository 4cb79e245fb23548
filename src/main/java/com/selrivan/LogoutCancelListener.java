/*
 * Handles the cancel button of a logout dialog. It switches login's shared tabHost to the tab
 * index stored in MyApplication.logLevel, which home.onResume sets to 0.
 */
package com.selrivan;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {

	final logout logoutScreen;

	LogoutCancelListener(logout logoutScreen) {
		this.logoutScreen = logoutScreen;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		System.out.println("cancel");
		login.tabHost.setCurrentTab(MyApplication.logLevel);

	}
}
