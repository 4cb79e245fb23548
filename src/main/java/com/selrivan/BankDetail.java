/*
 * Drives a bank-details form. It binds the name, account, IFSC, phone and read-only branch fields,
 * prefills them from BankDetailsHolder when an earlier entry exists, and looks the IFSC code up
 * through a SOAP service. validateInput rejects an empty or mismatched IFSC pair with a dialog,
 * and otherwise starts a BankDetailLoadTask built from this activity. validateIfsc sends the
 * trimmed code with the session's user name, device id and token, and stores the bank and branch
 * names. It reports through uiHandler with message 2 on success, or with message 1 after setting
 * errorMessage when any exception occurs. The verified flag is kept both here and in
 * BankDetailsHolder.
 */
package com.selrivan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;

public class BankDetail extends Activity {

	private SharedPreferences prefs;
	public EditText firstNameField, middleNameField, lastNameField,
			bankAccountNoField, reEnterBankAccountNoField, ifscCodeField,
			confirmIfscCodeField, phoneNoField, bankBranchField,
			branchNameField;
	private Button validateButton,submitButton;
	private String langTextUnused = "", unameTextUnused = "",
			valueUnused = "", oldUsername = "", androidId = "", extraTextUnused = "",
			otherTextUnused = "";
	private TextView consumerNameView, dialogTitleView;
	private Bundle extras;
	private Button dialogOkButton;
	public Dialog dialog;
	BankDetailLoadTask validateTask;
	public Handler validateHandler, uiHandler;
	String errorMessage;
	/**
	 * cancelled is a one-shot request to skip the next lookup. verified records that an IFSC
	 * lookup succeeded, or is copied from BankDetailsHolder during prefill.
	 */
	public boolean cancelled, verified;
	ImageView backArrow;
	/**
	 * Filled by validateIfsc, with "-" in place of a name the service left out or sent empty.
	 */
	String bankName = "", branchName = "";
	/**
	 * One watcher instance is shared by both IFSC fields, so an edit in either field reaches the
	 * same listener.
	 */
	private TextWatcher ifscWatcher = new BankDetailTextWatcher(this);

	private void fillForm() {
		// Prefill happens only when both a first name and an IFSC code were stored. If either is
		// empty, every field stays blank and verified keeps its default of false.
		if (!BankDetailsHolder.firstName.equalsIgnoreCase("")
				&& !BankDetailsHolder.ifscCode.equalsIgnoreCase("")) {
			firstNameField.setText(BankDetailsHolder.firstName);
			middleNameField.setText(BankDetailsHolder.middleName);
			lastNameField.setText(BankDetailsHolder.lastName);
			ifscCodeField.setText(BankDetailsHolder.ifscCode);
			confirmIfscCodeField.setText(BankDetailsHolder.ifscCode);
			bankAccountNoField.setText(BankDetailsHolder.accountNumber);
			reEnterBankAccountNoField.setText(BankDetailsHolder.accountNumber);
			bankBranchField.setText(BankDetailsHolder.bankBranch);
			branchNameField.setText(BankDetailsHolder.branchName);
			phoneNoField.setText(BankDetailsHolder.phoneNo);
			verified = BankDetailsHolder.verified;
		}
		// The watcher is attached after the prefill, so the setText calls above do not notify it.
		ifscCodeField.addTextChangedListener(ifscWatcher);
		confirmIfscCodeField.addTextChangedListener(ifscWatcher);
	}

	private void initUiHandler() {
		uiHandler = new BankDetailHandler(this);
	}
	private void loadPreferences() {
		// Only the stored old user name is read from these preferences.
		prefs = getSharedPreferences("langPrefs",
				Context.MODE_PRIVATE);
		consumerNameView.setText(ConsumerDetails.consumerName);
		oldUsername = prefs.getString("olduname", "");
		androidId = Settings.Secure.getString(
				getBaseContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		extras = getIntent().getExtras();
	}

	private void bindViews() {
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new BankDetailBackListener(this));
		consumerNameView = (TextView) findViewById(R.id.txt_consumer_name);
		firstNameField = (EditText) findViewById(R.id.edt_fname);
		middleNameField = (EditText) findViewById(R.id.edt_midname);
		lastNameField = (EditText) findViewById(R.id.edt_lastname);
		bankAccountNoField = (EditText) findViewById(R.id.edt_bankaccno);
		reEnterBankAccountNoField = (EditText) findViewById(R.id.edt_rebankaccno);
		ifscCodeField = (EditText) findViewById(R.id.edt_ifsccode);
		confirmIfscCodeField = (EditText) findViewById(R.id.edt_confirm_ifsccode);
		phoneNoField = (EditText) findViewById(R.id.edt_phone_no);

		bankBranchField = (EditText) findViewById(R.id.edt_bank_branch);
		// Bank and branch names cannot be typed here; they come from the prefill or from the IFSC
		// lookup.
		bankBranchField.setEnabled(false);
		branchNameField = (EditText) findViewById(R.id.edt_branch_name);
		branchNameField.setEnabled(false);
		
		validateButton = (Button) findViewById(R.id.btn_valid);
		validateButton.setOnClickListener(new IfscValidateListener(this));

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new BankDetailSubmitListener(this));
	}
	
	final void validateInput() {
		// The checks run in order and stop at the first failure, so each attempt shows at most one
		// dialog.
		if (ifscCodeField.length() == 0) {
			showDialog("Please enter IFSC code first.");
		} else if (confirmIfscCodeField.length() == 0) {
			showDialog("Please enter confirm IFSC code first.");
		} else if (!ifscCodeField.getText().toString()
				.equalsIgnoreCase(confirmIfscCodeField.getText().toString())) {
			// The comparison ignores case, so "abc1" and "ABC1" count as the same code.
			// Surrounding spaces still make the two differ here, although the lookup later trims
			// the code.
			showDialog("Please enter both IFSC code and confirm IFSC code same, both are different.");
		} else {
			startValidation();
		}
	}

	private void startValidation() {
		// Without a network nothing happens: no task starts and no message is shown.
		if (MyApplication.isNetworkAvailable(this)) {
			validateTask = new BankDetailLoadTask(this, TabGroupActivity.current);
			// Each validation gets a fresh main-thread handler alongside its new task.
			validateHandler = new Handler(Looper.getMainLooper());
			validateTask.execute();
			Log.d("test", "validate clicked. true net");
		}
	}

	public void showDialog(String errorMessage) {
		// The dialog is built on TabGroupActivity.current rather than on this activity. The field
		// is overwritten on every call, so it always refers to the newest dialog.
		dialog = new Dialog(TabGroupActivity.current,
				R.style.Dialog_No_Border);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.alert_dialog_single_btn);
		dialogTitleView = (TextView) dialog.findViewById(R.id.title);
		dialogTitleView.setText(errorMessage);
		dialogOkButton = (Button) dialog.findViewById(R.id.btnok1);
		dialogOkButton.setOnClickListener(new BankDetailCloseListener(this));
		Log.d("test", "Dialog shjowboiga.");
		dialog.show();
	}

	/** Looks up the bank and branch for the entered IFSC code; returns false only when cancelled. */
	public boolean validateIfsc() {
		try {
			// The flag is cleared before returning, so one cancel skips exactly one lookup.
			if (cancelled) {
				cancelled = false;
				return false;
			}
			System.out.println("isCancelled==");

			WebService ws = new WebService();
			SoapObject request = new SoapObject(
					ServiceConfig.paths.get("Namespace"),
					getString(R.string.METHODValidateIFSC));
			request.addProperty("userName", MainActivity.userName);
			request.addProperty("deviceId", MainActivity.deviceId);
			// Leading and trailing spaces are dropped from the code sent to the service.
			request.addProperty("IFSCCode", ifscCodeField.getText().toString()
					.trim());
			request.addProperty("token", SessionToken.token);
			Log.d("test", "Request = " + request.getName());
			SoapObject response = ws.call(
					request,
					ServiceConfig.paths.get("EndPoint"),ServiceConfig.paths.get("ValidateIFSC"));
			Log.d("appdebug", "response GetBankSeedingStatus"
					+ response.toString());
			SoapObject result = (SoapObject) response
					.getProperty("ValidateIFSCResult");
			// A missing value and the "anyType{}" text both become "-". For example, a result
			// without BankName gives bankName "-", while BranchName can still carry a real name.
			if (result.getPropertySafely("BankName") == null) {
				bankName = "-";
			} else if (result.getPropertyAsString("BankName")
					.equalsIgnoreCase("anyType{}")) {
				bankName = "-";
			} else {
				bankName = result.getPropertyAsString("BankName");
			}

			if (result.getPropertySafely("BranchName") == null) {
				branchName = "-";
			} else if (result.getPropertyAsString("BranchName")
					.equalsIgnoreCase("anyType{}")) {
				branchName = "-";
			} else {
				branchName = result.getPropertyAsString("BranchName");
			}
			Log.d("test", "bank_name = " + bankName);
			Log.d("test", "branch_name = " + branchName);
			// verified is set only after both names are resolved, so an exception before this line
			// leaves it unchanged.
			verified = true;
			BankDetailsHolder.verified = true;
			uiHandler.sendEmptyMessage(2);
		} catch (Exception e) {
			System.out.println("Soap Object Excpetion = " + e);
			// Any failure lands here, including a missing ValidateIFSCResult or a result that is
			// not a SoapObject. errorMessage is set before message 1 is sent, so its reader sees
			// this text.
			errorMessage = "Please try again later, response null.";
			uiHandler.sendEmptyMessage(1);
		}
		return true;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankdetail_form);
		// Views are bound first because loadPreferences writes to consumerNameView and fillForm
		// fills the fields. The UI handler is created last, so it is null until onCreate finishes.
		bindViews();
		loadPreferences();
		fillForm();
		initUiHandler();
	}

}
