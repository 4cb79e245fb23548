/*
 * OK handler for the "Please select options first" prompt; it only dismisses the shared dialog
 * built by ShowJoinDialogListener.
 */
package com.selrivan;

import android.view.View;

class SingleOkDismissListener implements View.OnClickListener {

	final ShowJoinDialogListener owner;
	
	SingleOkDismissListener(ShowJoinDialogListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.owner.dialog.dismiss();
		
	}
}
