/*
 * Shows the consumer's and distributor's details and books an LPG refill through a SOAP service.
 * onCreate fills the views from the static ConsumerDetails and DistributorDetails data and
 * attaches the Order Now listener. bookRefill makes the service call and stores the status and
 * message. updateUi posts ResultDialogRunnable to handler, which must be set before it runs.
 * onResume shows a logout prompt once whenever the shared logoutTab flag is set.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;

/**
 * This class performs the following actions of lpg.xml
 * 
 * 1. Access the widgets in lpg.xml 2. Access the public variables of
 * ConsumerDetails class and display it. 3. Call the refill webservice
 * 4. Display the results
 */

public class LpgRefill extends Activity {

	// The widgets in lpg.xml

	TextView consumerCodeView;
	/**
	 * Bound to the same disname view as distributorNameView, so both show one widget.
	 */
	TextView distributorNameLabel;
	TextView consumerNumberView;
	TextView consumerNameView;
	TextView contactNoView;
	TextView distributorNameView;
	TextView consumerAddressView;
	TextView consumerEmailView;
	TextView disCodeView;
	Button orderButton;
	ImageView backArrow;
	/**
	 * Filled by bookRefill. Each becomes "-" when the reply has no usable value.
	 */
	String orderStatus;
	String orderMessage;
	LpgRefillLoader loader;
	SharedPreferences preferences;
	/**
	 * Not assigned in this class, so it must be set before updateUi runs.
	 */
	Handler handler;
	Dialog dialog;
	 Button primaryButton;
	 Button secondaryButton;

	// Access the widgets in lpg.xml
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set contents to lpg.xml
		setContentView(R.layout.lpg);
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Initialize lpg.xml controls
		distributorNameView = (TextView) findViewById(R.id.disname);
		consumerCodeView = (TextView) findViewById(R.id.consumercode1);
		consumerNumberView = (TextView) findViewById(R.id.conno);
		consumerNameView = (TextView) findViewById(R.id.conname);
		consumerAddressView = (TextView) findViewById(R.id.address);
		consumerEmailView = (TextView) findViewById(R.id.consumer);
		contactNoView = (TextView) findViewById(R.id.contactno);
		disCodeView = (TextView) findViewById(R.id.discode);
		// This lookup returns the same view as the distributorNameView lookup.
		distributorNameLabel = (TextView) findViewById(R.id.disname);
		orderButton = (Button) findViewById(R.id.btnordernow);
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new LpgBackPressListener(this));

		// Display the Distributor and Consumer details in lpg.xml

		try {
			distributorNameView.setText(DistributorDetails.distributorName);
			// The consumer id must be at least 16 characters, or substring throws and the lines
			// after it in this try are skipped. For example, 1234567890123456 becomes "2 1234 5678
			// 9012 3456".
			String codeStr = ConsumerDetails.uniqueConsumerId;
	        String firstStr = codeStr.substring(0,4)+" ";
	        String secondStr = codeStr.substring(4,8)+" ";
	        String  thirdStr = codeStr.substring(8,12)+" ";
	        String fourthStr = codeStr.substring(12,16);
	        codeStr= "2 "+firstStr+secondStr+thirdStr+fourthStr;
			consumerCodeView.setText(codeStr);
			consumerNumberView.setText(ConsumerDetails.consumerNumber);
			consumerNameView.setText(ConsumerDetails.consumerName);
			consumerAddressView.setText(ConsumerDetails.consumerAddress);
			consumerEmailView.setText(ConsumerDetails.consumerEmail);
			contactNoView.setText(ConsumerDetails.consumerPhone1);
			disCodeView.setText(DistributorDetails.distributorNumber);
			distributorNameLabel.setText(DistributorDetails.distributorName);
			Log.d("test","distributor name =>" +distributorNameView.getText()); 
			
			// Mirrors the displayed text into content descriptions for accessibility services.
			distributorNameView.setContentDescription(distributorNameView.getText());
			 consumerNumberView.setContentDescription(consumerNumberView.getText());
			 consumerNameView.setContentDescription(consumerNameView.getText());
			 consumerAddressView.setContentDescription(consumerAddressView.getText());
			 consumerEmailView.setContentDescription(consumerEmailView.getText());
			 contactNoView.setContentDescription(contactNoView.getText());
			 disCodeView.setContentDescription(disCodeView.getText());
			 distributorNameLabel.setContentDescription(distributorNameLabel.getText());
		}catch(Exception e){
			e.printStackTrace();
		}

		// Listener for 'Order Now' button of lpg.xml
		orderButton.setOnClickListener(new OrderNowClickListener(this));
	
	}

	/**
	 * Tested once at the start of bookRefill and cleared there, so it cancels a single call.
	 */
	Boolean cancelled = false;

	/**
	 * Returns false when cancelled or on any failure, and true after both result fields are set.
	 */
	public boolean bookRefill() {

		// Call the ws with token
		// Get the results
		try {
			// if cancelled, do nothing and return
			if (cancelled) {
				cancelled = false;
				return false;
			} else {

				// back end webservice call
				System.out.println("isCancelled==");

				// populating soap object for the refill booking
				WebService ws = new WebService();
				// The request carries the logged-in user name, device id and session token held in
				// static fields.
				SoapObject request = new SoapObject(ServiceConfig.paths.get("Namespace"),
						this.getString(R.string.METHODREFILL));
				request.addProperty("userName", MainActivity.userName);
				request.addProperty("deviceId", MainActivity.deviceId);
				request.addProperty("token", SessionToken.token);
				Log.d("devuser","request LPGRefill");
				SoapObject response = ws.call(request, ServiceConfig.paths.get("EndPoint"),
						ServiceConfig.paths.get("BookRefill"));
				Log.d("devuser","response LPGRefill"+response.toString());
				// A reply without BookRefillResult, or one of another type, throws and lands in
				// the catch below.
				SoapObject refillProperties = (SoapObject) response
						.getProperty("BookRefillResult");

				// A missing OrderStatus, or the empty-element text "anyType{}", becomes "-".
				if(refillProperties.getPropertySafely("OrderStatus") == null) {
					orderStatus = "-";
				} else {
					if (refillProperties.getPropertyAsString("OrderStatus").equalsIgnoreCase("anyType{}")) {
						orderStatus = "-";
					} else
						orderStatus = refillProperties.getPropertyAsString("OrderStatus");
				}
				

				// OrderMessage gets the same handling, so a reply with a status but no message
				// shows "-" for the message.
				if(refillProperties.getPropertySafely("OrderMessage") == null) {
					orderMessage = "-";
				} else {
					if (refillProperties.getPropertyAsString("OrderMessage").equalsIgnoreCase("anyType{}")) {
						orderMessage = "-";
					} else
						orderMessage = refillProperties.getPropertyAsString("OrderMessage");
				}

			}
		} // end of try
		catch (Exception ex) {
			// On failure, orderStatus and orderMessage keep whatever an earlier call stored.
			System.out.println("Soap Object Excpetion = " + ex);
			return false;
		}

		return true;
	} // end of bookRefill()

	/**
	 * Posts the result dialog to handler's thread. It fails if handler is still null.
	 */
	public void updateUi() {
		handler.post(new ResultDialogRunnable(this));
	}
	

	// This method is executed everytime when you resume the Phone or return from
	// the activity
	@Override
	public void onResume() {

		// The control is returned to current activity
		// Check for logout tab
		preferences = getSharedPreferences("langPrefs", MODE_PRIVATE);
		// The flag comes from the shared langPrefs preferences, so another screen can ask for a
		// logout prompt here.
		boolean logoutTab = preferences.getBoolean("logoutTab", false);
		if (logoutTab) {
			System.out.println("home onResume isLogoutTab=="+logoutTab);
			AlertDialog.Builder builder = new AlertDialog.Builder(TabGroupActivity.current);
			builder.setTitle("");
			builder.setMessage("Are you sure want to logout!!");

			builder.setPositiveButton("OK",
					new LogoutConfirmListener(this));

			builder.setNegativeButton("Cancel",
					new CancelDialogListener(this));
			builder.show();
		}
		// The flag is cleared unconditionally, so a single request shows the prompt only once.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("logoutTab", false);
		editor.commit();
		
		super.onResume();
	}
		
}
