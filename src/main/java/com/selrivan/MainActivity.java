/*
 * Drives sign-in. On start it goes straight to the login activity when a user name and password
 * are already saved. Otherwise it builds the sign-in screen, sets up EncryptedPreferences and a
 * license check keyed on the signing-certificate hash, and may auto-login. attemptLogin and
 * handleLoginResult work on the static userName, password, deviceId and loginStatus fields, which
 * MechanicComplaint also reads, and each login run starts a new LoginDataLoader. The "langPrefs"
 * file holds credentials, the stored token, consumer and distributor details and the firstTime and
 * logout flags. A change to the encrypted "extradata" value becomes a new session token and
 * triggers another login run.
 */
package com.selrivan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings.Secure;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;

public class MainActivity extends Activity implements OnSharedPreferenceChangeListener, com.b.a.a.a.b {

	/**
	 * Passed to the com.b.a.a.a.h constructor in onCreate together with the signing-certificate
	 * hash.
	 */
	private static final String BASE64_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnLmt8EhpRpW4sTojx+vOpRgh31+8ArayB6TB+yTF699eTj57nuzaA0+qHNBo+CMfk3HoEdMlvDw87XdV4zk0BD5vP10yoBVAieDZZAJCIdQIl6KDvLKyZcoJLixCck8kDLELhP4YCcm6k1b3hNfP+H7NVySQkg5GMb0e/wDMmoYXCSYhKJdVK2/5W9KRFYLy+yvCX50VUACVE8Bk020BMjNjfIYCkk05dfeALvXsj8A+vRh48o2GRR7ayx/FP0hUbTMXputzKrlRScU/tKVdjO64hAPdjmmcIwAqBqmgq7d7T2dyYUhbfK+G/B2CourrVbDrbssfcy+KsH7SFwhNowIDAQAB";

	/**
	 * These are static so they outlive the activity: MechanicComplaint reads userName and deviceId
	 * for its requests, and autoLogin fills userName and password from prefs.
	 */
	public static String userName = "";
	public static String password = "";
	public static String deviceId = "";
	/**
	 * Holds the last LoginStatus text from the server, on which handleLoginResult branches. It
	 * keeps its old value when a login call throws before the status is read.
	 */
	public static String loginStatus = "";
	public static String pendingMessage = "";
	EditText usernameField;
	EditText passwordField;
	SoapObject serviceResult;
	SharedPreferences prefs;
	Button loginButton;
	private TextView loginHintView;
	LoginAttemptTask loginAttemptTask;
	LoginDataLoader loginTask;
	Handler uiHandler;
	com.b.a.a.a.l licenseCallback;
	com.b.a.a.a.h licenseChecker;
	RelativeLayout rootLayout;
	public static String placeholder = "";
	EncryptedPreferences ference_object;
	SigningCertHasher shaKeyHelper;
	public String shaKey;
	public String storeKey;
	boolean loginClicked = false;
	int retryCount = 0;
	/**
	 * attemptLogin checks this before the request and again after saving. Whichever check sees
	 * true resets it to false and makes the call return false, so one cancel suppresses one
	 * result.
	 */
	Boolean cancelled = false;

	/**
	 * Checks license
	 */
	private void checkLicense() {
		// Both are created only in the else branch of onCreate, so after the saved-credentials
		// shortcut this does nothing.
		if (licenseChecker != null && licenseCallback != null) {
			setProgressBarIndeterminate(true);
			licenseChecker.a(licenseCallback);
		}
	}

	/**
	 * Automatically logs the user in with the saved credentials
	 */

	private void autoLogin() {
		try {
			prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);

			// Saved values win; the current static values are only the fallback when a key is
			// absent.
			userName = prefs.getString("uname", userName);
			password = prefs.getString("pword", password);

			// isNetworkAvailable shows its own toast when offline, and then no login run starts.
			if (MyApplication.isNetworkAvailable(MainActivity.this)) {
				// Cleared so that an earlier cancel does not make the new run's attemptLogin
				// return false at once.
				cancelled = false;
				loginTask = new LoginDataLoader(MainActivity.this, MainActivity.this);
				uiHandler = new Handler(Looper.getMainLooper());
				loginTask.execute();
			}
		} catch (Exception e) {
			MyApplication.logException(e);
		}
	}

	/**
	 * Replaced by a ConnectionHandler in onCreate on the sign-in path; this default instance
	 * remains only when onCreate takes the saved-credentials shortcut.
	 */
	Handler connectionHandler = new Handler();

	/**
	 * alert dialog
	 */
	public void showRetryDialog() {
		// Borderless full-screen dialog. The Retry listener receives the dialog itself, and Close
		// goes to ExitClickListener.
		final Dialog alertDialog = new Dialog(this, R.style.Dialog_No_Border);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		alertDialog.setContentView(R.layout.alert_dialog_double_btn);
		TextView mTV = (TextView) alertDialog.findViewById(R.id.title);
		mTV.setText("Server not responding, Please try again.");

		Button btnOk1 = (Button) alertDialog.findViewById(R.id.btnok1);
		btnOk1.setText("Retry");
		// Handle button click
		btnOk1.setOnClickListener(new RetryLoadListener(this, alertDialog));

		Button btnOk2 = (Button) alertDialog.findViewById(R.id.btnok2);
		btnOk2.setText("Close");
		btnOk2.setOnClickListener(new ExitClickListener(this));

		alertDialog.show();
	}

	/**
	 * Fetches the service configuration and loads it into ServiceConfig
	 */
	public boolean loadServiceInfo() {
		boolean successful = false;
		try {

			WebService ws = new WebService();
			// Namespace, method, endpoint and action all come from string resources here, whereas
			// attemptLogin later takes them from ServiceConfig.paths.
			SoapObject request = new SoapObject(getString(R.string.NAMESPACE), getString(R.string.GETSERVICE));
			Log.d("alice", "request SEQUNECE => " + request.toString());

			request.addProperty("deviceId", deviceId);
			request.addProperty("token", SessionToken.token);

			Log.d("alice", "SEQUNECE request=> " + request.toString());

			SoapObject respose = ws.call(request, getString(R.string.ENDPOINT_MAIN),
					getString(R.string.SOAPACTIONGETSERVICE));
			Log.d("alice", "respose=> " + respose.toString());

			// A missing or non-SoapObject result throws here; the catch then leaves successful
			// false.
			serviceResult = (SoapObject) respose.getProperty("GetServiceResult");
			Log.d("alice", "getServiceResult" + serviceResult);

			ServiceConfig config = new ServiceConfig();
			config.loadConfig(serviceResult);

			successful = true;

		} catch (Exception ex) {
			// Printed to stdout only, not passed to logException.
			System.out.println("Soap Object Excpetion = " + ex);
		}

		return successful;
	}

	/**
	 * Attempts a login call with user name and password to the server
	 */
	public boolean attemptLogin() {
		boolean successful = false;

		try {
			if (cancelled) {
				cancelled = false;
				return false;
			}

			WebService ws = new WebService();
			Log.d("alice", "on click => ");
			SoapObject request = new SoapObject(ServiceConfig.paths.get("Namespace"),
					getString(R.string.METHODLOGIN));
			request.addProperty("userName", userName);
			request.addProperty("pwd", password);
			request.addProperty("deviceId", deviceId);
			request.addProperty("token", SessionToken.token);

			Log.d("alice", "on click => " + request.getName());

			SoapObject respose = ws.call(request, ServiceConfig.paths.get("EndPoint"), ServiceConfig.paths.get("Login"));

			Log.d("alice", "namespace==" + ServiceConfig.paths.get("Namespace"));
			Log.d("alice", "EndPoint==" + ServiceConfig.paths.get("EndPoint"));
			Log.d("alice", "Login==" + ServiceConfig.paths.get("Login"));
			Log.d("alice", "METHODLOGIN==" + getString(R.string.METHODLOGIN));

			SoapObject loginResult = (SoapObject) respose.getProperty("LoginResult");
			// Compared case-insensitively, so "True" also counts as success.
			loginStatus = loginResult.getPropertyAsString("LoginStatus");

			if (loginStatus.equalsIgnoreCase("true")) {

				Log.d("alice", loginStatus);

				// Needs prefs to be set already, which onCreate and autoLogin both do. Any
				// exception lands in the catch and the method returns false.
				Editor prefsEditor = prefs.edit();
				prefsEditor.putString("uname", userName);
				prefsEditor.putString("pword", password);
				prefsEditor.commit();

				// Both loaders copy fields from the same LoginResult into static fields, which are
				// then persisted under the keys below for later screens.
				ConsumerDetails cdetails = new ConsumerDetails();
				cdetails.loadConsumerDetails(loginResult);

				DistributorDetails ddetails = new DistributorDetails();
				ddetails.loadDistributorDetails(loginResult);

				prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("consumeraddress", ConsumerDetails.consumerAddress);
				editor.putString("consumercontact", ConsumerDetails.consumerContactType);
				editor.putString("consumeremail", ConsumerDetails.consumerEmail);
				editor.putString("consumername", ConsumerDetails.consumerName);
				editor.putString("consumerno", ConsumerDetails.consumerNumber);
				editor.putString("consumerphn1", ConsumerDetails.consumerPhone1);
				editor.putString("consumerphn2", ConsumerDetails.consumerPhone2);
				editor.putString("userid", ConsumerDetails.userId);

				editor.putString("distributeraddress", DistributorDetails.distributorAddress);
				editor.putString("distributercity", DistributorDetails.distributorCity);
				editor.putString("distributercontact", DistributorDetails.distributorContact);
				editor.putString("distributeremail", DistributorDetails.distributorEmail);
				editor.putString("distributername", DistributorDetails.distributorName);
				editor.putString("distributerno", DistributorDetails.distributorNumber);
				editor.commit();

				// By this point credentials and details are already committed, so a cancel here
				// only changes the return value.
				if (cancelled) {
					cancelled = false;
					return false;
				}
			}
			// Reached for any parsed reply, including LoginStatus "false". True therefore means
			// the call completed, and handleLoginResult decides the outcome.
			successful = true;
		} catch (Exception ex) {
			MyApplication.logException(ex);
		}

		return successful;

	}

	/**
	 * Handles the result of login response.
	 * 
	 * @return : Returns void.
	 */

	public void handleLoginResult() {
		try {

			loginClicked = false;
			// These are separate ifs, not else-ifs, and any status other than "true", "false" or
			// empty shows nothing. For example, "TRUE" opens the login activity and finishes this
			// one.
			if (loginStatus.equalsIgnoreCase("true")) {
				startActivity(new Intent(this, login.class));
				finish();

			}
			if (loginStatus.equalsIgnoreCase("false")) {

				// runOnUiThread makes the toast runnable execute on the UI thread, whichever
				// thread calls this method.
				runOnUiThread(new IncorrectLoginToastRunnable(this));
			}
			if (loginStatus.length() == 0) {
				runOnUiThread(new ServerErrorToastRunnable(this));
			}

		} catch (Exception e) {
			MyApplication.logException(e);
		}
	}

	/**
	 * Main activity created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);

		// Saved credentials: skip the login screen
		if (prefs.getString("uname", "") != ""
				&& prefs.getString("pword", "") != "") {
			// Restores the session token from "store_key" with no network call; if it was never
			// saved, the empty default is used.
			storeKey = prefs.getString("store_key", "");
			SessionToken.token = storeKey;
			startActivity(new Intent(MainActivity.this, login.class));
			finish();
		} else {
			// requestWindowFeature must come before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_main);

			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			/* for key hash */
			shaKeyHelper = new SigningCertHasher(this);
			// The certificate hash is both the EncryptedPreferences key and a license-checker
			// argument, so both depend on the APK signature.
			shaKey = shaKeyHelper.getSignatureSha1();
			ference_object = new EncryptedPreferences(this, "my_preferences", shaKey, true, this);

			deviceId = Secure.getString(getBaseContext().getContentResolver(), Secure.ANDROID_ID);

			licenseCallback = new LicenseCallback(this);

			Log.d("test", "BASE64_PUBLIC_KEY = " + BASE64_PUBLIC_KEY + ", " + "sha_key = " + shaKey);

			licenseChecker = new com.b.a.a.a.h(this, this, new com.b.a.a.a.s(), BASE64_PUBLIC_KEY, shaKey,
					MainActivity.this);
			checkLicense();

			rootLayout = (RelativeLayout) findViewById(R.id.rlayout);

			loginButton = (Button) findViewById(R.id.btnlogin);
			loginHintView = (TextView) findViewById(R.id.txtlogin1);
			Spannable loginHintText = new SpannableString(
					"Please visit http://lpgservice.example/Login.aspx to create account");
			// Offsets 13 to 49 bound the clickable run inside the hint sentence and must move with
			// it if the wording changes.
			loginHintText.setSpan(new LoginLinkSpan(this), 13, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			loginHintView.setText(loginHintText);

			// Without LinkMovementMethod the span would not receive taps.
			loginHintView.setMovementMethod(LinkMovementMethod.getInstance());

			usernameField = (EditText) findViewById(R.id.username);
			passwordField = (EditText) findViewById(R.id.password);

			// firstTime defaults to true, so the first launch only records false and never
			// auto-logs in. Later launches auto-login only if "logout" was stored as false, since
			// its default when absent is true.
			boolean firstTime = prefs.getBoolean("firstTime", true);

			connectionHandler = new ConnectionHandler(this);
			if (firstTime) {
				Editor prefsEditor = prefs.edit();
				prefsEditor.putBoolean("firstTime", false);
				prefsEditor.commit();
			} else if (!prefs.getBoolean("logout", true)) {
				autoLogin();
			}

			loginButton.setOnClickListener(new LoginClickListener(this));
		}
	}

	/**
	 * Implements the com.b.a.a.a.b callback by logging the signature and signed data only; reason
	 * is ignored.
	 */
	@Override
	public void a(int reason, String signedData, String signature) {

		Log.d("alice", "Signature : " + signature + "\n\nSignatureData : " + signedData);

	}

	@Override
	public IBinder asBinder() {

		// Always returns null.
		return null;
	}

	/**
	 * 
	 * on shared preference change listner
	 */
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		Log.d("test", "onSharedPreferenceChanged");

		// Only the "extradata" key triggers anything. Its value is read back through
		// EncryptedPreferences, not from the prefs argument.
		if (key.equalsIgnoreCase("extradata")) {
			String extraData = ference_object.getValue("extradata");

			if (extraData != null && extraData.length() > 0) {
				Log.d("bob", "extradata found : " + extraData);
				// encodeExtraData Base64-encodes the value twice, and the result becomes both
				// storeKey and the session token for the login run started below.
				storeKey = MyApplication.encodeExtraData(extraData);
				SessionToken.token = storeKey;

				Log.d("bob", "extradata found : " + extraData);
				if (MyApplication.isNetworkAvailable(MainActivity.this)) {
					System.out.println();
					loginTask = new LoginDataLoader(MainActivity.this, MainActivity.this);
					loginTask.execute();
				}
			}
		}

	}
}
