package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class DismissListener implements OnClickListener {
	final RefillDialog owner;

	DismissListener(RefillDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refill.dialog.dismiss();
	}
}
