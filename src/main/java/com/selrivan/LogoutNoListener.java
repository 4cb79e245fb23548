/*
 * No button handler for a logout prompt; the body is empty, so declining changes no state here.
 */
package com.selrivan;

import android.content.DialogInterface;

class LogoutNoListener implements DialogInterface.OnClickListener {

	final LogComplaint owner;
	
	LogoutNoListener(LogComplaint owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
