/*
 * Cancel choice of the OTP update screen's logout dialog; onClick is empty, so the dialog closes
 * and the user stays signed in.
 */
package com.selrivan;

import android.content.DialogInterface;

/**
 * Empty on purpose: the button dismisses the dialog and stays logged in.
 */
class VerifyOtpRmnLogoutCancelListener implements DialogInterface.OnClickListener {

	final VerifyOTPRMNUpdate owner;

	VerifyOtpRmnLogoutCancelListener(VerifyOTPRMNUpdate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
