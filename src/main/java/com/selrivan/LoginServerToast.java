/*
 * Runnable that shows a short "server not responding" toast on the login activity.
 */
package com.selrivan;

import android.widget.Toast;

class LoginServerToast implements Runnable {

	final login login;

	LoginServerToast(login login) {
		this.login = login;

	}

	@Override
	public void run() {
		Toast.makeText(login, "Server not responding, please try later.",
				Toast.LENGTH_SHORT).show();

	}

}
