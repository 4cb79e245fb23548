/*
 * Closes the owner's dialog, logs the press, then calls resetForm on the JoinDialogRunnable.
 */
package com.selrivan;

import android.util.Log;
import android.view.View;

class NoPressedListener implements View.OnClickListener {

	final JoinDialogRunnable owner;
	
	NoPressedListener(JoinDialogRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.dialog.dismiss();
		Log.d("test","no pressed.");
		owner.resetForm();
	}	
}
