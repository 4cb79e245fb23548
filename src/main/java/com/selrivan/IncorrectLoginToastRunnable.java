package com.selrivan;

import android.widget.Toast;

class IncorrectLoginToastRunnable implements Runnable {
	final MainActivity activity;

	IncorrectLoginToastRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "Incorrect Username or Password", Toast.LENGTH_SHORT).show();
	}
}
