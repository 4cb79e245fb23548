/*
 * Click handler that dismisses the owner's dialog and then calls finish on that owner, in that
 * order.
 */
package com.selrivan;

import android.view.View;

class FinishListener implements View.OnClickListener {

	final JoinDialogRunnable owner;

	FinishListener(JoinDialogRunnable owner) {
		this.owner  = owner;

	}
	@Override
	public void onClick(View v) {
		owner.owner.dialog.dismiss();
		owner.owner.finish();
	}	
}
