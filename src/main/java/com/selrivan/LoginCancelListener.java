/*
 * Click handler for the cancel button. It finishes the login activity, which closes the screen.
 */
package com.selrivan;

import android.view.View;

// ////////////////cancel clicklistener//////////////////////////

class LoginCancelListener implements View.OnClickListener {

	final login login;

	LoginCancelListener(login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.finish();
	}

}
