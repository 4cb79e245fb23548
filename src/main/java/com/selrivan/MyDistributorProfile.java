/*
 * Shows the distributor details held in DistributorDetails' static fields, which MainActivity
 * fills at login. On resume it offers a logout confirmation when the "logoutTab" flag is set in
 * "langPrefs". The flag is cleared on every resume, so the dialog appears once each time the flag
 * is set.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MyDistributorProfile extends Activity {

	ImageView backArrow;
	SharedPreferences prefs;
	TextView discodeText, discNameText, discAddressText, contactText, emailText, emergencyText, ratingText;
	Button saveButton;
	int defaultTab = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mydistributorprofile);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		backArrow = (ImageView) findViewById(R.id.back_arrow);
		discodeText = (TextView) findViewById(R.id.profilediscode);
		discNameText = (TextView) findViewById(R.id.profiledisname);
		discAddressText = (TextView) findViewById(R.id.profiledisaddress);
		contactText = (TextView) findViewById(R.id.profilediscontactno);
		emailText = (TextView) findViewById(R.id.profiledisemail);
		emergencyText = (TextView) findViewById(R.id.profileemergencyno);
		ratingText = (TextView) findViewById(R.id.profiledisrating);
		saveButton = (Button) findViewById(R.id.btnprofilesave);
		backArrow.setOnClickListener(new DistributorProfileBackListener(this));

		discodeText.setText(DistributorDetails.distributorNumber);
		discNameText.setText(DistributorDetails.distributorName);
		discAddressText.setText(DistributorDetails.distributorAddress);
		contactText.setText(DistributorDetails.distributorContact);
		emailText.setText(DistributorDetails.distributorEmail);
		// The emergency field shows distributorContact as well, the same value as the contact
		// field.
		emergencyText.setText(DistributorDetails.distributorContact);
		ratingText.setText(DistributorDetails.distributorRating);
	}

	@Override
	public void onResume() {
		prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
		boolean isLogoutTab = prefs.getBoolean("logoutTab", false);
		if (isLogoutTab) {
			System.out.println("home onResume isLogoutTab==" + isLogoutTab);
			// Built on TabGroupActivity.current rather than this activity; the OK and Cancel
			// listeners receive this instance.
			AlertDialog.Builder builder = new AlertDialog.Builder(TabGroupActivity.current);
			builder.setTitle("");
			builder.setMessage("Are youe sure want to logout!!");
			builder.setPositiveButton("OK", new DistributorLogoutListener(this));
			builder.setNegativeButton("Cancel", new DistributorLogoutCancelListener(this));

			builder.show();
		}
		// Runs whether or not the dialog was shown, so a set flag triggers the prompt only once.
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean("logoutTab", false);
		prefsEditor.commit();
		super.onResume();
	}
}
