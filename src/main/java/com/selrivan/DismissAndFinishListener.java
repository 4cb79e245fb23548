/*
 * Dismisses the owner's dialog first, then calls finish on that same owner, so the dialog closes
 * before the finish.
 */
package com.selrivan;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {

	final JoinDialogRunnable owner;
	
	DismissAndFinishListener(JoinDialogRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.dialog.dismiss();
		owner.owner.finish();
	}
}
