package com.selrivan;

import android.widget.Toast;

class ServerErrorToastRunnable implements Runnable {
	final MainActivity activity;

	ServerErrorToastRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "Server not responding, please try later.", Toast.LENGTH_SHORT).show();
	}
}
