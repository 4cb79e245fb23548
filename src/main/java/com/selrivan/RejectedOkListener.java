/*
 * Reaches the dialog through JoinDialogRunnable's owner and closes it on each click.
 */
package com.selrivan;

import android.view.View;

/**
 * Only dismisses the dialog. No state changes.
 */
class RejectedOkListener implements View.OnClickListener {

	final JoinDialogRunnable owner;
	
	RejectedOkListener(JoinDialogRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.dialog.dismiss();
	}	
}
