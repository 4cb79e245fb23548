package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class BankDetailSaveListener implements OnClickListener {
	final BankDetail detail;

	BankDetailSaveListener(BankDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail.validateInput();
	}
}
