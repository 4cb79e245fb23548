package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class ComplaintBackListener implements OnClickListener {
	final MechanicComplaint complaint;

	ComplaintBackListener(MechanicComplaint complaint) {
		this.complaint = complaint;
	}

	@Override
	public void onClick(View v) {
		MyApplication.hideKeyboard(TabGroupActivity.current);
		complaint.onBackPressed();

	}

}
