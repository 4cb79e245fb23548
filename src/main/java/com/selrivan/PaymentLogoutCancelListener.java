/*
 * No preference is written and no activity is finished here, unlike PaymentLogoutOkListener on the
 * same prompt.
 */
package com.selrivan;

import android.content.DialogInterface;

/**
 * Empty on purpose: the button dismisses the dialog and stays logged in.
 */
class PaymentLogoutCancelListener implements DialogInterface.OnClickListener {

	final PaymentDetails owner;

	PaymentLogoutCancelListener(PaymentDetails owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
