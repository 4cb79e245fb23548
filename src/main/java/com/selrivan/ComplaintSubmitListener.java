package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class ComplaintSubmitListener implements OnClickListener {
	final MechanicComplaint complaint;

	ComplaintSubmitListener(MechanicComplaint complaint) {
		this.complaint = complaint;
	}

	@Override
	public void onClick(View v) {
		if (complaint.validateDescription()) {

			complaint.submitComplaint();
		}
	}
}
