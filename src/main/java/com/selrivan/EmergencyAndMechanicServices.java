/*
 * Offers three choices as rows with circle indicators: a mechanic service request, its call
 * status, and an emergency call. After a tap, exactly one indicator shows as checked. Both
 * mechanic rows start the same MechanicStatusTask when a network is available. fetchMechanicStatus
 * sends the session's user name, device id and token to a SOAP service and keeps the returned text
 * in statusText, and postUpdate hands a MessageDialogRunnable to the main-thread handler. The
 * emergency row records the page in DeliveryState and opens EmergencyCallService as a tab of the
 * parent TabGroupActivity.
 */
package com.selrivan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.ksoap2.serialization.SoapObject;

public class EmergencyAndMechanicServices extends Activity implements
View.OnClickListener {

	private ImageView backArrow, checkOne, checkTwo, checkThree;
	private RelativeLayout mechanicRow,emergencyRow,statusRow;
	private MechanicStatusTask mechanicTask;
	/**
	 * Created only in startMechanicRequest, so postUpdate needs a request to have started first.
	 */
	private Handler uiHandler;
	SharedPreferences prefs;
	/**
	 * Starts empty and keeps its previous value when a fetch fails.
	 */
	String statusText="";

	private void startMechanicRequest() {
		// The network check runs against TabGroupActivity.current. Without a connection, a tap
		// only changes the indicator.
		if (MyApplication.isNetworkAvailable(TabGroupActivity.current)) {
			mechanicTask = new MechanicStatusTask(this, TabGroupActivity.current);
			uiHandler = new Handler(Looper.getMainLooper());
			mechanicTask.execute();
		}
	}
	
	public boolean fetchMechanicStatus() {

		try {
			WebService ws=new WebService();
			SoapObject request = new SoapObject(
					ServiceConfig.paths.get("Namespace"),
					getString(R.string.METHODSHOWMECHANICSERVICEREQUEST));
			request.addProperty("userName", MainActivity.userName);
			request.addProperty("deviceId", MainActivity.deviceId);
			request.addProperty("token", SessionToken.token);
			SoapObject response = ws.call(
					request,
					ServiceConfig.paths.get("EndPoint"),
					ServiceConfig.paths
					.get("ShowMechanicServiceRequestLink"));

			Log.d("appdebug", "METHODSHOWMECHANICSERVICEREQUEST request = "
					+ request.getName());
			Log.d("appdebug", "METHODSHOWMECHANICSERVICEREQUEST response = "
					+ response.toString());

			System.out.println("request == " + request.getName());
			System.out.println("show mechanic complaint request status response == " + response);

			// Stores the result property's text as is. A missing property throws, which leaves
			// statusText unchanged.
			statusText = response
					.getPropertyAsString("ShowMechanicServiceRequestLinkResult");
			
			System.out.println("Status : "+statusText);
		} catch (Exception e) {

			// Failures are only logged and the method still returns true, so the return value does
			// not tell a failure from a success.
			MyApplication.logException(e);
			System.out.println("Soap Object Excpetion = " + e);
		}
		return true;
	}
	
	public void postUpdate()
	{
		uiHandler.post(new MessageDialogRunnable(this));
	}

	@Override
	public void onClick(View v) {
		Intent next;
		// Each case sets all three indicators, so only the tapped row appears checked.
		switch (v.getId()) {
		case R.id.back_arrow:
			MyApplication.hideKeyboard(TabGroupActivity.current);
			onBackPressed();
			break;

		case R.id.rl_mechanicservice:
			checkOne.setBackgroundResource(R.drawable.checked_circle);
			checkTwo.setBackgroundResource(R.drawable.unchecked_circle);
			checkThree.setBackgroundResource(R.drawable.unchecked_circle);
			
			startMechanicRequest();
			break;

		// The status row checks a different indicator but runs the same request as the mechanic
		// row.
		case R.id.rl_mechanicserviceCallStatus:
			checkOne.setBackgroundResource(R.drawable.unchecked_circle);
			checkTwo.setBackgroundResource(R.drawable.checked_circle);
			checkThree.setBackgroundResource(R.drawable.unchecked_circle);
			
			startMechanicRequest();
			
			break;
			
		case R.id.rl_emergencyCall:
			checkOne.setBackgroundResource(R.drawable.unchecked_circle);
			checkTwo.setBackgroundResource(R.drawable.unchecked_circle);
			checkThree.setBackgroundResource(R.drawable.checked_circle);
			DeliveryState.currentPage = "EmergencyCallService";
			System.out.println("EmergencyCallService");
			// getParent must be a TabGroupActivity; otherwise the cast throws ClassCastException.
			next = new Intent(EmergencyAndMechanicServices.this, EmergencyCallService.class);
			((TabGroupActivity) getParent()).startTab(
					"EmergencyCallService", next);
		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emergency_mechanic_services);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		prefs = getSharedPreferences("langPrefs",
				Context.MODE_PRIVATE);
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		checkOne = (ImageView) findViewById(R.id.unchecked_01);
		checkTwo = (ImageView) findViewById(R.id.unchecked_02);
		checkThree = (ImageView) findViewById(R.id.unchecked_03);		
		
		// All indicators start unchecked, so nothing shows as selected until a row is tapped.
		checkOne.setBackgroundResource(R.drawable.unchecked_circle);
		checkTwo.setBackgroundResource(R.drawable.unchecked_circle);
		checkThree.setBackgroundResource(R.drawable.unchecked_circle);
		
		mechanicRow = (RelativeLayout) findViewById(R.id.rl_mechanicservice);
		emergencyRow = (RelativeLayout) findViewById(R.id.rl_emergencyCall);
		statusRow = (RelativeLayout) findViewById(R.id.rl_mechanicserviceCallStatus);
		
		// This activity is the single click listener for all four views and branches on the view
		// id in onClick.
		backArrow.setOnClickListener(this);
		mechanicRow.setOnClickListener(this);
		emergencyRow.setOnClickListener(this);
		statusRow.setOnClickListener(this);

	}
}
