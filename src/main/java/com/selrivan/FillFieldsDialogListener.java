/*
 * Handles the OK button of FormValidator's "fill empty fields" alert. Its body is empty, so the
 * click just closes the alert.
 */
package com.selrivan;

import android.content.DialogInterface;

class FillFieldsDialogListener implements DialogInterface.OnClickListener {
	final FormValidator validator;

	FillFieldsDialogListener(FormValidator validator) {
		this.validator = validator;
	}

	public void onClick(DialogInterface dialog, int which) {

		

	}

}
