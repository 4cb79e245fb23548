/*
 * Keeps a reference to one PaymentDetails screen and no other state, and hands each click to that
 * screen.
 */
package com.selrivan;

import android.view.View;

/**
 * Sends the on-screen back arrow through onBackPressed, the same as the hardware key.
 */
class PaymentBackArrowListener implements View.OnClickListener {

	final PaymentDetails owner;

	PaymentBackArrowListener(PaymentDetails owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onBackPressed();
	}
}
