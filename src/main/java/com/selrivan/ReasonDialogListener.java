/*
 * Handles the OK button of FormValidator's "select reason" alert. Its body is empty, so the click
 * just closes the alert.
 */
package com.selrivan;

import android.content.DialogInterface;

class ReasonDialogListener implements DialogInterface.OnClickListener {
	final FormValidator validator;
	
	ReasonDialogListener(FormValidator validator) {
		this.validator=validator;
	}
	
	public void onClick(DialogInterface dialog,
			int which) {

		

	}

}
