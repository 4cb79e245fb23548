/*
 * OK-button handler for a portal dialog. Its body is empty, so the click only closes the dialog.
 */
package com.selrivan;

import android.content.DialogInterface;

class PortalDialogListener implements DialogInterface.OnClickListener {
	final TranparencyPortal portal;

	PortalDialogListener(TranparencyPortal portal) {
		this.portal = portal;
	}

	public void onClick(DialogInterface dialog, int which) {

	}

}
