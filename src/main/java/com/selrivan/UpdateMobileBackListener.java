/*
 * Forwards the update-mobile screen's back arrow click to its owner, so the arrow and the hardware
 * key share one handling.
 */
package com.selrivan;

import android.view.View;

/**
 * Sends the on-screen back arrow through onBackPressed, the same as the hardware key.
 */
class UpdateMobileBackListener implements View.OnClickListener {

	final UpdateRegisteredMobile owner;

	UpdateMobileBackListener(UpdateRegisteredMobile owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onBackPressed();
	}
}
