/*
 * OK-button handler for the message dialog built by MessageDialogRunnable; it dismisses that
 * dialog through MyApplication, using TabGroupActivity.current.
 */
package com.selrivan;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final AlertDialog dialog;
final MessageDialogRunnable parent;
	
	DialogDismissListener(MessageDialogRunnable messageDialogRunnable,AlertDialog alertDialog) {
		this.parent = messageDialogRunnable;
		this.dialog = alertDialog;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		// Any exception from the dismiss is logged instead of being thrown back into the click
		// dispatch.
		try {

				MyApplication.dismissDialog(dialog,TabGroupActivity.current);	

		} catch (Exception ex) {
			MyApplication.logException(ex);
		}
	}

	}
