/*
 * Handles No in the submit confirmation by closing the LogComplaint's dialog without sending
 * anything.
 */
package com.selrivan;

import android.view.View;

class ConfirmNoListener implements View.OnClickListener {

	final SubmitComplaintListener owner;
	
	ConfirmNoListener(SubmitComplaintListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.dialog.dismiss();	
	}
}
