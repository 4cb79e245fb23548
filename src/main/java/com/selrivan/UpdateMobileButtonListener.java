/*
 * Reads the typed number into the static newRegisteredMobile and checks it with the owner's
 * isValidMobile. A valid number starts a fresh UpdateMobileTask against the current tab activity;
 * any other input only raises an alert.
 */
package com.selrivan;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Update button: a valid number starts the first update step, any other input only shows a
 * message.
 */
class UpdateMobileButtonListener implements View.OnClickListener {
	final UpdateRegisteredMobile owner;

	UpdateMobileButtonListener(UpdateRegisteredMobile owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UpdateRegisteredMobile.newRegisteredMobile = owner.mobileInput.getText().toString();
		if (owner.isValidMobile(UpdateRegisteredMobile.newRegisteredMobile)) {
			owner.handler = new Handler(Looper.getMainLooper());
			// A new task on every click, because an AsyncTask can be executed only once.
			owner.updateTask = new UpdateMobileTask(owner, TabGroupActivity.current);
			owner.updateTask.execute();
		} else {
			AlertDialog.Builder b = new AlertDialog.Builder(TabGroupActivity.current);
			b.setTitle("");
			b.setMessage("Please enter a valid 10 digit mobile number.");
			b.setPositiveButton("OK", null);
			b.show();
		}
	}
}
