/*
 * Read-only profile screen. onCreate copies the consumer fields held statically in ConsumerDetails
 * into text views once, and mirrors each shown text into that view's content description for
 * screen readers. The back arrow hands navigation to the tab group. onResume checks a
 * shared-preference flag and, when it is on, asks the user to confirm logout before clearing the
 * flag. Nothing on this screen is written back to ConsumerDetails.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MyProfile extends Activity {
	TextView consumerIdTxt, consumerNoTxt,consumerNameTxt, consumerAddressTxt, consumerMobileTxt,consumerEmailTxt,bankNameTxt,accountNoTxt,bankIfscTxt,statusTxt,
	aadharNoTxt,aadharLinkedLpgTxt,aadharLinkedBankTxt;
	Button saveBtn;
	ImageView backArrow;
	int state = 1;
	/**
	 * Opened again on every resume from the private "langPrefs" file.
	 */
	SharedPreferences prefs;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		   
		setContentView(R.layout.myprofile);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	
		
		consumerIdTxt = (TextView) findViewById(R.id.consumer_id_txt);
		consumerNoTxt = (TextView) findViewById(R.id.consumer_no_txt);
		consumerNameTxt = (TextView) findViewById(R.id.consumer_name_txt);
		consumerAddressTxt = (TextView) findViewById(R.id.consumer_address_txt);
		consumerMobileTxt = (TextView) findViewById(R.id.consumer_mobile_txt);
		aadharNoTxt = (TextView) findViewById(R.id.profileaadharno);
		aadharLinkedLpgTxt = (TextView) findViewById(R.id.profileaadharlinkedlpg);
		aadharLinkedBankTxt = (TextView) findViewById(R.id.profileaadharlinkedbank);
		consumerEmailTxt = (TextView) findViewById(R.id.profileconsumer);
		statusTxt = (TextView) findViewById(R.id.profilestatus);
		bankNameTxt = (TextView) findViewById(R.id.profilebankname);
		accountNoTxt = (TextView) findViewById(R.id.profileaccountno);
		bankIfscTxt = (TextView) findViewById(R.id.profilebankifsc);
	
		
	
		
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		saveBtn = (Button)findViewById(R.id.btnprofilesave);
		
		// uniqueConsumerId must be non-null and at least 16 characters long, or the substring
		// calls below throw and onCreate fails. Characters after the sixteenth are not shown. For
		// example, "1234567812345678" is shown as "2 1234 5678 1234 5678".
		String uniqueConsumerId = ConsumerDetails.uniqueConsumerId;
		
		// Shown as "2 " followed by four groups of four digits
		String s1 = uniqueConsumerId.substring(0, 4) + " ";
		String s2 = uniqueConsumerId.substring(4, 8) + " ";
		String s3 = uniqueConsumerId.substring(8, 12) + " ";
		String formattedId = "2 "+ s1 + s2 + s3 + uniqueConsumerId.substring(12, 16) ;

		consumerIdTxt.setText(formattedId);
		consumerNoTxt.setText(ConsumerDetails.consumerNumber);
		consumerNameTxt.setText(ConsumerDetails.consumerName);
		consumerAddressTxt.setText(ConsumerDetails.consumerAddress);
		consumerMobileTxt.setText(ConsumerDetails.consumerPhone1);
		aadharNoTxt.setText(ConsumerDetails.aadhaarNumber);
		aadharLinkedLpgTxt.setText(ConsumerDetails.aadhaarLinkedToLpg);
		aadharLinkedBankTxt.setText(ConsumerDetails.aadhaarLinkedToBank);
		consumerEmailTxt.setText(ConsumerDetails.consumerEmail);
		statusTxt.setText(ConsumerDetails.status);
		bankNameTxt.setText(ConsumerDetails.bankName);
		accountNoTxt.setText(ConsumerDetails.accountNumber);
		bankIfscTxt.setText(ConsumerDetails.bankIfsc);
		
		
		// Each description is copied from the text just set, so screen readers announce the same
		// value. The two Aadhaar-linked views get their descriptions here, before the true/false
		// mapping below replaces their text, so their descriptions keep the raw value from
		// ConsumerDetails.
		consumerIdTxt.setContentDescription(consumerIdTxt.getText());
		consumerNoTxt.setContentDescription(consumerNoTxt.getText());
		consumerNameTxt.setContentDescription(consumerNameTxt.getText());
		consumerAddressTxt.setContentDescription(consumerAddressTxt.getText());
		consumerMobileTxt.setContentDescription(consumerMobileTxt.getText());
		aadharNoTxt.setContentDescription(aadharNoTxt.getText());
		aadharLinkedLpgTxt.setContentDescription(aadharLinkedLpgTxt.getText());
		aadharLinkedBankTxt.setContentDescription(aadharLinkedBankTxt.getText());
		
		// equalsIgnoreCase is called on the field itself, so aadhaarLinkedToBank must not be null.
		// "TRUE" or "False" map the same as lower case, and any other value blanks the view.
		if(ConsumerDetails.aadhaarLinkedToBank.equalsIgnoreCase("false")){
			aadharLinkedBankTxt.setText("No");
		}
		else   if(ConsumerDetails.aadhaarLinkedToBank.equalsIgnoreCase("true")){
			aadharLinkedBankTxt.setText("Yes");
		}
		else {
			aadharLinkedBankTxt.setText("");
		}
		
		// Uses the same mapping as the bank flag, and aadhaarLinkedToLpg must not be null either.
		if(ConsumerDetails.aadhaarLinkedToLpg.equalsIgnoreCase("false")){
			aadharLinkedLpgTxt.setText("No");
		}
		else   if(ConsumerDetails.aadhaarLinkedToLpg.equalsIgnoreCase("true")){
			aadharLinkedLpgTxt.setText("Yes");
		}
		else {
			aadharLinkedLpgTxt.setText("");
		}
		
		// These descriptions are set after the mapping, but the mapping does not change their
		// texts.
		consumerEmailTxt.setContentDescription(consumerEmailTxt.getText());
		statusTxt.setContentDescription(statusTxt.getText());
		bankNameTxt.setContentDescription(bankNameTxt.getText());
		bankIfscTxt.setContentDescription(bankIfscTxt.getText());
		accountNoTxt.setContentDescription(accountNoTxt.getText());
		
		backArrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back goes through the shared TabGroupActivity.current, so the tab group decides
				// which child screen shows next.
				TabGroupActivity.current.onBackPressed();

			}
		});

	
	}
	
	@Override
	public void onResume() {
		  // The dialog is built on TabGroupActivity.current, so it belongs to the tab host's
		  // window rather than to this child activity.
		  prefs = getSharedPreferences("langPrefs", Activity.MODE_PRIVATE);
		boolean isLogoutTab = prefs.getBoolean("logoutTab", false);
	
			if(isLogoutTab){
				System.out.println("home onResume isLogoutTab=="	+isLogoutTab);
				AlertDialog.Builder builder = new AlertDialog.Builder(TabGroupActivity.current);
            	builder.setTitle("");
            	builder.setMessage("Are youe sure want to logout!!");
            	builder.setPositiveButton("OK", new AlertDialog.OnClickListener() {
            		public void onClick(DialogInterface dialog, int which) {
            			
            			
            			try {
            				// A failing logout is only printed, and the dialog is still dismissed
            				// afterward.
            				SetLoginState.setLoggedOutState();
            			} catch (Exception e1) {
            				e1.printStackTrace();
            			}
            			dialog.dismiss();
            		}
            	});
            	builder.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {
            		public void onClick(DialogInterface dialog, int which) {
            			
            			dialog.dismiss();
            		}
            	});
            	builder.show();
			}
			
			// The flag is cleared whether or not the dialog was shown, and before the user
			// answers, so one request gives one prompt. commit writes synchronously before
			// super.onResume runs.
			Editor editor = prefs.edit();
			editor.putBoolean("logoutTab", false);
			editor.commit();
			super.onResume();
		
	}

}
