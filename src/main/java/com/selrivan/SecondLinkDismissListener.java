/*
 * OK handler for the second Aadhaar link message; goes back through AadhaarSecondLinkListener to
 * dismiss the shared dialog.
 */
package com.selrivan;

import android.view.View;

class SecondLinkDismissListener implements View.OnClickListener {

	final AadhaarSecondLinkListener owner;
	
	SecondLinkDismissListener(AadhaarSecondLinkListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.owner.dialog.dismiss();		
	}
}
