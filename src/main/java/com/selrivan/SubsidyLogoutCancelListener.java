/*
 * Holds its owning SubsidyDetails screen like the other subsidy listeners, though onClick never
 * reaches it.
 */
package com.selrivan;

import android.content.DialogInterface;

/**
 * Empty on purpose: the button dismisses the dialog and stays logged in.
 */
class SubsidyLogoutCancelListener implements DialogInterface.OnClickListener {

	final SubsidyDetails owner;

	SubsidyLogoutCancelListener(SubsidyDetails owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
