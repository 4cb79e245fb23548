package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class GiveUpNoListener implements OnClickListener {
	final GiveUpSubsidyClickListener owner;

	GiveUpNoListener(GiveUpSubsidyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.subsidy.dialog.dismiss();
	}
}
