/*
 * Retries the server fetch from the login screen only when a network is available, and closes its
 * alert only then.
 */
package com.selrivan;

import android.view.View;

class LoginRetryListener implements View.OnClickListener {

	final login login;

	LoginRetryListener(login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {

		if (MyApplication.isNetworkAvailable(login)) {

			login.fetchServerData();
			login.alertDialog.dismiss();

		}
	}

}
