/*
 * Reached through JoinDialogRunnable, whose owner holds the dialog. Each click only calls dismiss
 * and changes no state.
 */
package com.selrivan;

import android.view.View;

/**
 * Closes the shared dialog held by owner.owner without leaving the screen.
 */
class NoClickListener implements View.OnClickListener {
	final JoinDialogRunnable owner;
	NoClickListener(JoinDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.dialog.dismiss();
	}
}
