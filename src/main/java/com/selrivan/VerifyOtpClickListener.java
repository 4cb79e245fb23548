/*
 * Copies the OTP and password into VerifyOtpActivity statics. It then checks the password with
 * isValidPassword and against the confirmation field, and only then starts a fresh VerifyOtpTask.
 * Each failed check shows an alert through showMessage and stops.
 */
package com.selrivan;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Verify button: a valid password typed twice the same is sent with the OTP; otherwise only a
 * message is shown. The screen comes before sign-in, so its own context carries the dialogs.
 */
class VerifyOtpClickListener implements View.OnClickListener {
	final VerifyOtpActivity owner;

	VerifyOtpClickListener(VerifyOtpActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		VerifyOtpActivity.otp = owner.otpInput.getText().toString();
		VerifyOtpActivity.password = owner.newPasswordInput.getText().toString();
		String confirm = owner.confirmPasswordInput.getText().toString();
		if (!owner.isValidPassword(VerifyOtpActivity.password)) {
			showMessage("Password must have at least 8 characters with letters and digits.");
		} else if (!VerifyOtpActivity.password.equals(confirm)) {
			showMessage("New Password and Confirm Password do not match.");
		} else {
			owner.handler = new Handler(Looper.getMainLooper());
			// The owner serves as both the task owner and the progress dialog's context.
			owner.verifyTask = new VerifyOtpTask(owner, owner);
			owner.verifyTask.execute();
		}
	}

	void showMessage(String message) {
		AlertDialog.Builder b = new AlertDialog.Builder(owner);
		b.setTitle("");
		b.setMessage(message);
		b.setPositiveButton("OK", null);
		b.show();
	}
}
