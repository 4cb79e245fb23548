/*
 * Reacts to the LogComplaint's response text after a complaint is sent. If the response contains
 * SUCCESS|100, it clears the subject and message inputs, hides the keyboard and shows the text
 * after the code in an alert. SUCCESS|103 shows its text the same way but keeps the inputs, and
 * anything else shows an error toast. Any exception, including one from a null response, is
 * printed and swallowed.
 */
package com.selrivan;

import android.app.AlertDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class ComplaintResultRunnable implements Runnable {
	
	final LogComplaint owner;
	
	ComplaintResultRunnable(LogComplaint owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		try {		
			// Check if correct response
			if(owner.response.indexOf("SUCCESS|100")>=0) {
				// Skips the code and the separator after it: for "SUCCESS|100|Saved",
				// indexOf("100") is 8, so the substring starts at 12 and gives "Saved".
				String trimmedResponse = owner.response.substring(owner.response.indexOf("100")+4);
				//clearing input fields()
				owner.subjectSpinner.setSelection(0);
				owner.messageField.setText("");
				
				InputMethodManager inputManager = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(owner.messageField.getWindowToken(), 0);

				AlertDialog.Builder build = new AlertDialog.Builder(TabGroupActivity.current);
				AlertDialog builderDialog = build.create();
				builderDialog.setTitle("");
				builderDialog.setMessage(trimmedResponse);
				builderDialog.setButton("OK", new ResultOkListener(this));
				builderDialog.show();
			}
			else if(owner.response.indexOf("SUCCESS|103")>=0) {
				
				String trimmedResponse = owner.response.substring(owner.response.indexOf("103")+4);
				InputMethodManager inputManager = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(owner.messageField.getWindowToken(), 0);

				AlertDialog.Builder build = new AlertDialog.Builder(TabGroupActivity.current);
				AlertDialog builderDialog = build.create();
				builderDialog.setTitle("");
				builderDialog.setMessage(trimmedResponse);
				builderDialog.setButton("OK", new ResultAltOkListener(this));
				builderDialog.show();
			}
			else {
				Toast.makeText(owner, "Error!! Please Try Again Later.", Toast.LENGTH_SHORT).show();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
