/*
 * On OK after the appeal message, calls onBackPressed on the top owner in the chain, then
 * dismisses its dialog.
 */
package com.selrivan;

import android.view.View;

class AppealOkListener implements View.OnClickListener {

	final NoListener owner;
	
	AppealOkListener(NoListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.owner.owner.onBackPressed();
		owner.owner.owner.owner.dialog.dismiss();
	}
}
