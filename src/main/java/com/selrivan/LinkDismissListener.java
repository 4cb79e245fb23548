/*
 * OK handler for the first Aadhaar link message; goes back through AadhaarLinkListener to close
 * the shared dialog.
 */
package com.selrivan;

import android.view.View;

class LinkDismissListener implements View.OnClickListener {

	final AadhaarLinkListener owner;
	
	LinkDismissListener(AadhaarLinkListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.owner.dialog.dismiss();
	}
}
