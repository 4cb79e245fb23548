/*
 * No preference is written and no activity is finished here, unlike DbcLogoutOkListener on the
 * same prompt.
 */
package com.selrivan;

import android.content.DialogInterface;

/**
 * Empty on purpose: the button dismisses the dialog and stays logged in.
 */
class DbcLogoutCancelListener implements DialogInterface.OnClickListener {

	final Dbcregistration owner;

	DbcLogoutCancelListener(Dbcregistration owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
