package com.selrivan;

import android.content.DialogInterface;

class FalseResultDialogListener implements DialogInterface.OnClickListener {
	final ResultDialogRunnable owner;

	FalseResultDialogListener(ResultDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
