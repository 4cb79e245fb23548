package com.selrivan;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ConnectionHandler extends Handler {
	final MainActivity activity;

	ConnectionHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Log.d("lorin", "connecton failed");
		} else if (msg.what == 2) {
			activity.showRetryDialog();
		}
	}
}
