/*
 * Dialog button handler holding an LpgRefill reference; its onClick body is empty, so a click runs
 * no code here.
 */
package com.selrivan;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final LpgRefill refill;

	CancelDialogListener(LpgRefill refill) {
		this.refill = refill;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
