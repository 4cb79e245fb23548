package com.selrivan;

import android.app.AlertDialog;

class PendingRequestDialog implements Runnable {
	final SurrenderConnection connection;

	PendingRequestDialog(SurrenderConnection connection) {
		this.connection = connection;
	}

	public void run() {
		try {
			if (ServiceState.tempText.equalsIgnoreCase("1")) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						TabGroupActivity.current);
				AlertDialog alert = dialog.create();
				alert.setTitle("");
				alert.setMessage("there is already a surrender connection request pending.");
				alert.setButton("OK", new PendingRequestDismissListener(this));
				alert.show();

			} else {

				for (int i = 0; i < ServiceState.dayOptions.length; i++) {

					ServiceState.radioButtons[i].setText(ServiceState.dayOptions[i]);
					connection.reasonGroup
							.addView(ServiceState.radioButtons[i]);

				}
				connection.reasonLayout.addView(connection.reasonGroup);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
