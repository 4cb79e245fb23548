package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class BankDetailBackListener implements OnClickListener {
	final BankDetail detail;

	BankDetailBackListener(BankDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		if (TabGroupActivity.current != null)
			TabGroupActivity.current.onBackPressed();
	}
}
