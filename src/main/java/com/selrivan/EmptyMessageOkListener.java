/*
 * OK handler for the "Please Enter Message" alert; its body is empty, so only the alert's own
 * button handling runs.
 */
package com.selrivan;

import android.content.DialogInterface;

class EmptyMessageOkListener implements
		android.content.DialogInterface.OnClickListener {
	final SubmitComplaintListener owner;
	
	EmptyMessageOkListener(SubmitComplaintListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
