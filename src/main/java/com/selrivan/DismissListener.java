package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class DismissListener implements OnClickListener {
	final OrderNowClickListener owner;

	DismissListener(OrderNowClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refill.dialog.dismiss();
	}
}
