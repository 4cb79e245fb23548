/*
 * Cancel choice of the OTP verification screen's logout dialog; onClick is empty, so the dialog
 * closes and the session stays.
 */
package com.selrivan;

import android.content.DialogInterface;

/**
 * Empty on purpose: the button dismisses the dialog and stays logged in.
 */
class VerifyOtpLogoutCancelListener implements DialogInterface.OnClickListener {

	final VerifyOtpActivity owner;

	VerifyOtpLogoutCancelListener(VerifyOtpActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
