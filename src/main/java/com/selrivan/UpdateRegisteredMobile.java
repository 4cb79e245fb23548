/*
 * Lets a consumer submit a new registered mobile number and carries out the first server step of
 * changing it. onCreate hands clicks on the back arrow and update button to listener objects.
 * updateMobileStep1 sends the number held in the static newRegisteredMobile, along with the user
 * name, consumer id, device id and session token, and stores the reply in the static resetStatus
 * and message fields. showResult passes the outcome to a runnable through handler, and onDestroy
 * cancels updateTask if it is still running. onResume shows a logout confirmation when the shared
 * logoutTab preference is set, then clears that preference.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.regex.Pattern;

import org.ksoap2.serialization.SoapObject;

public class UpdateRegisteredMobile extends Activity {

	Button updateMobileButton;
	EditText mobileInput;
	String uniqueConsumerId;
	Handler handler;
	UpdateMobileTask updateTask;
	ImageView backArrow;
	int attemptCount = 0;
	SharedPreferences prefs;
	/**
	 * These are static, so their values persist across instances of the activity until the next
	 * call overwrites them. After a reply, resetStatus is "false" and message is "-" when the
	 * reply leaves those fields empty.
	 */
	public static String resetStatus = "";
	public static String message = "";
	public static String newRegisteredMobile = "";
	public static String lastResponse = "";
	Boolean cancelled = false;

	/**
	 * Sends the new number to the first update step. Returns false when the call fails; resetStatus
	 * and message then keep whatever an earlier call left in them, and are not shown.
	 */
	public boolean updateMobileStep1() {
		try {
			prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
			// The id saved under myUniqueConsumerId takes priority;
			// ConsumerDetails.uniqueConsumerId is used only when that preference is absent.
			uniqueConsumerId = prefs.getString("myUniqueConsumerId", ConsumerDetails.uniqueConsumerId);
			WebService webReference = new WebService();
			SoapObject updateMobileStep1Request = new SoapObject(ServiceConfig.paths.get("Namespace"),getString(R.string.METHODUPDATEREGISTEREDMOBILESTEP1));
			updateMobileStep1Request.addProperty("userName",MainActivity.userName);
			updateMobileStep1Request.addProperty("newRegisteredMobile",newRegisteredMobile);
			updateMobileStep1Request.addProperty("uniqueConsId",uniqueConsumerId);
			updateMobileStep1Request.addProperty("deviceId", MainActivity.deviceId);
			updateMobileStep1Request.addProperty("token", SessionToken.token);
			SoapObject updateMobileStep1Response = webReference.call(updateMobileStep1Request,ServiceConfig.paths.get("EndPoint"),ServiceConfig.paths.get("UpdateRegisteredMobileStep1"));
			System.out.println("UpdateRegisteredMobileStep1 response := "+updateMobileStep1Response.toString());
			// If the reply lacks an UpdateRegisteredMobileStep1Result element, or that element is
			// not a SoapObject, an exception is raised here or at the next lookup, and the catch
			// returns false.
			SoapObject updateMobileStep1Result = (SoapObject) updateMobileStep1Response.getProperty("UpdateRegisteredMobileStep1Result");
			
			// An empty SOAP value comes back as "anyType{}"
			if(updateMobileStep1Result.getPropertySafely("ResetStatus") == null){
				resetStatus = "false";
			}else{
				if(updateMobileStep1Result.getPropertyAsString("ResetStatus").equalsIgnoreCase("anyType{}")){
					resetStatus = "false";
				}else{
					resetStatus = updateMobileStep1Result.getPropertyAsString("ResetStatus");
				}
			}

			if(updateMobileStep1Result.getPropertySafely("message") == null){
				message = "-";
			}else{
				if(updateMobileStep1Result.getPropertyAsString("message").equalsIgnoreCase("anyType{}")){
					message = "-";
				}else{
					message = updateMobileStep1Result.getPropertyAsString("message");
				}
			}
		}catch (Exception e) {
			System.out.println("Soap Object Excpetion = "+e);
			return false;
		}
		return true;
	}
	
	public boolean isValidMobile(String mobile) {
		// The pattern matches exactly ten digits whose first digit is 6 to 9, because matches()
		// needs the whole string to fit. "9876543210" passes, while "5876543210", "98765" and
		// numbers with spaces or a leading +91 fail.
		String MOBILE_PATTERN = "[6-9][0-9]{9}";
		java.util.regex.Pattern pattern = Pattern.compile(MOBILE_PATTERN,Pattern.CASE_INSENSITIVE);
		java.util.regex.Matcher matcher = pattern.matcher(mobile);
		return matcher.matches();
	}
	
	public void showResult() {
		// Posting through handler runs the result runnable on the thread that owns handler, not on
		// the caller's thread.
		handler.post(new UpdateMobileResultRunnable(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_registered_mobile);
		
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new UpdateMobileBackListener(this));
		mobileInput = (EditText) findViewById(R.id.newmobile);

		updateMobileButton = (Button) findViewById(R.id.btnupdatemobile);
		updateMobileButton.setOnClickListener(new UpdateMobileButtonListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// cancel(true) asks a task that is still pending or running to stop and interrupts its
		// thread. A finished task, or a null field, is left alone.
		if (updateTask != null && updateTask.getStatus() != AsyncTask.Status.FINISHED) {
			updateTask.cancel(true);
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume(){
		prefs = getSharedPreferences("langPrefs",Context.MODE_PRIVATE);
		Boolean isLogoutTab=prefs.getBoolean("logoutTab",false);
		if (isLogoutTab) {
			System.out.println("home onResume isLogoutTab=="+isLogoutTab);
			// The dialog is built on TabGroupActivity.current instead of this activity, so it
			// appears on whichever activity that field holds.
			Builder alertDialog = new AlertDialog.Builder(TabGroupActivity.current);
			alertDialog.setTitle("");
			alertDialog.setMessage("Are you sure want to logout!!");

			alertDialog.setPositiveButton("OK",new UpdateMobileLogoutOkListener(this));

			alertDialog.setNegativeButton("Cancel",new UpdateMobileLogoutCancelListener(this));

			alertDialog.show(); 
		}
		// The flag is cleared on every resume, whether or not the dialog was shown, so each time
		// logoutTab is set the prompt appears once. commit writes the change synchronously.
		Editor edit = prefs.edit();
		edit.putBoolean("logoutTab", false);
		edit.commit();
		super.onResume();
	}
}
