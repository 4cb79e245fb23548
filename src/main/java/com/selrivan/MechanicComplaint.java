/*
 * Lets a logged-in user pick a complaint type and submit a description through SOAP calls.
 * onCreate wires the views, binds the spinner to the complaintTypes list and starts a
 * ComplaintLoader; submitComplaint starts another after setting submitRequested to "yes".
 * loadComplaintTypes fills the list with description/code pairs, onItemSelected keeps the chosen
 * code, and registerComplaint sends it with the validated description. On success the server
 * message is saved under "msg" in "langPrefs". Requests use MainActivity's static userName and
 * deviceId plus SessionToken.token.
 */
package com.selrivan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MechanicComplaint extends Activity implements AdapterView.OnItemSelectedListener {

	LinearLayout mainLayout;
	Spinner complaintSpinner;
	/**
	 * Raw list of KeyValuePair items shared with typeAdapter; spinner positions index straight
	 * into it.
	 */
	ArrayList complaintTypes;
	TextView messageText;
	CodeSpinnerAdapter typeAdapter;
	/**
	 * Static, so whichever instance ran onCreate last owns it; registerComplaint writes through
	 * it.
	 */
	protected static SharedPreferences.Editor prefsEditor;
	public Handler mainHandler;
	SharedPreferences prefs;
	public Handler refreshHandler;
	private ImageView backArrow;
	/**
	 * Stays "no" for the initial load and becomes "yes" only in submitComplaint; nothing here
	 * resets it.
	 */
	String submitRequested = "no";
	/**
	 * Holds the value side (type code) of the selected pair, and stays empty until the spinner
	 * reports a selection.
	 */
	String selectedTypeCode = "";
	private EditText descriptionField;
	private Button submitButton;
	private ComplaintLoader loadTask;
	String description = "";
	String responseMessage = "";
	AdapterView.OnItemSelectedListener spinnerListener = new ComplaintItemSelectListener(this);

	@SuppressLint("HandlerLeak")
	class SavedMessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			// Only what == 1 is handled: it shows the message registerComplaint saved under "msg".
			if (msg.what == 1) {

				messageText.setText(prefs.getString("msg", ""));
			}
		}

	};

	private void createRefreshHandler() {
		refreshHandler = new ComplaintRefreshHandler(this);
	}

	final Boolean validateDescription() {
		Boolean result = true;
		// The raw text goes into description, which registerComplaint sends. Whitespace-only input
		// passes this check.
		description = descriptionField.getText().toString();

		if (description.equalsIgnoreCase("")) {
			result = false;
			Toast.makeText(MechanicComplaint.this, "Please enter description", Toast.LENGTH_SHORT).show();
		}

		return result;
	}

	final void submitComplaint() {
		if (MyApplication.isNetworkAvailable(TabGroupActivity.current)) {
			submitRequested = "yes";

			// mainHandler is recreated next to each loader start because postMessageUpdate posts
			// to it.
			loadTask = new ComplaintLoader(this, TabGroupActivity.current);
			mainHandler = new Handler(Looper.getMainLooper());
			loadTask.execute();

		}
	}

	/**
	 * Load all complaint type from service details
	 */
	public boolean loadComplaintTypes() {

		try {
			WebService ws = new WebService();
			SoapObject request = new SoapObject(ServiceConfig.paths.get("Namespace"),
					getString(R.string.METHODGETCOMPLAINTTYPES));
			request.addProperty("userName", MainActivity.userName);
			request.addProperty("deviceId", MainActivity.deviceId);
			request.addProperty("token", SessionToken.token);

			SoapObject respose = ws.call(request, ServiceConfig.paths.get("EndPoint"),
					ServiceConfig.paths.get("GetComplaintTypes"));
			System.out.println("Complaint response == " + respose);

			// Each child of GetComplaintTypesResult is one type. A child that is not a SoapObject
			// throws, and the method returns false.
			SoapObject complaintTypeSeq = (SoapObject) respose.getProperty("GetComplaintTypesResult");

			int typeCount = complaintTypeSeq.getPropertyCount();

			System.out.println("Count : " + typeCount);

			for (int i = 0; i < typeCount; i++) {

				SoapObject result = (SoapObject) complaintTypeSeq.getProperty(i);

				// The description becomes the key and the type code becomes the value read by
				// onItemSelected. An absent property leaves that side unset.
				KeyValuePair kv = new KeyValuePair();

				if (result.getPropertySafely("complaintDescription") != null) {
					kv.setKey(result.getPropertyAsString("complaintDescription"));
				}
				if (result.getPropertySafely("complaintType") != null) {
					kv.setValue(result.getPropertyAsString("complaintType"));
				}

				// Items appended before a later failure stay in the list even though false is
				// returned.
				complaintTypes.add(kv);

			}

		} catch (Exception ex) {
			MyApplication.logException(ex);
			System.out.println("Soap Object Excpetion = " + ex);
			return false;
		}
		return true;
	}

	/**
	 * Registers the selected complaint type and description with the service
	 */
	public boolean registerComplaint() {

		try {
			WebService ws = new WebService();

			SoapObject request = new SoapObject(ServiceConfig.paths.get("Namespace"),
					getString(R.string.METHODREGISTERCOMPLAINT));
			request.addProperty("userName", MainActivity.userName);
			request.addProperty("deviceId", MainActivity.deviceId);
			// Sends whatever validateDescription last read and the last spinner selection; nothing
			// here re-checks them.
			request.addProperty("complaintTypeCode", selectedTypeCode);
			request.addProperty("complaintDescription", description);
			request.addProperty("token", SessionToken.token);

			SoapObject respose = ws.call(request, ServiceConfig.paths.get("EndPoint"),
					ServiceConfig.paths.get("RegisterComplaint"));
			System.out.println("Complaint register response : " + respose);
			Log.d("carol", "Complaint register response : " + respose);

			SoapObject responseSeq = (SoapObject) respose.getProperty("RegisterComplaintResult");
			// responseMessage is kept for every parsed reply, but "msg" is saved only when Status
			// equals "true" in any case.
			responseMessage = responseSeq.getPropertyAsString("Message");
			String status = responseSeq.getPropertyAsString("Status");

			if (status.equalsIgnoreCase("true")) {
				prefsEditor.putString("msg", responseMessage);
				prefsEditor.commit();
			}
		} catch (Exception ex) {
			System.out.println("Soap Object Excpetion = " + ex);
			// Unlike loadComplaintTypes, this does not call logException.
			return false;
		}

		return true;
	}

	public void postMessageUpdate() {
		// Requires mainHandler, which is assigned only where a loader is started. The runnable
		// runs on the main looper.
		mainHandler.post(new ComplaintViewUpdater(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mechanic_complaint);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		messageText = (TextView) findViewById(R.id.txt_message);
		complaintSpinner = (Spinner) findViewById(R.id.complaint_spinner);

		descriptionField = (EditText) findViewById(R.id.edt_complainText);
		submitButton = (Button) findViewById(R.id.btnsubmit);

		prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		submitButton.setOnClickListener(new ComplaintSubmitListener(this));
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new ComplaintBackListener(this));

		complaintTypes = new ArrayList();
		// The adapter wraps the same list that loadComplaintTypes fills later, with
		// TabGroupActivity.current as its context.
		typeAdapter = new CodeSpinnerAdapter(TabGroupActivity.current, R.layout.spinner_view_layout, complaintTypes);

		complaintSpinner.setAdapter(typeAdapter);
		complaintSpinner.setOnItemSelectedListener(spinnerListener);

		createRefreshHandler();
		if (MyApplication.isNetworkAvailable(TabGroupActivity.current)) {
			loadTask = new ComplaintLoader(this, TabGroupActivity.current);
			mainHandler = new Handler(Looper.getMainLooper());
			loadTask.execute();

		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position indexes complaintTypes directly, so the list order must match what the adapter
		// shows.
		selectedTypeCode = ((KeyValuePair) complaintTypes.get(position)).getValue();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
