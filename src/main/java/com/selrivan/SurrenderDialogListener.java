package com.selrivan;

import android.content.DialogInterface;

class SurrenderDialogListener implements DialogInterface.OnClickListener {

	final SurrenderConnection connection;

	SurrenderDialogListener(SurrenderConnection connection) {
		this.connection = connection;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}

}
