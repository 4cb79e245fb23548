/*
 * onCreate binds the buttons and converts the two dp paddings to pixels once, and
 * onConfigurationChanged reapplies those pixel values on rotation. fetchOptOutOption builds a SOAP
 * request from the user name, device id and session token, and stores the reply in optOutResult.
 * hasConsumerId checks the shared ConsumerDetails.uniqueConsumerId and, on failure, sends message
 * 2 to HomeMessageHandler. onResume finishes this screen and its parent when the "logout"
 * preference is set.
 */
package com.selrivan;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;

/**
 * Main menu screen. It wires the service buttons, adjusts their left padding on rotation and runs
 * OptOutOptionTask when a network is available. instance holds the most recently created screen.
 */
public class home extends Activity {

	/**
	 * Paddings are given in dp. onCreate converts them to the pixel fields portraitPadding and
	 * landscapePadding.
	 */
	final float portraitPaddingDp = 55f;
	final float landscapePaddingDp = 75f;
	int portraitPadding, landscapePadding;
	Dialog alertDialog;
	private View okButton;
	private TextView titleView;
	String pendingText;
	float density = 0;
	Button profileButton, refillButton, refillHistoryButton, logButton,
			trackButton, surrenderButton, rateButton, timeButton, subsidyButton,
			mechanicalComplainButton, joinPahalButton, safetyButton,
			myHpclAppButton, onlineButton;
	String lastText = "";
	/**
	 * loadData resets this to 0 before each fetch.
	 */
	int fetchState = 0;
	int orientation;
	SharedPreferences prefs;
	public static home instance;
	private OptOutOptionTask fetchTask;
	/**
	 * handler is a HomeMessageHandler created at the end of onCreate. mainHandler exists only
	 * after loadData has run with a network available.
	 */
	private Handler handler, mainHandler;
	/**
	 * Holds the ShowOptOutOptionResult text, or null after a failed fetch.
	 */
	String optOutResult;

	/**
	 * An id is valid only if it is non-null and longer than 15 characters: a 16-character id
	 * passes, a 15-character id fails. A failure posts message 2, so handler must already exist,
	 * which means onCreate has run.
	 */
	final boolean hasConsumerId() {
		boolean valid = false;
		if (ConsumerDetails.uniqueConsumerId != null
				&& !ConsumerDetails.uniqueConsumerId.equalsIgnoreCase("")
				&& ConsumerDetails.uniqueConsumerId.length() > 15) {
			valid = true;
		} else {
			handler.sendEmptyMessage(2);
		}

		return valid;
	}

	private void initHandler() {
		handler = new HomeMessageHandler(this);
	}

	public void loadData() {
		// Without a network nothing happens: no task starts and mainHandler is not created.
		if (MyApplication.isNetworkAvailable(this)) {
			fetchState = 0;
			fetchTask = new OptOutOptionTask(this, this);
			// mainHandler is created before execute so that postToMainThread works once the task
			// is running.
			mainHandler = new Handler(Looper.getMainLooper());
			fetchTask.execute();
		}
	}

	public void showAlertDialog(String msg) {
		try {

			// The dialog is built on TabGroupActivity.current rather than this activity. Any
			// failure while building or showing it is logged and not rethrown.
			alertDialog = new Dialog(TabGroupActivity.current,
					R.style.Dialog_No_Border);
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			alertDialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			alertDialog.setContentView(R.layout.alert_dialog_single_btn);

			titleView = (TextView) alertDialog.findViewById(R.id.title);

			titleView.setText(msg);

			okButton = alertDialog.findViewById(R.id.btnok1);

			okButton.setOnClickListener(new DismissDialogClickListener(this));

			Log.d("test", "Dialog shjowboiga.");

			alertDialog.show();
		} catch (Exception e) {
			MyApplication.logException(e);
		}

	}

	/** Fetches the opt-out option for the current user from the web service. */
	public boolean fetchOptOutOption() {

		try {
			// call returns the response directly, so this method blocks its calling thread until
			// the service answers or fails.
			WebService newService = new WebService();
			// The namespace comes from ServiceConfig.paths and the method name from a string
			// resource. The endpoint and action below use the "EndPoint" and "ShowOptOutOption"
			// keys of the same map.
			SoapObject urlRequest = new SoapObject(
					ServiceConfig.paths.get("Namespace"),
					getString(R.string.METHODShowOptOutOption));
			urlRequest.addProperty("userName", MainActivity.userName);
			urlRequest.addProperty("deviceId", MainActivity.deviceId);
			urlRequest.addProperty("token", SessionToken.token);

			SoapObject urlResponse = newService.call(urlRequest,
					ServiceConfig.paths.get("EndPoint"),
					ServiceConfig.paths.get("ShowOptOutOption"));
			Log.d("appdebug",
					"namespace==" + ServiceConfig.paths.get("Namespace"));
			Log.d("appdebug",
					"EndPoint==" + ServiceConfig.paths.get("EndPoint"));
			Log.d("appdebug",
					"Login==" + ServiceConfig.paths.get("ShowOptOutOption"));
			Log.d("appdebug",
					"METHODLOGIN==" + getString(R.string.METHODShowOptOutOption));
			Log.d("urlResponse", "respose=> " + urlResponse.toString());
			// Any failure in the call or parsing is logged, clears optOutResult and returns false.
			optOutResult = urlResponse.getPropertyAsString("ShowOptOutOptionResult");

		}

		catch (Exception e) {
			MyApplication.logException(e);
			optOutResult = null;
			return false;
		}
		// true means only that the call succeeded and a result was read, not anything about the
		// option's value.
		return true;

	}

	/**
	 * Requires an earlier loadData that created mainHandler. SubsidyNavigator then runs on the
	 * main thread.
	 */
	public void postToMainThread() {
		mainHandler.post(new SubsidyNavigator(this));
	}

	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		//Checks the orientation of the screen
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			refillButton.setPadding(portraitPadding, 0, 0, 0);
			refillHistoryButton.setPadding(portraitPadding, 0, 0, 0);
			logButton.setPadding(portraitPadding, 0, 0, 0);
			trackButton.setPadding(portraitPadding, 0, 0, 0);
			surrenderButton.setPadding(portraitPadding, 0, 0, 0);
			rateButton.setPadding(portraitPadding, 0, 0, 0);
			timeButton.setPadding(portraitPadding, 0, 0, 0);
			mechanicalComplainButton.setPadding(portraitPadding, 0, 0, 0);
			safetyButton.setPadding(portraitPadding, 0, 0, 0);

		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			refillButton.setPadding(landscapePadding, 0, 0, 0);
			refillHistoryButton.setPadding(landscapePadding, 0, 0, 0);
			logButton.setPadding(landscapePadding, 0, 0, 0);
			trackButton.setPadding(landscapePadding, 0, 0, 0);
			surrenderButton.setPadding(landscapePadding, 0, 0, 0);
			rateButton.setPadding(landscapePadding, 0, 0, 0);
			timeButton.setPadding(landscapePadding, 0, 0, 0);
			mechanicalComplainButton.setPadding(landscapePadding, 0, 0, 0);
			safetyButton.setPadding(landscapePadding, 0, 0, 0);

		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		System.out.println("oncreate of home..");
		instance = this;
		profileButton = (Button) findViewById(R.id.btnprofile);
		refillButton = (Button) findViewById(R.id.btnrefill);
		refillHistoryButton = (Button) findViewById(R.id.btnrefillhistory);
		logButton = (Button) findViewById(R.id.btnlog);
		joinPahalButton = (Button) findViewById(R.id.join_pahal);
		trackButton = (Button) findViewById(R.id.btntrack);
		surrenderButton = (Button) findViewById(R.id.btnsurrender);
		rateButton = (Button) findViewById(R.id.btnrate);
		timeButton = (Button) findViewById(R.id.btntime);
		subsidyButton = (Button) findViewById(R.id.btnsubsidy);
		mechanicalComplainButton = (Button) findViewById(R.id.btnmechanicalcomplain);
		safetyButton = (Button) findViewById(R.id.btnsafety);
		myHpclAppButton = (Button) findViewById(R.id.btnmyhpclapp);
		onlineButton = (Button) findViewById(R.id.buttononline);

		density = this.getResources().getDisplayMetrics().density;
		// The + 0.5f rounds to the nearest pixel. For example, at density 2.0, 55 × 2 + 0.5 =
		// 110.5 gives 110, and 75 × 2 + 0.5 = 150.5 gives 150.
		portraitPadding = (int) (portraitPaddingDp * density + 0.5f);
		landscapePadding = (int) (landscapePaddingDp * density + 0.5f);
		// This value is only stored and printed. The padding logic relies on
		// onConfigurationChanged instead.
		orientation = getWindowManager().getDefaultDisplay().getOrientation();
		System.out.println("orientation==" + orientation);

		//Sets the click listeners for all the buttons
		profileButton.setOnClickListener(new ProfileClickListener(this));
		refillButton.setOnClickListener(new LpgClickListener(this));
		onlineButton.setOnClickListener(new RefillWebClickListener(this));

		refillHistoryButton.setOnClickListener(new RefillHistoryClickListener(this));
		logButton.setOnClickListener(new ComplaintClickListener(this));
		joinPahalButton.setOnClickListener(new JoinPahalClickListener(this));
		surrenderButton.setOnClickListener(new SurrenderClickListener(this));
		rateButton.setOnClickListener(new RateClickListener(this));
		timeButton.setOnClickListener(new DeliveryTimeClickListener(this));
		trackButton.setOnClickListener(new TrackClickListener(this));
		subsidyButton.setOnClickListener(new SubsidyClickListener(this));
		mechanicalComplainButton
				.setOnClickListener(new EmergencyClickListener(this));
		safetyButton.setOnClickListener(new SafetyClickListener(this));
		myHpclAppButton.setOnClickListener(new StoreClickListener(this));

		// The handler is created last, so hasConsumerId called before this point would fail on the
		// handler.
		initHandler();

	}

	public void onResume() {
		super.onResume();
		// Resets the shared tab index that LogoutCancelListener uses to switch tabs.
		MyApplication.logLevel = 0;
		System.out.println("onResume of home "
				+ MyApplication.initialized);
		prefs = this.getSharedPreferences("langPrefs", MODE_PRIVATE);
		try {
			// getParent() is null when this activity is not hosted in a parent. The resulting
			// exception is caught and logged after this screen has already been asked to finish.
			if (prefs.getBoolean("logout", false) == true) {
				finish();
				getParent().finish();
			}
		} catch (final Exception e) {
			MyApplication.logException(e);
		}

	}

}
