/*
 * Shows the stored distributor's name, mobile, email and contact details from DistributorDetails,
 * with a back arrow handled by EmergencyCallBackListener.
 */
package com.selrivan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class EmergencyCallService extends Activity {

	private ImageView backArrow;
	TextView nameView, contactView, mobileView, emailView, serialNoView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emergency_call_service);
		nameView = (TextView)findViewById(R.id.txtdisname);
		contactView = (TextView)findViewById(R.id.txtemergencycontact);
		mobileView = (TextView)findViewById(R.id.txtdismobile);
		emailView = (TextView)findViewById(R.id.txtdisemail);
		serialNoView = (TextView)findViewById(R.id.txtemergencyserno);
		
		// Values are read once at creation, so later changes to DistributorDetails do not appear
		// until the screen is recreated.
		nameView.setText(DistributorDetails.distributorName);
		mobileView.setText(DistributorDetails.distributorNumber);
		emailView.setText(DistributorDetails.distributorEmail);
		contactView.setText(DistributorDetails.distributorContact);
		serialNoView.setText(DistributorDetails.distributorContact);
		
		backArrow = (ImageView)findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new EmergencyCallBackListener(this));
	}
}
