/*
 * Shows a confirmation screen for bank details passed in through the intent's "bundle" extra,
 * along with consumer and distributor details held in static fields, and submits them to a SOAP
 * save service. checkConnectionAndSave starts a SaveBankDetailsTask when Wi-Fi, mobile data or the
 * active network is connected, and shows a toast otherwise. saveBankDetails sends the eight values
 * plus the no-Aadhaar reason and the session token. It then signals messageHandler: message 1
 * after storing errorMessage for a service or call failure, or message 3 after storing
 * registrationRef on success. onSaveSuccess shows the request number, swaps the confirm button for
 * home, and clears the stored bank details. Several views and the context are static, so all
 * instances share them and each onCreate replaces them.
 */
package com.selrivan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.serialization.SoapObject;

public class Conumer_BankDetails extends Activity  {
	private TextView consumerNameView, consumerNoView, addressView,
			disCodeView, disNameView, disAddressView, firstNameView,
			middleNameView, lastNameView, bankNameView, branchView, ifscView,
			accountNoView, mobileView, emailView;
	TextView requestNoView;

	String errorMessage;
	private Button confirmButton, declarationButton, homeButton;
	/**
	 * The static view references are reassigned by each bindViews call and keep pointing at the
	 * latest instance's views.
	 */
	public static TextView titleView;

	ImageView backArrow;
	public static ScrollView declarationScroll, detailsScroll;
	public static LinearLayout requestNoLayout;
	private String bankNameText, branchNameText, ifscCodeText,
			accountNumberText, mobileText, firstNameText, middleNameText,
			lastNameText;
	/**
	 * Holds the service's registration reference, or " - " when the service returned none. It
	 * starts empty.
	 */
	public String registrationRef = "";
	SaveBankDetailsTask saveTask;
	public Dialog dialog;
	/**
	 * One-shot cancel flag: once set, the next saveBankDetails call clears it and returns false
	 * without contacting the service.
	 */
	public boolean cancelled;
	public static Context context;
	Handler networkHandler, messageHandler;
	/**
	 * Returns true only when the property exists and is not the "anyType{}" text. Each outcome is
	 * logged.
	 */
	private boolean isPropertyAvailable(SoapObject result, String id) {
		boolean isPropertyAvailable;
		if (result.getPropertySafely(id) == null) {
			Log.d("test", id + " is null.");
			isPropertyAvailable = false;
		} else if (result.getPropertyAsString(id).equalsIgnoreCase(
				"anyType{}")) {
			Log.d("test", id + " is anyType{}.");
			isPropertyAvailable = false;
		} else {
			isPropertyAvailable = true;
			Log.d("test",
					id + " is available = " + result.getPropertyAsString(id));
		}
		return isPropertyAvailable;
	}
	private void bindViews() {
		titleView = (TextView) findViewById(R.id.txttitle);
		titleView.setText("Bank Details");

		requestNoLayout = (LinearLayout) findViewById(R.id.layout_requestNo);
		// The request-number row stays hidden until onSaveSuccess reveals it.
		requestNoLayout.setVisibility(View.GONE);
		requestNoView = (TextView) findViewById(R.id.txt_requestNo1);
		consumerNameView = (TextView) findViewById(R.id.ConsumerName);
		consumerNoView = (TextView) findViewById(R.id.ConsumerNo);
		addressView = (TextView) findViewById(R.id.txtcon_address1);
		disCodeView = (TextView) findViewById(R.id.txtdis_code1);
		disNameView = (TextView) findViewById(R.id.txtdis_name1);
		disAddressView = (TextView) findViewById(R.id.dis_address1);
		firstNameView = (TextView) findViewById(R.id.firstName1);
		middleNameView = (TextView) findViewById(R.id.middleName1);
		lastNameView = (TextView) findViewById(R.id.lastName1);
		bankNameView = (TextView) findViewById(R.id.txtbankname1);
		branchView = (TextView) findViewById(R.id.bank_branch1);
		ifscView = (TextView) findViewById(R.id.banck_ifsc1);
		accountNoView = (TextView) findViewById(R.id.banck_acc_no1);
		mobileView = (TextView) findViewById(R.id.mobile_num1);
		emailView = (TextView) findViewById(R.id.txtconsumeremail1);
		confirmButton = (Button) findViewById(R.id.btn_cnfm_consumer);
		confirmButton.setOnClickListener(new DeclarationClickListener(this));
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new ConsumerBankDetailsBackListener(this));

		declarationButton = (Button) findViewById(R.id.btn_cnfm_declaration);
		// Both button labels are set in code. The home button stays hidden until onSaveSuccess.
		declarationButton.setText("Agree");
		declarationButton.setOnClickListener(new AgreeClickListener(this));

		homeButton = (Button) findViewById(R.id.btn_home);
		homeButton.setText("Home");
		homeButton.setVisibility(View.GONE);
		homeButton.setOnClickListener(new LoginRedirectListener(this));
		
		declarationScroll = (ScrollView) findViewById(R.id.declaration);
		detailsScroll = (ScrollView) findViewById(R.id.consumer_details);
	}

	private void fillDetails() {
		Log.d("appdebug", "bank_name=="
				+ getIntent().getBundleExtra("bundle"));

		// The eight text values come only from this bundle; when it is absent they stay null.
		if (getIntent().getBundleExtra("bundle") != null) {

			bankNameText = getIntent().getBundleExtra("bundle")
					.getString("bankName");
			branchNameText = getIntent().getBundleExtra("bundle").getString(
					"branchName");
			ifscCodeText = getIntent().getBundleExtra("bundle").getString(
					"ifscCode");
			accountNumberText = getIntent().getBundleExtra("bundle").getString(
					"bank_acc");
			mobileText = getIntent().getBundleExtra("bundle").getString(
					"mobile");
			firstNameText = getIntent().getBundleExtra("bundle").getString(
					"fname");
			middleNameText = getIntent().getBundleExtra("bundle").getString(
					"mname");
			lastNameText = getIntent().getBundleExtra("bundle").getString(
					"lname");
			Log.d("appdebug", "bank_name==" + bankNameText);
		}
		// Consumer and distributor names and addresses are shown in upper case, while numbers are
		// shown as stored.
		consumerNameView.setText(ConsumerDetails.consumerName.toUpperCase());
		consumerNoView.setText(ConsumerDetails.consumerNumber);
		addressView.setText(ConsumerDetails.consumerAddress.toUpperCase());
		disCodeView.setText(DistributorDetails.distributorNumber);
		disNameView.setText(DistributorDetails.distributorName.toUpperCase());
		disAddressView
				.setText(DistributorDetails.distributorAddress.toUpperCase());

		// Names, bank, branch, IFSC and account are upper-cased for display only. The fields keep
		// their original case and are sent that way by saveBankDetails.
		firstNameView.setText(firstNameText.toUpperCase());
		middleNameView.setText(middleNameText.toUpperCase());
		lastNameView.setText(lastNameText.toUpperCase());
		bankNameView.setText(bankNameText.toUpperCase());
		branchView.setText(branchNameText.toUpperCase());
		ifscView.setText(ifscCodeText.toUpperCase());
		accountNoView.setText(accountNumberText.toUpperCase());
		// The mobile number is shown as given, and the email view shows ConsumerDetails.userId.
		mobileView.setText(mobileText);
		emailView.setText(ConsumerDetails.userId);
	}
	
	private void initMessageHandler() {
		messageHandler = new DialogMessageHandler(this);
	}

	final void checkConnectionAndSave() {
		try {
			ConnectivityManager connect = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo wifi_nwInfo = null;
			NetworkInfo mobile_nwInfo = null;
			NetworkInfo activeNetwork = null;
			// Three separate checks are made, and any one connected network is enough. For
			// example, with Wi-Fi off and mobile data connected, connectedMobile becomes true and
			// the save task starts.
			wifi_nwInfo = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			mobile_nwInfo = connect
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			activeNetwork = connect.getActiveNetworkInfo();

			boolean connectedMobile = false;
			boolean isActiveConnected = false;
			boolean connectedWifi = false;

			// A network counts only when it is both available and connected. A null info object
			// counts as not connected.
			if (activeNetwork != null && activeNetwork.isAvailable()
					&& activeNetwork.isConnected()) {
				isActiveConnected = true;
			}

			if (wifi_nwInfo != null && wifi_nwInfo.isAvailable()
					&& wifi_nwInfo.isConnected()) {
				connectedWifi = true;
			}

			if (mobile_nwInfo != null && mobile_nwInfo.isAvailable()
					&& mobile_nwInfo.isConnected()) {
				connectedMobile = true;
			}
			if (connectedWifi || isActiveConnected || connectedMobile) {

				saveTask = new SaveBankDetailsTask(this,
						TabGroupActivity.current);
				// Each new save task gets a new main-thread handler.
				networkHandler = new Handler(Looper.getMainLooper());
				saveTask.execute();
			} else {

				Toast.makeText(
						TabGroupActivity.current,
						"Failed to connect to internet. Check internet connection!",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception while checking the connection or starting the task is only printed; no
			// task runs and no message is shown.
			e.printStackTrace();
		}
	}

	final void onSaveSuccess() {
		// Reveals the request-number row and the details, and hides the declaration.
		requestNoLayout.setVisibility(View.VISIBLE);
		declarationScroll.setVisibility(View.GONE);
		detailsScroll.setVisibility(View.VISIBLE);
		titleView.setText("Bank Details");
		// errorMessage carries the success text here and is assigned before message 1 is sent.
		errorMessage = getResources().getString(
				R.string.success_save_detail_msg);
		messageHandler.sendEmptyMessage(1);
		homeButton.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.GONE);
		requestNoView.setText(registrationRef);
		// Stored bank details are cleared only after the reference has been put on screen.
		MyApplication.clearBankDetails();
	}
	
	public void showDialog(String errorMessage) {
		// Uses the same single-button dialog layout, built on TabGroupActivity.current. The field
		// always holds the newest dialog.
		dialog = new Dialog(TabGroupActivity.current,
				R.style.Dialog_No_Border);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.alert_dialog_single_btn);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setText(errorMessage);
		Button btndialog = (Button) dialog.findViewById(R.id.btnok1);
		btndialog.setOnClickListener(new DismissClickListener(this));
		Log.d("test", "Dialog shjowboiga.");
		dialog.show();
	}
	
	/** Sends the bank details to the service; returns false only when cancelled. */
	public boolean saveBankDetails() {
		try {

			if (cancelled) {
				cancelled = false;
				return false;
			}
			System.out.println("isCancelled==");

			WebService ws = new WebService();
			SoapObject request = new SoapObject(
					ServiceConfig.paths.get("Namespace"),
					getString(R.string.METHODSaveBankDetails));
			request.addProperty("userName", MainActivity.userName);
			request.addProperty("deviceId", MainActivity.deviceId);
			// These values are sent exactly as received in the bundle, with no trimming or
			// upper-casing.
			request.addProperty("accountNumber", accountNumberText);
			request.addProperty("IFSCCode", ifscCodeText);
			request.addProperty("firstName", firstNameText);
			request.addProperty("middleName", middleNameText);
			request.addProperty("lastName", lastNameText);
			request.addProperty("mobileNo", mobileText);
			request.addProperty("noAadhaarReason",
					BankDetailsHolder.noAadhaarReason);
			request.addProperty("token", SessionToken.token);
			Log.d("test", "request = " + request.getName());
			Log.d("test", "save api  = " + 	ServiceConfig.paths.get("SaveBankDetails"));
			SoapObject response = ws.call(
					request,
					ServiceConfig.paths.get("EndPoint"),
					ServiceConfig.paths.get("SaveBankDetails"));
			SoapObject result = (SoapObject) response
					.getProperty("SaveBankDetailsResult");
			// The outcome depends on Status. An absent or empty Status is only logged and sends no
			// message. "false" in any case sends message 1, but only when an errorMessage is
			// present. Any other value counts as success.
			if (isPropertyAvailable(result, "Status")) {
				if (result.getPropertyAsString("Status")
						.equalsIgnoreCase("false")) {
					if (isPropertyAvailable(result, "errorMessage")) {
						errorMessage = result
								.getPropertyAsString("errorMessage");
						messageHandler.sendEmptyMessage(1);
					}
				} else {
					// A missing or empty registrationRefNo becomes " - ", so success is still
					// reported. For example, Status "true" with no reference sets registrationRef
					// to " - " and sends message 3.
					if (result.getPropertySafely("registrationRefNo") == null) {
						registrationRef = " - ";
					} else if (result.getPropertyAsString(
							"registrationRefNo")
							.equalsIgnoreCase("anyType{}")) {
						registrationRef = " - ";
					} else {
						registrationRef = result
								.getPropertyAsString("registrationRefNo");
					}
					messageHandler.sendEmptyMessage(3);
				}
			} else {
				Log.d("test", "Status false");
			}
		} catch (Exception e) {
			System.out.println("Soap Object Excpetion = " + e);
			// Any exception, such as a missing SaveBankDetailsResult or a network failure,
			// replaces errorMessage with this generic text before message 1 is sent.
			errorMessage = "Please try again later.";
			messageHandler.sendEmptyMessage(1);
		}
		return true;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bankdetails);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The static context is overwritten on each creation and points at the newest instance.
		context = this;
		bindViews();
		// Views must be bound before fillDetails writes to them. The message handler is created
		// last.
		fillDetails();
		initMessageHandler();
	}

}
