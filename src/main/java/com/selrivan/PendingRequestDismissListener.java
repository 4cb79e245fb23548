/*
 * Handles OK on the pending-request alert by finishing the SurrenderConnection activity, so the
 * user cannot start a second request.
 */
package com.selrivan;

import android.content.DialogInterface;

class PendingRequestDismissListener implements DialogInterface.OnClickListener {

	final PendingRequestDialog runnable;

	PendingRequestDismissListener(PendingRequestDialog runnable) {
		this.runnable = runnable;

	}

	public void onClick(DialogInterface dialog, int which) {
		runnable.connection.finish();

	}

}
