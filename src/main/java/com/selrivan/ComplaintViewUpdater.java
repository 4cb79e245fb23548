package com.selrivan;

import android.widget.LinearLayout;
import android.widget.TextView;

class ComplaintViewUpdater implements Runnable {
	final MechanicComplaint complaint;

	ComplaintViewUpdater(MechanicComplaint complaint) {
		this.complaint = complaint;
	}

	@Override
	public void run() {
		try {
			complaint.mainLayout.setVisibility(LinearLayout.GONE);
			complaint.messageText.setVisibility(TextView.VISIBLE);
			complaint.messageText.setText(complaint.responseMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
