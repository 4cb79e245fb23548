/*
 * Runnable that checks the surrender form and reports each outcome in an alert built on
 * TabGroupActivity.current. Both radio pairs need a choice and a reason must be selected, and the
 * first item missing stops the check. After that it shows terminationRefNo with an OK button that
 * finishes the screen when errorMessage is empty, or shows errorMessage when terminationRefNo is
 * empty. Any exception is printed and swallowed.
 */
package com.selrivan;

import android.app.AlertDialog;

class FormValidator implements Runnable {

	final SurrenderConnection connection;

	FormValidator(SurrenderConnection connection) {

		this.connection = connection;

	}

	public void run() {

		try {

			// Each pair (noRadio1/yesRadio1 and noRadio2/yesRadio2) needs at least one checked
			// button. For example, if only yesRadio1 is checked, the check fails because pair two
			// is empty.
			if (!((connection.noRadio1.isChecked() || connection.yesRadio1.isChecked())
					&& (connection.noRadio2.isChecked() || connection.yesRadio2.isChecked()))) {

				AlertDialog.Builder dialog = new AlertDialog.Builder(
						TabGroupActivity.current);
				AlertDialog alert = dialog.create();

				alert.setTitle("");
				// Setting Dialog Message
				alert.setMessage("Please Fill Empty Fields!!");

				// Alert dialog button
				alert.setButton("OK", new FillFieldsDialogListener(this));

				// Show alert dialog
				alert.show();

				return;
			}

			if (connection.selectedReason.equalsIgnoreCase("")) {

				AlertDialog.Builder dialog = new AlertDialog.Builder(
						TabGroupActivity.current);
				AlertDialog alert = dialog.create();

				alert.setTitle("");
				// Setting Dialog Message
				alert.setMessage("Please Select Reason!!");

				// Alert dialog button
				alert.setButton("OK", new ReasonDialogListener(this));

				// Show alert dialog
				alert.show();

				return;

			}

			// There is no return after this block, so when errorMessage and terminationRefNo are
			// both empty, this dialog and the next one are both shown.
			if (connection.errorMessage.equalsIgnoreCase("")) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						TabGroupActivity.current);
				AlertDialog alert = dialog.create();

				alert.setTitle("");
				// Setting Dialog Message
				alert.setMessage(connection.terminationRefNo);

				// Alert dialog button
				alert.setButton("OK", new FormFinishListener(this));

				// Show alert dialog
				alert.show();

			}

			// On the error path, OK only closes the dialog and leaves the form open for another
			// try.
			if (connection.terminationRefNo.equalsIgnoreCase("")) {

				AlertDialog.Builder dialog = new AlertDialog.Builder(
						TabGroupActivity.current);
				AlertDialog alert = dialog.create();

				alert.setTitle("");
				// Setting Dialog Message
				alert.setMessage(connection.errorMessage);

				// Alert dialog button
				alert.setButton("OK", new FieldMessageDismissListener(this));

				// Show alert dialog
				alert.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
