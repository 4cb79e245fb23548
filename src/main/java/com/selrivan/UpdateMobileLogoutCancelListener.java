/*
 * Cancel choice of the update-mobile screen's logout dialog; it keeps its owner but takes no
 * action, so the session stays as it was.
 */
package com.selrivan;

import android.content.DialogInterface;

/**
 * Empty on purpose: the button dismisses the dialog and stays logged in.
 */
class UpdateMobileLogoutCancelListener implements DialogInterface.OnClickListener {

	final UpdateRegisteredMobile owner;

	UpdateMobileLogoutCancelListener(UpdateRegisteredMobile owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
