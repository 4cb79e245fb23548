/*
 * Displays the consumer and distributor profile from the static ConsumerDetails and
 * DistributorDetails fields. onCreate looks up every view, fills each once and copies several
 * texts into content descriptions. Nothing re-reads the statics later, so values that change
 * afterwards show only when the activity is created again.
 */
package com.selrivan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class profile extends Activity{
	private SharedPreferences preferences;
	TextView consumerNoView;
	TextView consumerIdView;
	TextView aadharNoView;
	TextView aadharBankView;
	TextView aadharLpgView;
	TextView consumerNameView;
	TextView addressView;
	TextView cityView;
	TextView pincodeView;
	TextView mobileView;
	TextView landlineView;
	TextView emailView;
	TextView statusView;
	TextView bankNameView;
	TextView bankIfscView;
	TextView accountNoView;
	TextView distributorCodeView;
	TextView distributorNameView;
	TextView distributorAddressView;
	TextView distributorContactView;
	TextView distributorEmailView;
	TextView emergencyNoView;
	TextView distributorRatingView;
	TextView contactNoView;
	Button saveButton;
	/**
	 * Copy of consumerPhone1 taken at the end of onCreate; later changes to the static field are
	 * not reflected.
	 */
	String primaryPhone;
	int counter=1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
				
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile);
		// Keeps the soft keyboard hidden whenever this window gains focus.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
		
		// Views are looked up once here; each id must exist in R.layout.profile, or the later
		// setText calls throw inside the try.
		consumerNoView = (TextView)findViewById(R.id.profileconno);
		consumerIdView = (TextView)findViewById(R.id.profileconuniqueid);
		aadharNoView = (TextView)findViewById(R.id.profileaadharno);
		this.aadharBankView = (TextView)findViewById(R.id.profileaadharlinkedbank);
		this.aadharLpgView = (TextView)findViewById(R.id.profileaadharlinkedlpg);
		consumerNameView = (TextView)findViewById(R.id.profileconname);
		addressView = (TextView)findViewById(R.id.profileaddress);
		cityView = (TextView)findViewById(R.id.profilecity);
		this.pincodeView = (TextView)findViewById(R.id.profilepincode);
		contactNoView = (TextView)findViewById(R.id.contactno);
		landlineView = (TextView)findViewById(R.id.profilelandline);
		mobileView = (TextView)findViewById(R.id.profilemobile);
		emailView = (TextView)findViewById(R.id.profileconsumer);
		statusView = (TextView)findViewById(R.id.profilestatus);
		bankNameView = (TextView)findViewById(R.id.profilebankname);
		accountNoView = (TextView)findViewById(R.id.profileaccountno);
		bankIfscView = (TextView)findViewById(R.id.profilebankifsc);
		distributorCodeView = (TextView)findViewById(R.id.profilediscode);
		distributorNameView = (TextView)findViewById(R.id.profiledisname);
		this.distributorAddressView = (TextView)findViewById(R.id.profiledisaddress);
		distributorContactView = (TextView)findViewById(R.id.profilediscontactno);
		distributorEmailView = (TextView)findViewById(R.id.profiledisemail);
		emergencyNoView = (TextView)findViewById(R.id.profileemergencyno);
		distributorRatingView = (TextView)findViewById(R.id.profiledisrating);
		
		saveButton = (Button)findViewById(R.id.btnprofilesave);
		

		// One outer try covers all filling: an exception on any line, such as a null Aadhaar flag,
		// skips every later view.
		try {
			consumerNoView.setText(ConsumerDetails.consumerNumber);

			// The inner try keeps a bad consumer id from stopping the rest: an id that is null or
			// shorter than 16 characters throws, leaving only consumerIdView unset.
			try {

				String id = ConsumerDetails.uniqueConsumerId;
				Log.d("sheeba", "consumerId==" + id);
				String str1 = id.substring(0, 4);
				str1 = str1 + " ";
				String str2 = id.substring(4, 8);
				str2 = str2 + " ";
				String str3 = id.substring(8, 12);
				str3 = str3 + " ";
				String str4 = id.substring(12, 16);
				// Prefixes "2" and groups the first 16 characters in fours, e.g.
				// "1234567890123456" becomes "2 1234 5678 9012 3456"; characters past the 16th are
				// dropped.
				String formattedId = "2" + " " + str1 + str2 + str3 + str4;
				Log.d("sheeba", "consumer_id==" + formattedId);

				consumerIdView.setText(formattedId);
			}
			catch(Exception e){
				e.printStackTrace();
			}

			aadharNoView.setText(ConsumerDetails.aadhaarNumber);

			// Flags map to Yes or No ignoring case; any other text, including empty, shows a
			// blank.
			if(ConsumerDetails.aadhaarLinkedToBank.equalsIgnoreCase("false"))
			{
				this.aadharBankView.setText("No");
			}
			else if(ConsumerDetails.aadhaarLinkedToBank.equalsIgnoreCase("true"))
			{
				this.aadharBankView.setText("Yes");
			}
			else
				this.aadharBankView.setText("");

			if(ConsumerDetails.aadhaarLinkedToLpg.equalsIgnoreCase("false"))
			{
				aadharLpgView.setText("No");
			}
			else if(ConsumerDetails.aadhaarLinkedToLpg.equalsIgnoreCase("true"))
			{
				aadharLpgView.setText("Yes");
			}
			else{
				aadharLpgView.setText("");
			}

			consumerNameView.setText(ConsumerDetails.consumerName);
			addressView.setText(ConsumerDetails.consumerAddress);
			cityView.setText(ConsumerDetails.city);
			this.pincodeView.setText(ConsumerDetails.pinCode);
			mobileView.setText(ConsumerDetails.consumerPhone1);
			landlineView.setText(ConsumerDetails.consumerPhone2);
			emailView.setText(ConsumerDetails.consumerEmail);
			statusView.setText(ConsumerDetails.status);
			bankNameView.setText(ConsumerDetails.bankName);
			accountNoView.setText(ConsumerDetails.accountNumber);
			bankIfscView.setText(ConsumerDetails.bankIfsc);
			distributorCodeView.setText(DistributorDetails.distributorNumber);
			distributorNameView.setText(DistributorDetails.distributorName);
			this.distributorAddressView.setText(DistributorDetails.distributorAddress);
			distributorContactView.setText(DistributorDetails.distributorContact);
			distributorEmailView.setText(DistributorDetails.distributorEmail);
			// The emergency number view repeats distributorContact, the same value as the contact
			// view.
			emergencyNoView.setText(DistributorDetails.distributorContact);
			distributorRatingView.setText(DistributorDetails.distributorRating);


			// These ten views get their shown text as content description for screen readers; the
			// other views get none set here.
			consumerNoView.setContentDescription(consumerNoView.getText());
			consumerNameView.setContentDescription(consumerNameView.getText());
			addressView.setContentDescription(addressView.getText());
			emailView.setContentDescription(emailView.getText());
			cityView.setContentDescription(cityView.getText());
			this.pincodeView.setContentDescription(this.pincodeView.getText());
			statusView.setContentDescription(statusView.getText());
			bankNameView.setContentDescription(bankNameView.getText());
			bankIfscView.setContentDescription(bankIfscView.getText());
			accountNoView.setContentDescription(accountNoView.getText());
		}
		catch(Exception e){
			e.printStackTrace();
		}

		Log.d("test",""+ConsumerDetails.consumerPhone1);
		
			primaryPhone = ConsumerDetails.consumerPhone1;

	}
	
	 /**
	  * On each resume sets MyApplication.logLevel to 1 and stores logoutTab=false in langPrefs
	  * with a synchronous commit, before the default resume handling runs.
	  */
	 @Override
	 public void onResume()
	    {  
                 MyApplication.logLevel = 1;
            	this.preferences = getSharedPreferences("langPrefs", MODE_PRIVATE);
        		SharedPreferences.Editor editor = this.preferences.edit();
        	     editor.putBoolean("logoutTab", false);
        		editor.commit();
               

	        super.onResume();
	    }

}
