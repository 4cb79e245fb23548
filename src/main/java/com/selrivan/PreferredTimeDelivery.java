/*
 * Lets the consumer view or set a preferred delivery day and time slot. onCreate fills the shared
 * option lists in DeliveryState and binds them to two spinners. On a fresh start with network it
 * runs a SubmitDeliveryTask; when re-created it redraws from the values already in DeliveryState.
 * fetchPreferredDelivery and savePreferredDelivery make SOAP calls and store the reply fields as
 * strings in DeliveryState, and refreshView and refreshSaveView post view updaters to the handler.
 * Day names map to codes 1 to 8 and time labels to TS1 to TS6, and both directions of the mapping
 * must match the spinner labels.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class PreferredTimeDelivery extends Activity {

	EditText timeInput, dayInput;
	TextView msgCodeTxt, txtMsgCodeTxt,txtMsgCode1Txt, messageTxt;
	Button submitBtn;
	ImageView backArrow;
	Spinner dayCodeSpinner,timeCodeSpinner;
	SharedPreferences prefs;
	/**
	 * Labels last picked in the spinners. They stay null until a selection event fires, and
	 * savePreferredDelivery calls methods on both.
	 */
	String selectedDay, selectedTime;
	
	Handler handler;

	SubmitDeliveryTask fetchTask;
	/**
	 * Static, so every instance shares it; onCreate sets it to "no" before starting the task.
	 */
	static String pendingState;
	
	Boolean isActive = false;
	
	/**
	 * Counts failed fetch attempts for this instance. It is reset to 0 only when onCreate starts a
	 * task, and fetchPreferredDelivery uses it to limit its retries.
	 */
	int retryCount = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is inflated with the tab host, not this activity, as the inflater's context.
		setContentView(LayoutInflater.from(TabGroupActivity.current).inflate(
				R.layout.preferredtime, null));
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		
		dayInput = (EditText) findViewById(R.id.daycode);
		timeInput = (EditText) findViewById(R.id.Timecode);
		msgCodeTxt = (TextView) findViewById(R.id.msgcode);
		txtMsgCodeTxt=(TextView)findViewById(R.id.txtmsgcode);
		txtMsgCode1Txt=(TextView)findViewById(R.id.txtmsgcode1);
		messageTxt = (TextView) findViewById(R.id.msg);
		submitBtn = (Button) findViewById(R.id.btntimesubmit);
		dayCodeSpinner = (Spinner) findViewById(R.id.edtdaycode);
		timeCodeSpinner = (Spinner) findViewById(R.id.edtTimecode);
		
		
		
		
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TabGroupActivity.current.onBackPressed();

			}
		});
		try {
				// The option lists are static in DeliveryState and are replaced, not appended to,
				// on each onCreate, so every creation starts with exactly nine day entries and six
				// time entries. Entry 0 of each list is a prompt that savePreferredDelivery treats
				// as no choice.
				DeliveryState.dayItems = new ArrayList<>();
				DeliveryState.timeOptions = new ArrayList<>();
				DeliveryState.dayItems.add("Select Day");
				DeliveryState.dayItems.add("Sunday");
				DeliveryState.dayItems.add("Monday");
				DeliveryState.dayItems.add("Tuesday");
				DeliveryState.dayItems.add("Wednesday");
				DeliveryState.dayItems.add("Thursday");
				DeliveryState.dayItems.add("Friday");
				DeliveryState.dayItems.add("Saturday");
				DeliveryState.dayItems.add("Anyday");
				DeliveryState.timeOptions.add("Select Time");
				DeliveryState.timeOptions.add("Before 8 AM");
				DeliveryState.timeOptions.add("8 AM to 11 AM");
				DeliveryState.timeOptions.add("11 AM to 3 PM");
				DeliveryState.timeOptions.add("3 PM to 6 PM");
				DeliveryState.timeOptions.add("6 PM to 8 PM");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				// Both adapters use the tab host as context and R.layout.row for each item, and
				// are bound to the list objects created just above.
				ArrayAdapter<?> adapter = new ArrayAdapter<>(TabGroupActivity.current,
						R.layout.row, DeliveryState.dayItems);
				dayCodeSpinner.setAdapter(adapter);

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				ArrayAdapter<?> adapter2 = new ArrayAdapter<>(TabGroupActivity.current,
						R.layout.row, DeliveryState.timeOptions);
				timeCodeSpinner.setAdapter(adapter2);

			} catch (Exception e) {
				e.printStackTrace();
			}
			

		// A null bundle means a fresh start, which fetches from the service. With a bundle, the
		// screen is rebuilt only from what DeliveryState already holds. On a fresh start with no
		// network nothing is fetched and handler stays null.
		if (savedInstanceState == null) {

			if (MyApplication.isNetworkAvailable(TabGroupActivity.current)) {
				
				
				
				// Both are reset before the task starts, so its fetch gets the full retry budget.
				pendingState = "no";
				retryCount = 0;
				
				fetchTask = new SubmitDeliveryTask(PreferredTimeDelivery.this,
						TabGroupActivity.current);
				// The handler is created here, and only when the network is up, for refreshView;
				// the submit listener makes its own for refreshSaveView. It uses the main looper so
				// the posted updaters touch views on the UI thread.
				handler = new Handler(Looper.getMainLooper());
				fetchTask.execute();



			}

		}else{
			try{
				// editEnabled "false" shows the saved choice read-only, and "true" shows the
				// spinners and submit button. Any other value, such as "-" from a missing reply
				// field, leaves the layout's default visibility.
				if(DeliveryState.editEnabled.equalsIgnoreCase("false")){
					
				
					// Codes are matched ignoring case, so "ts2" shows "8 AM to 11 AM"; an unknown
					// code leaves timeInput unchanged. TS6 has a label here but no entry in the
					// time spinner list.
					if(DeliveryState.timeSlotCode.equalsIgnoreCase("TS1")){
						timeInput.setText("Before 8 AM");
					}
					
					else if(DeliveryState.timeSlotCode.equalsIgnoreCase("TS2")){
						timeInput.setText("8 AM to 11 AM");
					}
					
					else if(DeliveryState.timeSlotCode.equalsIgnoreCase("TS3")){
						timeInput.setText("11 AM to 3 PM");
					}
					
					else if(DeliveryState.timeSlotCode.equalsIgnoreCase("TS4")){
						timeInput.setText("3 PM to 6 PM");
					}

					else if(DeliveryState.timeSlotCode.equalsIgnoreCase("TS5")){
						timeInput.setText("6 PM to 8 PM");
					}
					 else if(DeliveryState.timeSlotCode.equalsIgnoreCase("TS6")){
						timeInput.setText("8 AM to 6 PM");
					}
					
					// Codes run from "1" for Sunday to "7" for Saturday, with "8" for Anyday, the
					// reverse of the mapping in savePreferredDelivery.
					if(DeliveryState.dayCode.equalsIgnoreCase("1")){
						dayInput.setText("Sunday");
					}
					
					else if(DeliveryState.dayCode.equalsIgnoreCase("2")){
						dayInput.setText("Monday");
					}
					
					else if(DeliveryState.dayCode.equalsIgnoreCase("3")){
						dayInput.setText("Tuesday");
					}
					
					else if(DeliveryState.dayCode.equalsIgnoreCase("4")){
						dayInput.setText("Wednesday");
					}

					else if(DeliveryState.dayCode.equalsIgnoreCase("5")){
						dayInput.setText("Thursday");
					}
					
					else if(DeliveryState.dayCode.equalsIgnoreCase("6")){
						dayInput.setText("Friday");
					}
				
					else if(DeliveryState.dayCode.equalsIgnoreCase("7")){
						dayInput.setText("Saturday");
					}
				
					else if(DeliveryState.dayCode.equalsIgnoreCase("8")){
						dayInput.setText("Anyday");
					}
					
						
					messageTxt.setText(DeliveryState.detailText);
					timeInput.setVisibility(View.VISIBLE);
					dayInput.setVisibility(View.VISIBLE);
					timeInput.setEnabled(false);
					dayInput.setEnabled(false);
					
					txtMsgCodeTxt.setVisibility(View.VISIBLE);
					txtMsgCode1Txt.setVisibility(View.VISIBLE);
					
					// msgCodeTxt shows the registration date stored with the preference.
					msgCodeTxt.setText(DeliveryState.registrationDate);
					// INVISIBLE hides the spinners and button but keeps their space in the layout.
					dayCodeSpinner.setVisibility(View.INVISIBLE);
					timeCodeSpinner.setVisibility(View.INVISIBLE);
					submitBtn.setVisibility(View.INVISIBLE);
					
				}
			
				 if(DeliveryState.editEnabled.equalsIgnoreCase("true")){
					
					txtMsgCodeTxt.setVisibility(View.INVISIBLE);
					txtMsgCode1Txt.setVisibility(View.INVISIBLE);
					timeInput.setVisibility(View.INVISIBLE);
					dayInput.setVisibility(View.INVISIBLE);
					dayCodeSpinner.setVisibility(View.VISIBLE);
					timeCodeSpinner.setVisibility(View.VISIBLE);
					submitBtn.setVisibility(View.VISIBLE);
					
				}
			
			}catch(Exception e)
			{
				// Any exception here, including a null DeliveryState field, is logged, and the
				// views may be left partly set.
				MyApplication.logException(e);
				
			}
			
		}
		

		dayCodeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent,
					View myView, int position, long id) {
				
				try {
					// Stores the label text, not the position; savePreferredDelivery turns the
					// label into a code.
					selectedDay =  dayCodeSpinner.getSelectedItem().toString();
				} catch (Exception e) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		
		timeCodeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			
			public void onItemSelected(AdapterView<?> parent,
					View myView, int position, long id) {
				
				try {
					selectedTime = timeCodeSpinner.getSelectedItem().toString();
				} catch (Exception e) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
	
	
		// Submitting is handled by DeliverySubmitClickListener, which is given this activity.
		submitBtn.setOnClickListener(new DeliverySubmitClickListener(this));
		
	}

	public void onResume() {
		
		  // Uses the same logout-prompt handling as the profile screen. The flag is read on each
		  // resume, a confirm dialog is shown on the tab host when it is set, and the flag is then
		  // cleared either way.
		  prefs = getSharedPreferences("langPrefs", Activity.MODE_PRIVATE);
		boolean isLogoutTab = prefs.getBoolean("logoutTab", false);
	
			if(isLogoutTab){
				System.out.println("home onResume isLogoutTab=="	+isLogoutTab);
				AlertDialog.Builder builder = new AlertDialog.Builder(TabGroupActivity.current);
            	builder.setTitle("");
            	builder.setMessage("Are you sure want to logout!!");
            	builder.setPositiveButton("OK", new AlertDialog.OnClickListener() {
            		public void onClick(DialogInterface dialog, int which) {
            			
            			try {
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
			
			Editor editor = prefs.edit();
			editor.putBoolean("logoutTab", false);
			editor.commit();
			super.onResume();
		
	}
	
	
	public boolean savePreferredDelivery(){
		// Both labels must be non-null. If either is still its prompt entry, no call is made. The
		// method returns true on every path, so the result does not show whether the save ran or
		// succeeded.
		if (!selectedDay.equalsIgnoreCase("Select Day") && !selectedTime.equalsIgnoreCase("Select Time")) {
			try {
				String timeprefer = "", dayprefer = "";
				// For example, "3 PM to 6 PM" and "Wednesday" give "TS4" and "4". A label that
				// matches no branch leaves its code empty, and the empty code is still sent.
				if (selectedTime.equalsIgnoreCase("Before 8 AM")) {
					timeprefer = "TS1";
				}

				else if (selectedTime.equalsIgnoreCase("8 AM to 11 AM")) {
					timeprefer = "TS2";
				}

				else if (selectedTime.equalsIgnoreCase("11 AM to 3 PM")) {
					timeprefer = "TS3";
				}

				else if (selectedTime.equalsIgnoreCase("3 PM to 6 PM")) {
					timeprefer = "TS4";
				}

				else if (selectedTime.equalsIgnoreCase("6 PM to 8 PM")) {
					timeprefer = "TS5";
				}else if (selectedTime.equalsIgnoreCase("8 AM to 6 PM")) {
					timeprefer = "TS6";
				}
				if (selectedDay.equalsIgnoreCase("Sunday")) {
					dayprefer = "1";
				}

				else if (selectedDay.equalsIgnoreCase("Monday")) {
					dayprefer = "2";
				}

				else if (selectedDay.equalsIgnoreCase("Tuesday")) {
					dayprefer = "3";
				}

				else if (selectedDay.equalsIgnoreCase("Wednesday")) {
					dayprefer = "4";
				}

				else if (selectedDay.equalsIgnoreCase("Thursday")) {
					dayprefer = "5";
				}

				else if (selectedDay.equalsIgnoreCase("Friday")) {
					dayprefer = "6";
				}

				else if (selectedDay.equalsIgnoreCase("Saturday")) {
					dayprefer = "7";
				}

				else if (selectedDay.equalsIgnoreCase("Anyday")) {
					dayprefer = "8";
				}
				WebService ws = new WebService();

				// The request takes its namespace from ServiceConfig and its method name from
				// R.string.METHODSETPREFERRED. It carries the user name, device id and session
				// token from their static holders, along with the two codes.
				SoapObject objSaveConsumerInput = new SoapObject(
						ServiceConfig.paths.get("Namespace"),
						getString(R.string.METHODSETPREFERRED));
				objSaveConsumerInput.addProperty("userName",
						MainActivity.userName);
				objSaveConsumerInput.addProperty("deviceId",
						MainActivity.deviceId);
				objSaveConsumerInput.addProperty("preferredDayCode ",dayprefer);
				objSaveConsumerInput.addProperty("preferredTimeSlot ", timeprefer);
				objSaveConsumerInput.addProperty("token", SessionToken.token);

				// The endpoint and action both come from ServiceConfig.paths. A reply without a
				// SetPreferredDeliveryResult object leads to an exception that the catch below
				// prints.
				SoapObject response = ws.call(
						objSaveConsumerInput,
						ServiceConfig.paths.get("EndPoint"),
						ServiceConfig.paths.get("SetPreferredDelivery"));
				SoapObject property = (SoapObject) response
						.getProperty("SetPreferredDeliveryResult");
				
				

				// Each reply field is stored as "-" when it is absent or reads "anyType{}", and as
				// its string otherwise. For example, a preferredDayCode of "3" is stored as "3"
				// and later shown as Tuesday.
				if (property.getPropertySafely("preferredDayCode") == null) {
					DeliveryState.dayCode = "-";
				} else if (property.getPropertyAsString("preferredDayCode")
						.equalsIgnoreCase("anyType{}")) {
					DeliveryState.dayCode = "-";
				} else {
					DeliveryState.dayCode = property
							.getPropertyAsString("preferredDayCode");
				}

				if (property.getPropertySafely("preferredDelRegDate") == null) {
					DeliveryState.registrationDate = "-";
				} else if (property.getPropertyAsString(
						"preferredDelRegDate").equalsIgnoreCase("anyType{}")) {
					DeliveryState.registrationDate = "-";
				} else {
					DeliveryState.registrationDate = property
							.getPropertyAsString("preferredDelRegDate");
				}

				if (property.getPropertySafely("preferredEnabled") == null) {
					DeliveryState.editEnabled = "-";
				} else if (property.getPropertyAsString("preferredEnabled")
						.equalsIgnoreCase("anyType{}")) {
					DeliveryState.editEnabled = "-";
				} else {
					DeliveryState.editEnabled = property
							.getPropertyAsString("preferredEnabled");
				}

				if (property.getPropertySafely("preferredMessage") == null) {
					DeliveryState.detailText = "-";
				} else if (property.getPropertyAsString("preferredMessage")
						.equalsIgnoreCase("anyType{}")) {
					DeliveryState.detailText = "-";
				} else {
					DeliveryState.detailText = property
							.getPropertyAsString("preferredMessage");
				}


				if (property.getPropertySafely("preferredTimeSlot") == null) {
					DeliveryState.timeSlotCode = "-";
				} else if (property.getPropertyAsString("preferredTimeSlot")
						.equalsIgnoreCase("anyType{}")) {
					DeliveryState.timeSlotCode ="-";
				} else {
					DeliveryState.timeSlotCode = property
							.getPropertyAsString("preferredTimeSlot");
				}
			} catch (Exception e) {
				// Failures are only printed, and fields written before the exception keep their
				// new values.
				System.out.println("Soap Object Excpetion = " + e);
			}
		}

		return true;
	}


	
	/**
	 * Requires the handler that the submit listener makes. The save itself runs inside
	 * DeliveryValidator.
	 */
	public void refreshSaveView() {
		
		
		// The DeliveryValidator runs later, on the looper the handler was built with.
		handler.post(new DeliveryValidator(
				PreferredTimeDelivery.this));

	}
	
	
	
	
		/**
		 * Reads the same fields as the save response, plus preferredActiveFlag into
		 * activeFlag. It returns false when every attempt fails.
		 */
		public boolean fetchPreferredDelivery() {
		try {
			
			
			
			// Builds the same request as the save, but with METHODCHKPREFERRED and without the day
			// and time codes.
			WebService ws = new WebService();

			SoapObject objSaveConsumerInput = new SoapObject(
					ServiceConfig.paths.get("Namespace"),
					getString(R.string.METHODCHKPREFERRED));
			objSaveConsumerInput.addProperty("userName", MainActivity.userName);
			objSaveConsumerInput.addProperty("deviceId", MainActivity.deviceId);
			objSaveConsumerInput.addProperty("token", SessionToken.token);

			SoapObject response = ws.call(objSaveConsumerInput,
					ServiceConfig.paths.get("EndPoint"),
					ServiceConfig.paths.get("ChkPreferredDelivery"));
			SoapObject property = (SoapObject) response
					.getProperty("ChkPreferredDeliveryResult");

			// The save path does not set activeFlag; only this fetch writes it.
			if (property.getPropertySafely("preferredActiveFlag") == null) {
				DeliveryState.activeFlag = "-";
			} else if (property.getPropertyAsString("preferredActiveFlag")
					.equalsIgnoreCase("anyType{}")) {
				DeliveryState.activeFlag = "-";
			} else {
				DeliveryState.activeFlag = property
						.getPropertyAsString("preferredActiveFlag");
			}

			if (property.getPropertySafely("preferredDayCode") == null) {
				DeliveryState.dayCode = "-";
			} else if (property.getPropertyAsString("preferredDayCode")
					.equalsIgnoreCase("anyType{}")) {
				DeliveryState.dayCode = "-";
			} else {
				DeliveryState.dayCode = property
						.getPropertyAsString("preferredDayCode");
			}

			if (property.getPropertySafely("preferredDelRegDate") == null) {
				DeliveryState.registrationDate = "-";
			} else if (property.getPropertyAsString("preferredDelRegDate")
					.equalsIgnoreCase("anyType{}")) {
				DeliveryState.registrationDate = "-";
			} else {
				DeliveryState.registrationDate = property
						.getPropertyAsString("preferredDelRegDate");
			}

			if (property.getPropertySafely("preferredEnabled") == null) {
				DeliveryState.editEnabled = "-";
			} else if (property.getPropertyAsString("preferredEnabled")
					.equalsIgnoreCase("anyType{}")) {
				DeliveryState.editEnabled = "-";
			} else {
				DeliveryState.editEnabled = property
						.getPropertyAsString("preferredEnabled");
			}

			if (property.getPropertySafely("preferredMessage") == null) {
				DeliveryState.detailText = "-";
			} else if (property.getPropertyAsString("preferredMessage")
					.equalsIgnoreCase("anyType{}")) {
				DeliveryState.detailText = "-";
			} else {
				DeliveryState.detailText = property
						.getPropertyAsString("preferredMessage");
			}


			if (property.getPropertySafely("preferredTimeSlot") == null) {
				DeliveryState.timeSlotCode = "-";
			} else if (property.getPropertyAsString("preferredTimeSlot")
					.equalsIgnoreCase("anyType{}")) {
				DeliveryState.timeSlotCode ="-";
			} else {
				DeliveryState.timeSlotCode = property
						.getPropertyAsString("preferredTimeSlot");
			}
		} catch (Exception e) {
			// The recursion uses the shared retryCount. The first failure raises it to 1 and calls
			// again. After the sixth failure in a row it is 5, so false is returned. A success
			// does not reset it, so later calls on the same instance get fewer retries. Fields
			// written before a failure keep their values until a retry overwrites them.
			MyApplication.logException(e);
			System.out.println("Soap Object Excpetion = " + e);
			// Retry the request up to five times
if(retryCount<5){
	retryCount++;
				return fetchPreferredDelivery();
			}
			return false;
		}

		return true;
	}

	public void refreshView() {
		// Uses the handler made in onCreate's network branch; the refresher runs later on the main
		// looper.
		handler.post(new DeliveryViewRefresher(PreferredTimeDelivery.this));
	}
	

}
