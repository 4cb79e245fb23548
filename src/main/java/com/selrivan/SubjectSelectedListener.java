/*
 * Keeps the LogComplaint's subject equal to the spinner's selected item text, which
 * SubmitComplaintListener compares with "Select Complaint Type".
 */
package com.selrivan;

import android.view.View;
import android.widget.AdapterView;

class SubjectSelectedListener implements  AdapterView.OnItemSelectedListener{
	final LogComplaint owner;
	
	SubjectSelectedListener(LogComplaint owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		owner.subject = parent.getItemAtPosition(position).toString();
		System.out.println("subject1=="+owner.subject);
	}

	/**
	 * When nothing is selected, the last subject stays in place.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	

}
