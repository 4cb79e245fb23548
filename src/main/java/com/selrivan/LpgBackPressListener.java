/*
 * Click handler that forwards any tap to the LpgRefill's onBackPressed, like pressing back.
 */
package com.selrivan;

import android.view.View;

class LpgBackPressListener implements View.OnClickListener {

	final LpgRefill owner;
	
	LpgBackPressListener(LpgRefill owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.onBackPressed();
	}	
}
