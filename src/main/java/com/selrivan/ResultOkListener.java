/*
 * OK handler for the SUCCESS|100 result alert; the body is empty, so closing the alert runs no
 * extra code.
 */
package com.selrivan;

import android.content.DialogInterface;

class ResultOkListener implements DialogInterface.OnClickListener {

	final ComplaintResultRunnable owner;
	
	ResultOkListener(ComplaintResultRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
