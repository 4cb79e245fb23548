/*
 * Forwards the OTP update screen's back arrow click to its owner, so the arrow and the hardware
 * key share one handling.
 */
package com.selrivan;

import android.view.View;

/**
 * Sends the on-screen back arrow through onBackPressed, the same as the hardware key.
 */
class VerifyOtpRmnBackListener implements View.OnClickListener {

	final VerifyOTPRMNUpdate owner;

	VerifyOtpRmnBackListener(VerifyOTPRMNUpdate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onBackPressed();
	}
}
