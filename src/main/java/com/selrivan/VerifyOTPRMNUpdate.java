/*
 * Takes the one-time code sent to a new registered mobile number and runs the second server step
 * that confirms the change. onCreate reads the new number from the newrmn intent extra, shows it,
 * and hands clicks on the verify button and back arrow to listener objects. verifyRmnOtpStep2
 * sends that number with the static newMobileOtp, the user name, device id and session token. It
 * keeps the reply's ResetStatus and message in instance fields, using "-" for missing or empty
 * values. showResult passes the outcome to a runnable through handler, and onResume shows the
 * logout confirmation when the logoutTab preference is set.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;

public class VerifyOTPRMNUpdate extends Activity {
	TextView consumerNameView;
	Handler handler;
	EditText otpInput;
	Button verifyButton;
	VerifyOtpRmnTask verifyTask;
	/**
	 * This is set from the newrmn extra in onCreate and sent as newRegisteredMobile in step 2.
	 */
	String newMobile = "";
	ImageView backArrow;
	SharedPreferences prefs;
	/**
	 * These hold the last step 2 reply. They start as "-", the same value used for a missing or
	 * empty field, so "-" alone does not show whether a call has been made.
	 */
	String message = "-";
	String resetStatus = "-";
	public static String newMobileOtp = "";
	public static String lastResetStatus = "";
	public static String lastMessage = "";
	public static String consumerName = "";
	public static String otpStatus = "";
	public static String otpMessage = "";
	public static String consumerId = "";
  /**
   * This is a one-shot skip flag: when it is true, the next verifyRmnOtpStep2 call clears it and
   * returns false without contacting the server.
   */
  Boolean cancelled = false;
	
	      public boolean verifyRmnOtpStep2() {
	              try {
	                      if (cancelled) {
	                              // The flag is reset before returning, so only a single call is
	                              // skipped.
	                              cancelled = false;
	                              return false;
	                      }
	                      System.out.println("isCancelled==");
	  
	                      WebService webReference = new WebService();
	                      // newMobileOtp is static and is not assigned in this class, so the
	                      // request carries whatever value it holds at this moment.
	                      SoapObject verifyRmnOtpSoapRequest = new SoapObject(
	                		  ServiceConfig.paths.get("Namespace"),
	                              getString(R.string.METHODUPDATEREGISTEREDMOBILESTEP2));
	                      verifyRmnOtpSoapRequest.addProperty("userName", MainActivity.userName);
	                      verifyRmnOtpSoapRequest.addProperty("newRegisteredMobile", newMobile);
	                      verifyRmnOtpSoapRequest.addProperty("newRegisteredMobileOTP", newMobileOtp);
	                      verifyRmnOtpSoapRequest.addProperty("deviceId", MainActivity.deviceId);
	                      verifyRmnOtpSoapRequest.addProperty("token", SessionToken.token);
	  
	                      SoapObject verifyRmnOtpSoapResponse = webReference.call(verifyRmnOtpSoapRequest, 
	                    		  ServiceConfig.paths.get("EndPoint"), 
	                    		  ServiceConfig.paths.get("UpdateRegisteredMobileStep2"));
	                      // A failed call, or a reply without an UpdateRegisteredMobileStep2Result
	                      // element, ends in the catch below.
	                      SoapObject verifyRmnOtpSoapResult = (SoapObject) verifyRmnOtpSoapResponse.getProperty("UpdateRegisteredMobileStep2Result");
	  
	                      // An empty SOAP value comes back as "anyType{}"
	                      if(verifyRmnOtpSoapResult.getPropertySafely("ResetStatus") == null){
	                              resetStatus = "-";
	                      }else{
	                              if(verifyRmnOtpSoapResult.getPropertyAsString("ResetStatus").equalsIgnoreCase("anyType{}")){
	                                      resetStatus = "-";
	                              }
	                              else{
	                                      resetStatus = verifyRmnOtpSoapResult.getPropertyAsString("ResetStatus");
	                              }
	                      }
	  
	                      // message gets the same mapping as ResetStatus: missing or "anyType{}"
	                      // becomes "-".
	                      if(verifyRmnOtpSoapResult.getPropertySafely("message") == null){
	                              message = "-";
	                      }else{
	                              if(verifyRmnOtpSoapResult.getPropertyAsString("message").equalsIgnoreCase("anyType{}")){
	                                      message = "-";
	                              }else{
	                                      message = verifyRmnOtpSoapResult.getPropertyAsString("message");
	                              }
	                      }
	              }catch (Exception e) {
	                      // The exception is only logged. The method still returns true, and
	                      // resetStatus and message keep what they held before, which is "-" on a
	                      // first call.
	                      System.out.println("Soap Object Excpetion = " + e);
	              }
	              return true;
	      }
	  
	      public void showResult() {
	              handler.post(new VerifyOtpRmnResultRunnable(this));
	      }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_otprmnupdate);
		consumerNameView = (TextView) findViewById(R.id.tvconsname);
		otpInput = (EditText) findViewById(R.id.otp);
		verifyButton = (Button) findViewById(R.id.btnverifyOtp);

		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new VerifyOtpRmnBackListener(this));

		try {
			// The try stops an exception while reading the extra or setting the label from
			// skipping the verify button listener set up below.
			newMobile = getIntent().getStringExtra("newrmn");
			consumerNameView.setText("New Registered Mobile No. : " + newMobile);
		} catch (Exception e) {
			e.printStackTrace();
		}

		verifyButton.setOnClickListener(new VerifyOtpRmnClickListener(this));
	}
	
	@Override
	public void onResume(){
		prefs = getSharedPreferences("langPrefs",Context.MODE_PRIVATE);
		Boolean isLogoutTab=prefs.getBoolean("logoutTab",false);
		if (isLogoutTab) {
			System.out.println("home onResume isLogoutTab=="+isLogoutTab);
			// As in the other screens, the dialog uses TabGroupActivity.current as its context
			// rather than this activity.
			Builder alertDialog = new AlertDialog.Builder(TabGroupActivity.current);
			alertDialog.setTitle("");
			alertDialog.setMessage("Are you sure want to logout!!");

			alertDialog.setPositiveButton("OK",new VerifyOtpRmnLogoutOkListener(this));

			alertDialog.setNegativeButton("Cancel",new VerifyOtpRmnLogoutCancelListener(this));

			alertDialog.show(); 
		}
		// Because logoutTab is cleared on every resume, the prompt appears once each time the flag
		// is set.
		Editor edit = prefs.edit();
		edit.putBoolean("logoutTab", false);
		edit.commit();
		super.onResume();
	}
}
