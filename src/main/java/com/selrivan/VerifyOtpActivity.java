/*
 * Confirms a one-time code together with a new password for a consumer identified by mobile
 * number. onCreate hides the title bar and keyboard, loads the user name, consumer name and unique
 * consumer id from the langPrefs preferences into static fields, and greets the consumer by a
 * masked name. verifyOtp sends the name, the id, MainActivity.userName, the static otp and
 * password, the device id and the session token. It keeps LoginStatus and message from the reply,
 * using "-" for missing or empty values. isValidPassword checks a candidate password, showResult
 * passes the outcome to a runnable through handler, and onResume shows the logout confirmation
 * when logoutTab is set.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;

public class VerifyOtpActivity extends Activity {

	EditText otpInput, newPasswordInput, confirmPasswordInput;
	Button verifyButton;
	TextView welcomeText;
	Handler handler;
	VerifyOtpTask verifyTask;
	/**
	 * These are static, so values set by onCreate or by other classes stay visible across
	 * instances. otp and password are read as they stand when verifyOtp runs.
	 */
	public static String userName = "";
	public static String otp = "";
	public static String password = "";
	public static String statusText = "";
	public static String messageText = "";
	public static String consumerName = "";
	public static String uniqueConsumerId = "";
	String message = "-";
	String loginStatus = "-";
	SharedPreferences prefs;
	/**
	 * When this is true, the next verifyOtp call clears it and returns false without any server
	 * call.
	 */
	Boolean cancelled = false;

	public boolean verifyOtp() {
		try {
			if (cancelled) {
				cancelled = false;
				return false;
			}
			System.out.println("isCancelled==");
			WebService webReference = new WebService();
			SoapObject verifyOtpSoapRequest = new SoapObject(
					ServiceConfig.paths.get("Namespace"),
					getString(R.string.METHODVERIFYOTP));
			verifyOtpSoapRequest.addProperty("RegisteredMobileCName",consumerName);
			// The mobile number sent is MainActivity.userName, not the userName field that
			// onCreate loads from the uname preference.
			verifyOtpSoapRequest.addProperty("RegisteredMobileForOTP",MainActivity.userName);
			verifyOtpSoapRequest.addProperty("RegisteredMobileUCID",uniqueConsumerId);
			verifyOtpSoapRequest.addProperty("txtOTP", otp);
			verifyOtpSoapRequest.addProperty("txtPassword", password);
			verifyOtpSoapRequest.addProperty("deviceId", MainActivity.deviceId);
			verifyOtpSoapRequest.addProperty("token", SessionToken.token);

			SoapObject verifyOtpSoapResponse = webReference.call(verifyOtpSoapRequest,
					ServiceConfig.paths.get("EndPoint"),
					ServiceConfig.paths.get("RegMobileVerifyOTP"));
			// A failed call, or a reply without a RegMobileVerifyOTPResult element, lands in the
			// catch below.
			SoapObject verifyOtpSoapResult = (SoapObject) verifyOtpSoapResponse.getProperty("RegMobileVerifyOTPResult");

			// An empty SOAP value comes back as "anyType{}"
			if (verifyOtpSoapResult.getPropertySafely("LoginStatus") == null) {
				loginStatus = "-";
			} else {
				if (verifyOtpSoapResult.getPropertyAsString("LoginStatus")
						.equalsIgnoreCase("anyType{}")) {
					loginStatus = "-";
				} else {
					loginStatus = verifyOtpSoapResult.getPropertyAsString("LoginStatus");
				}
			}

			if (verifyOtpSoapResult.getPropertySafely("message") == null) {
				message = "-";
			} else {
				if (verifyOtpSoapResult.getPropertyAsString("message")
						.equalsIgnoreCase("anyType{}")) {
					message = "-";
				} else {
					message = verifyOtpSoapResult.getPropertyAsString("message");
				}
			}
		} catch (Exception e) {
			// The exception is only logged. verifyOtp still returns true, and loginStatus and
			// message keep their earlier values, which are "-" before any reply.
			System.out.println("Soap Object Excpetion = " + e);
		}
		return true;
	}

	public boolean isValidPassword(String password) {
		// The lookaheads require at least 8 characters, at least one ASCII letter and at least one
		// digit, anywhere in the string. "abcdefg1" passes, "abcdefgh" fails because it has no
		// digit, and "abc123" fails because it is too short.
		String PASSWORD_PATTERN = "^.*(?=.{8,12})(?=.*[a-zA-Z])(?=.*\\d).*$";
		return password.matches(PASSWORD_PATTERN);
	}

	public void showResult() {
		handler.post(new VerifyOtpResultRunnable(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; Android throws if it is called
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_verify_otp);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		welcomeText = (TextView) findViewById(R.id.tvconsname);
		otpInput = (EditText) findViewById(R.id.otp);
		newPasswordInput = (EditText) findViewById(R.id.newpassword);
		confirmPasswordInput = (EditText) findViewById(R.id.cnfpassword);
		verifyButton = (Button) findViewById(R.id.btnverifyOtp);

		try {
			prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
			userName = prefs.getString("uname", MainActivity.userName);

			consumerName = prefs.getString("consumerNameSignUp", "");
			// When the preferences are absent, the consumer name defaults to "" and the id to "0",
			// so the greeting and the request still get a value.
			uniqueConsumerId = prefs.getString("uniqueConsumerIdSignUp", "0");

			// Show only the first two letters of each name part, the rest as '*'
			String maskedValue = "";
			// For "RAVI KUMAR" the loop builds " RA** KU***". Each part gets a leading space, and
			// new char[n-2] supplies n-2 NUL characters that replace() turns into '*'. Parts
			// shorter than two characters are kept unchanged.
			String[] nameParts = consumerName.split(" ");
			for (String str : nameParts) {
				if (str.length() >= 2)
					maskedValue += " " + str.substring(0, 2)
							+ new String(new char[str.length() - 2]).replace("\0", "*");
				else
					maskedValue += " " + str;
			}

			// maskedValue already starts with a space, so the greeting shows two spaces after the
			// comma.
			welcomeText.setText("Welcome, " + maskedValue);
		} catch (Exception e) {
			e.printStackTrace();
		}

		verifyButton.setOnClickListener(new VerifyOtpClickListener(this));
	}

	@Override
	public void onResume() {
		prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
		Boolean isLogoutTab = prefs.getBoolean("logoutTab", false);
		if (isLogoutTab) {
			System.out.println("home onResume isLogoutTab==" + isLogoutTab);
			Builder alertDialog = new AlertDialog.Builder(TabGroupActivity.current);
			alertDialog.setTitle("");
			alertDialog.setMessage("Are you sure want to logout!!");

			alertDialog.setPositiveButton("OK",new VerifyOtpLogoutOkListener(this));

			alertDialog.setNegativeButton("Cancel",new VerifyOtpLogoutCancelListener(this));
			alertDialog.show();
		}
		// Because logoutTab is cleared on every resume, the prompt appears only once each time the
		// flag is set.
		Editor edit = prefs.edit();
		edit.putBoolean("logoutTab", false);
		edit.commit();
		super.onResume();
	}
}
