/*
 * Click handler that dismisses login.alertDialog, so that field must be set.
 */
package com.selrivan;

import android.view.View;

class LoginDismissListener implements View.OnClickListener {

	final login login;

	LoginDismissListener(login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.alertDialog.dismiss();
	}

}
