/*
 * Click handler that forwards any tap to the LogComplaint's onBackPressed, as if back were
 * pressed.
 */
package com.selrivan;

import android.view.View;

class BackPressListener implements View.OnClickListener {

	final LogComplaint owner;
	
	BackPressListener(LogComplaint owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.onBackPressed();
	}	
}
