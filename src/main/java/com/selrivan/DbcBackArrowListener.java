/*
 * Bound to one Dbcregistration screen, so the arrow runs whatever that screen's back handling
 * does.
 */
package com.selrivan;

import android.view.View;

/**
 * Sends the on-screen back arrow through onBackPressed, the same as the hardware key.
 */
class DbcBackArrowListener implements View.OnClickListener {

	final Dbcregistration owner;

	DbcBackArrowListener(Dbcregistration owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onBackPressed();
	}
}
