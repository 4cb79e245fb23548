/*
 * Handles the OK button of FormValidator's success dialog by finishing the SurrenderConnection
 * activity, which closes the form.
 */
package com.selrivan;

import android.content.DialogInterface;

class FormFinishListener implements DialogInterface.OnClickListener {

	final FormValidator validator;

	FormFinishListener(FormValidator validator) {
		this.validator = validator;
	}

	public void onClick(DialogInterface dialog, int which) {
		
		

		validator.connection.finish();

	}

}
