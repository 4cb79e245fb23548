/*
 * Handler for login. Message 1 starts a new LoginPreloadTask, passing login for both arguments.
 * Message 2 shows the retry dialog. Other codes are ignored.
 */
package com.selrivan;

import android.os.Handler;
import android.os.Message;

class LoginMessageHandler extends Handler {

	final login login;

	LoginMessageHandler(login login) {
		this.login = login;

	}

	@Override
	public void dispatchMessage(Message msg) {

		if (msg.what == 1) {
			new LoginPreloadTask(login, login).execute();//login
			return;

		} else if (msg.what == 2) {
			login.showRetryDialog();
			return;

		}

	}

}
