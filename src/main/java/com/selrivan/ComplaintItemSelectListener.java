package com.selrivan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class ComplaintItemSelectListener implements OnItemSelectedListener {
	final MechanicComplaint complaint;

	ComplaintItemSelectListener(MechanicComplaint complaint) {
		this.complaint = complaint;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

		if ((complaint.complaintTypes != null) && (complaint.complaintTypes.size() > pos)) {
			complaint.selectedTypeCode = ((KeyValuePair) complaint.complaintTypes.get(pos)).getValue();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
