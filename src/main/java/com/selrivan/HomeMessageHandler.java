/*
 * Handler for home. Message 1 shows home.pendingText in an alert. Message 2 first overwrites
 * pendingText with a server-not-responding text and then shows it. Any other code is ignored.
 */
package com.selrivan;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {
	final home home;

	HomeMessageHandler(home home) {
		this.home = home;
	}

	@Override
	public void dispatchMessage(Message msg) {

		if (msg.what == 1) {
			home.showAlertDialog(home.pendingText);

		} else if (msg.what == 2) {
			home.pendingText = "Server not responding, Please try agian later.";
			home.showAlertDialog(home.pendingText);

		}

	}

}
