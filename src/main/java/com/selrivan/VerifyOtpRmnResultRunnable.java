/*
 * Shows an alert with the owner's message. It is built on TabGroupActivity.current because this
 * screen opens inside a tab group, and exceptions while showing it are only printed.
 */
package com.selrivan;

import android.app.AlertDialog;

/**
 * Shows the server's message for the second update step.
 */
class VerifyOtpRmnResultRunnable implements Runnable {
	final VerifyOTPRMNUpdate owner;

	VerifyOtpRmnResultRunnable(VerifyOTPRMNUpdate owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			AlertDialog.Builder b = new AlertDialog.Builder(TabGroupActivity.current);
			b.setTitle("");
			b.setMessage(owner.message);
			b.setPositiveButton("OK", null);
			b.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
