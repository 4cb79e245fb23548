/*
 * Checks the complaint form when Submit is clicked, then asks for confirmation. It reads the
 * message and shows an alert if the subject is still the placeholder or the message is blank.
 * Otherwise it builds a full-screen confirmation dialog on the LogComplaint, with Yes and No going
 * to ConfirmYesListener and ConfirmNoListener.
 */
package com.selrivan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

class SubmitComplaintListener implements View.OnClickListener {
	final LogComplaint owner;
	
	SubmitComplaintListener(LogComplaint owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {

		try  {
			owner.messageField.clearFocus();
			owner.message = owner.messageField.getText().toString();

			// The subject is checked first, so a form missing both shows only the complaint type
			// alert; a null subject throws and is caught below.
			if(owner.subject.equalsIgnoreCase("Select Complaint Type")){

				AlertDialog.Builder build = new AlertDialog.Builder(TabGroupActivity.current);
				AlertDialog builderDialog = build.create();
				builderDialog.setTitle("");
				builderDialog.setMessage("Please Select Complaint Type");
				builderDialog.setButton("OK", new EmptySubjectOkListener(this));
				builderDialog.show();

			}else if(owner.message.trim().equalsIgnoreCase("")){
				AlertDialog.Builder build = new AlertDialog.Builder(TabGroupActivity.current);
				AlertDialog builderDialog = build.create();
				builderDialog.setTitle("");
				builderDialog.setMessage("Please Enter Message");
				builderDialog.setButton("OK", new EmptyMessageOkListener(this));
				builderDialog.show();
			}

			else{	owner.dialog = new Dialog(TabGroupActivity.current,R.style.Dialog_No_Border);
			owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			owner.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			owner.dialog.setContentView(R.layout.custom_dialog);
			// confirmation dialog title string resource
			owner.dialog.setTitle(owner.getResources().getString(R.string.are_you_sure));
			owner.primaryButton = (Button) owner.dialog.findViewById(R.id.btnyes);
			owner.secondaryButton = (Button) owner.dialog.findViewById(R.id.btnno);
			owner.primaryButton.setOnClickListener(new ConfirmYesListener(this));
			owner.secondaryButton.setOnClickListener(new ConfirmNoListener(this));
			owner.dialog.show();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}//end of onClick method
}
