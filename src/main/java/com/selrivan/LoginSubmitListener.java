package com.selrivan;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {

	final login login;

	LoginSubmitListener(login login) {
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
