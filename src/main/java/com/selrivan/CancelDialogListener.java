package com.selrivan;

import android.view.View;

/**
 * Only dismisses the dialog. No state changes.
 */
class CancelDialogListener implements View.OnClickListener {

	final JoinDialogRunnable owner;
	
	CancelDialogListener(JoinDialogRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.dialog.dismiss();
	}	
}
