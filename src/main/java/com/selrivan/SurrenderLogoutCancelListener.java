/*
 * Cancel choice of the surrender connection screen's logout dialog: onClick does nothing, so the
 * user stays signed in.
 */
package com.selrivan;

import android.content.DialogInterface;

class SurrenderLogoutCancelListener implements DialogInterface.OnClickListener {

	final SurrenderConnection connection;

	SurrenderLogoutCancelListener(SurrenderConnection connection) {
		this.connection = connection;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}

}
