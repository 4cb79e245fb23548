/*
 * Calls BankDetail.validateInput on every click; checking the input and showing any result is left
 * to BankDetail.
 */
package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class IfscValidateListener implements OnClickListener {
	final BankDetail detail;

	IfscValidateListener(BankDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail.validateInput();
	}
}
