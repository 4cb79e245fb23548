/*
 * Each character change clears two flags, so an IFSC check made before the edit no longer counts.
 */
package com.selrivan;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches both IFSC fields. An edit makes an earlier validation stale, so Submit asks for the
 * IFSC to be validated again.
 */
class BankDetailTextWatcher implements TextWatcher {
	final BankDetail bankDetail;

	BankDetailTextWatcher(BankDetail bankDetail) {
		this.bankDetail = bankDetail;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both flags are cleared: this screen's own flag, and the static one that outlives the
		// screen.
		bankDetail.verified = false;
		BankDetailsHolder.verified = false;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
