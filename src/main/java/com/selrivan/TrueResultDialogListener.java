package com.selrivan;

import android.content.DialogInterface;

class TrueResultDialogListener implements DialogInterface.OnClickListener {
	final ResultDialogRunnable owner;

	TrueResultDialogListener(ResultDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
