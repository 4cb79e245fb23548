/*
 * Stores the typed OTP in the static newMobileOtp, gives the owner a new main-thread handler, and
 * runs a new VerifyOtpRmnTask on the current tab activity. The OTP is sent without any local
 * check.
 */
package com.selrivan;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Verify button: sends the entered OTP with the new number in the second update step.
 */
class VerifyOtpRmnClickListener implements View.OnClickListener {
	final VerifyOTPRMNUpdate owner;

	VerifyOtpRmnClickListener(VerifyOTPRMNUpdate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		VerifyOTPRMNUpdate.newMobileOtp = owner.otpInput.getText().toString();
		owner.handler = new Handler(Looper.getMainLooper());
		owner.verifyTask = new VerifyOtpRmnTask(owner, TabGroupActivity.current);
		owner.verifyTask.execute();
	}
}
