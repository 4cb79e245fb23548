/*
 * Runnable that prepares the surrender screen. If DeliveryState.surrenderInProgress is "1", it
 * shows an alert whose OK button closes the screen. Otherwise it puts the surrender reasons on the
 * shared radio buttons, adds them to reasonGroup, and attaches that group to reasonLayout.
 * Exceptions are printed and swallowed.
 */
package com.selrivan;

import android.app.AlertDialog;

class PendingRequestDialog implements Runnable {
	final SurrenderConnection connection;

	PendingRequestDialog(SurrenderConnection connection) {
		this.connection = connection;
	}

	public void run() {
		try {
			if (DeliveryState.surrenderInProgress.equalsIgnoreCase("1")) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						TabGroupActivity.current);
				AlertDialog alert = dialog.create();
				alert.setTitle("");
				alert.setMessage("there is already a surrender connection request pending.");
				alert.setButton("OK", new PendingRequestDismissListener(this));
				alert.show();

			} else {

				// radioButtons must be at least as long as surrenderReasons. Otherwise the index
				// throws, the loop stops, and reasonGroup is never attached.
				for (int i = 0; i < DeliveryState.surrenderReasons.length; i++) {

					DeliveryState.radioButtons[i].setText(DeliveryState.surrenderReasons[i]);
					connection.reasonGroup
							.addView(DeliveryState.radioButtons[i]);

				}
				connection.reasonLayout.addView(connection.reasonGroup);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
