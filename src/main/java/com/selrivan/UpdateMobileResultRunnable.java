/*
 * Reads the statics that the first update step left in UpdateRegisteredMobile. When resetStatus
 * equals "true", ignoring case, it opens VerifyOTPRMNUpdate inside the owner's tab group;
 * otherwise it shows message in an alert.
 */
package com.selrivan;

import android.app.AlertDialog;
import android.content.Intent;

/**
 * After the first step: opens the OTP screen for the new number when the server sent an OTP,
 * otherwise shows the server's message.
 */
class UpdateMobileResultRunnable implements Runnable {
	final UpdateRegisteredMobile owner;

	UpdateMobileResultRunnable(UpdateRegisteredMobile owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			// A null resetStatus throws here and is only printed, so neither the screen nor the
			// alert appears.
			if (UpdateRegisteredMobile.resetStatus.equalsIgnoreCase("true")) {
				// VerifyOTPRMNUpdate reads the new number from the "newrmn" extra.
				Intent intent = new Intent(TabGroupActivity.current, VerifyOTPRMNUpdate.class);
				intent.putExtra("newrmn", UpdateRegisteredMobile.newRegisteredMobile);
				((TabGroupActivity) owner.getParent()).startTab("VerifyOTPRMNUpdate", intent);
			} else {
				AlertDialog.Builder b = new AlertDialog.Builder(TabGroupActivity.current);
				b.setTitle("");
				b.setMessage(UpdateRegisteredMobile.message);
				b.setPositiveButton("OK", null);
				b.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
