package com.selrivan;

import android.os.Handler;
import android.os.Message;

class ComplaintRefreshHandler extends Handler {
	final MechanicComplaint complaint;

	ComplaintRefreshHandler(MechanicComplaint complaint) {
		this.complaint = complaint;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);

		if (msg.what == 0) {
			if ((complaint.typeAdapter != null) && (complaint.complaintTypes != null) && (complaint.complaintTypes.size() > 0)
					&& (complaint.complaintSpinner != null)) {
				complaint.typeAdapter.notifyDataSetChanged();
				complaint.complaintSpinner.invalidate();
			}
		}
	}
}
