/*
 * Forwards a click on the subsidy details screen's back arrow to its owner activity, so both back
 * paths share one handling.
 */
package com.selrivan;

import android.view.View;

/**
 * Sends the on-screen back arrow through onBackPressed, the same as the hardware key.
 */
class SubsidyBackArrowListener implements View.OnClickListener {

	final SubsidyDetails owner;

	SubsidyBackArrowListener(SubsidyDetails owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onBackPressed();
	}
}
