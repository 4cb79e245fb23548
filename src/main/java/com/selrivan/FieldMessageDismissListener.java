/*
 * Handles the OK button of FormValidator's server-error dialog. Its body is empty, so the click
 * only closes the dialog and the form stays open.
 */
package com.selrivan;

import android.content.DialogInterface;

class FieldMessageDismissListener implements DialogInterface.OnClickListener {

	final FormValidator validator;

	FieldMessageDismissListener(FormValidator validator) {
		this.validator = validator;
	}

	public void onClick(DialogInterface dialog, int which) {

		//do nothing
	}

}
