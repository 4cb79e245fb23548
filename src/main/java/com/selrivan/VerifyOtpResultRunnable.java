/*
 * Shows an alert with the owner's message field. The alert is built on the owner itself, not on
 * the tab group's current activity, and any failure while showing it is only printed.
 */
package com.selrivan;

import android.app.AlertDialog;

/**
 * Shows the server's message for the OTP check.
 */
class VerifyOtpResultRunnable implements Runnable {
	final VerifyOtpActivity owner;

	VerifyOtpResultRunnable(VerifyOtpActivity owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			AlertDialog.Builder b = new AlertDialog.Builder(owner);
			b.setTitle("");
			b.setMessage(owner.message);
			b.setPositiveButton("OK", null);
			b.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
