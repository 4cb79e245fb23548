/*
 * Activity that shows a consumer's transparency details. onCreate binds the views and fills the
 * name, formatted id and number from ConsumerDetails; then, if a network is up, it starts a
 * PortalLoadTask after creating a main-looper handler. fetchTransparencyData makes the SOAP call
 * with names taken from ServiceConfig.paths and stores each result field in this activity's
 * strings. showData posts a PortalViewUpdater to the handler to display them. onResume asks for
 * logout confirmation when the logoutTab preference is set, then resets that flag.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import org.ksoap2.serialization.SoapObject;

public class TranparencyPortal extends Activity {

	private LinearLayout bankNoLayout;
	/**
	 * Today's date, read in onCreate; month is zero-based as Calendar returns it, so January is 0.
	 */
	int year;
	int month;
	int day;
	private PortalLoadTask loadTask;
	/**
	 * Set to 0 just before the load task starts.
	 */
	int taskState;
	/**
	 * Created only on the connected path of onCreate, right before the task runs; it stays null
	 * when no network was found.
	 */
	private Handler handler;

	/**
	 * All of these strings but statusText are written by fetchTransparencyData; each starts empty.
	 */
	String errorMessage="";
	String refillsAfter14Sep="";
	String statusText="";
	String refillsNonSubsidized="";
	String subsidyAmountAvailed="";
	String isKycNeeded="";
	String aadhaarNo="";
	String bankAadhaarNo="";
/**
 * Bound once in onCreate from the transparencydetail layout.
 */
TextView consumerNameView, consumerIdView, consumerNoView, consumerRefillView, consumerSubsidyView, consumerRefillTextView, consumerKycTextView, consumerSubsidizedView, consumerErrorView,consumerErrorView1,consumerErrorView2, consumerBankNoView, consumerAadhaarView, consumerKycView, consumerAadhaarNoView,consumerBankNoView2,consumerBankNoView3,distBankInfoView, bankInfoDateView,bankInfoCtcView;
ImageView backArrow;
	/**
	 * Reloaded on every onResume.
	 */
	SharedPreferences prefs;
	/**
	 * Calls the transparency service and copies each result field into this activity's strings.
	 * Returns false when the call throws; fields read before a failure keep their new values and
	 * the rest keep their old ones.
	 */
	public boolean fetchTransparencyData() {
		

		try{

			
		WebService webService = new WebService();
		// Namespace, endpoint and action all come from ServiceConfig.paths, so its loadConfig must
		// have run first; a missing key gives null from the map.
		SoapObject request = new SoapObject(ServiceConfig.paths.get("Namespace"),getString(R.string.METHODTRANSPARENCYDATA));
		// Identifies the caller by the static user name, device id and session token.
		request.addProperty("userName",MainActivity.userName);
		request.addProperty("deviceId",MainActivity.deviceId);
		request.addProperty("token",SessionToken.token);

		// the request carries the session token, so its content is not logged
		Log.d("devlog","request TRANSPARENCYDATA");

		
		// The WebService is new on each call, so if its request fails, call returns null,
		// sb.toString() below throws, and this method returns false.
		SoapObject sb = webService.call(request,ServiceConfig.paths.get("EndPoint"), ServiceConfig.paths.get("GetTransparencyData"));
		Log.d("devlog", "namespace==" + ServiceConfig.paths.get("Namespace"));

		Log.d("devlog", "EndPoint==" + ServiceConfig.paths.get("EndPoint"));
		Log.d("devlog", "Login==" + ServiceConfig.paths.get("GetTransparencyData"));
		Log.d("devlog", "METHODLOGIN==" + getString(R.string.METHODTRANSPARENCYDATA));

		Log.d("devlog", "response TRANSPARENCYDATA"+ sb.toString());
		// If this property is not a SoapObject, the cast throws and the method returns false.
		SoapObject obj=(SoapObject) sb.getProperty("GetTransparencyDataResult");
		Log.d("devlog","GetTransparencyDataResult ==" +obj.toString());
		// Each field follows the same rule: "" when getPropertySafely yields null, otherwise its
		// string form.
		if (obj.getPropertySafely("errorMessage")==null) {
			errorMessage = ""; }
		else 
		{errorMessage = obj.getPropertyAsString("errorMessage");}
		
		if (obj.getPropertySafely("refillsAfter14Sep")==null) {
			refillsAfter14Sep = ""; }
		else 
		{refillsAfter14Sep = obj.getPropertyAsString("refillsAfter14Sep");}
		
		if (obj.getPropertySafely("refillsNonSubsidized")==null) {
			refillsNonSubsidized = ""; }
		else 
		{refillsNonSubsidized = obj.getPropertyAsString("refillsNonSubsidized");}
		
		if (obj.getPropertySafely("subsidyAmountAvailed")==null) {
			subsidyAmountAvailed = ""; }
		else 
		{subsidyAmountAvailed = obj.getPropertyAsString("subsidyAmountAvailed");}
		
		// The response key spells KYC in capitals, while the field is isKycNeeded.
		if (obj.getPropertySafely("isKYCNeeded")==null) {
			isKycNeeded = ""; }
		else 
		{isKycNeeded = obj.getPropertyAsString("isKYCNeeded");}
		
		if (obj.getPropertySafely("aadhaarNo")==null) {
			aadhaarNo = ""; }
		else 
		{aadhaarNo = obj.getPropertyAsString("aadhaarNo");}
		
		if (obj.getPropertySafely("aadhaarNo")==null) {
			aadhaarNo = ""; }
		else 
		{aadhaarNo = obj.getPropertyAsString("aadhaarNo");}
		
		if (obj.getPropertySafely("bankAadhaarNo")==null) {
			bankAadhaarNo = ""; }
		else 
		{bankAadhaarNo = obj.getPropertyAsString("bankAadhaarNo");}
		

	}catch(Exception e){
		System.out.println("Soap Object Excpetion = "+e);
		return false;
	}
	return true;
}

	/**
	 * Posting to the main-looper handler keeps view updates on the main thread whatever thread
	 * calls this; because handler is set only when onCreate found a connection, calling this
	 * otherwise throws NullPointerException.
	 */
	public void showData() {
		handler.post(new PortalViewUpdater(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.transparencydetail);
		// Keeps the soft keyboard hidden whenever this window gains focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		/** get reference of layout */
		bankNoLayout = (LinearLayout) findViewById(R.id.layout_consumerbankno);
		consumerNameView = (TextView) findViewById(R.id.ConsumerName);
		consumerIdView = (TextView) findViewById(R.id.consumerId);
		consumerNoView = (TextView) findViewById(R.id.ConsumerNo);


		consumerRefillView = (TextView) findViewById(R.id.consumerrefill);
		consumerRefillTextView = (TextView) findViewById(R.id.txtconsumerrefill);
		consumerSubsidyView= (TextView) findViewById(R.id.consumersubs);
		consumerKycTextView = (TextView) findViewById(R.id.consumerkyc);
		consumerSubsidizedView = (TextView) findViewById(R.id.txtconsumersubsidized1);
		consumerErrorView = (TextView) findViewById(R.id.txtconsumererror);
		consumerErrorView1=	(TextView) findViewById(R.id.txtconsumererror1);
		consumerErrorView2=	(TextView) findViewById(R.id.txtconsumererror_1);
		consumerBankNoView2 = (TextView) findViewById(R.id.txtconsumerbankno);
		consumerBankNoView3 = (TextView) findViewById(R.id.txtconsumerbankno_1);
		consumerBankNoView = (TextView) findViewById(R.id.txtconsumerbankno1);
		distBankInfoView = (TextView) findViewById(R.id.txtdist_bankinfo1);
		bankInfoDateView = (TextView) findViewById(R.id.txt_bankinfo_date1);
		bankInfoCtcView = (TextView) findViewById(R.id.txt_bankinfo_ctc1);

		consumerKycView= (TextView) findViewById(R.id.kyc);
		consumerAadhaarView= (TextView) findViewById(R.id.aadhaar);
		consumerAadhaarNoView = (TextView) findViewById(R.id.txtconsumeraadhaarno1);
		backArrow = (ImageView)findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new PortalBackClickListener(this));

		

		



		/** Populating data to layout */
		Calendar cal = Calendar.getInstance();
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);

		try {
			// The id must be longer than 15 characters because the substrings below read indices 0
			// to 15; a null or shorter id sends the user back instead.
			if(ConsumerDetails.uniqueConsumerId !=null && !ConsumerDetails.uniqueConsumerId.equalsIgnoreCase("")&& ConsumerDetails.uniqueConsumerId.length() >15){

			consumerNameView.setText(ConsumerDetails.consumerName);

			// show the id in groups of four digits
			String idPart1=ConsumerDetails.uniqueConsumerId.substring(0, 4)+" ";
			String idPart2=ConsumerDetails.uniqueConsumerId.substring(4, 8)+" ";
			String idPart3=ConsumerDetails.uniqueConsumerId.substring(8, 12)+" ";
			String idPart4=ConsumerDetails.uniqueConsumerId.substring(12, 16);;
			// For an id beginning "1234567890123456" this gives "2 1234 5678 9012 3456";
			// characters past index 15 are dropped.
			String formattedId="2 "+idPart1+idPart2+idPart3+idPart4;
			consumerIdView.setText(formattedId);
			consumerNoView.setText(ConsumerDetails.consumerNumber);
			}
			else {
				// onBackPressed does not end onCreate: the steps below still run, including the
				// network check and task start.
				onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onBackPressed();
		}
		// The three bank-info views start empty on every create.
		distBankInfoView.setText("");
		bankInfoDateView.setText("");
		bankInfoCtcView.setText("");

		// Copies whatever the name view shows at this point, which is the consumer name only when
		// the id check passed.
		consumerNameView.setContentDescription(consumerNameView.getText());

		// =>Check Internet Connectivity
		try
		{
			// Same three checks as the submit screens: the active network, then Wi-Fi and mobile,
			// each of which may be null.
			ConnectivityManager cm=(ConnectivityManager)getSystemService(Activity. CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mGprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			boolean isConnected = false;
			boolean wifiAvailable=false;
			boolean gprsAvailable=false;
			if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
				isConnected = true;
			}
			if(mWifi!=null){
				wifiAvailable = mWifi.isAvailable()&&mWifi.isConnected();	
			}

			if(mGprs!=null){
				gprsAvailable = mGprs.isAvailable()&&mGprs.isConnected();	
			}

			// With no connection no task starts and handler stays null.
			if(!wifiAvailable &&!isConnected &&!gprsAvailable ){   		

				Toast.makeText(this, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
			}
			else {

				// taskState and handler are set before execute so both are in place when the task
				// begins.
				taskState = 0;
				loadTask = new PortalLoadTask(this,TabGroupActivity.current);
				handler = new Handler(Looper.getMainLooper());
				loadTask.execute();



			}
		} catch (Exception e) {

			e.printStackTrace();
		}}
	@Override
	public void onResume() {

		prefs = this.getSharedPreferences(
				"langPrefs",MODE_PRIVATE);
		// The flag is read and then always cleared below, so one setting brings up the
		// confirmation at most once.
		boolean isLogoutTab=prefs.getBoolean("logoutTab", false);
		if(isLogoutTab){
			System.out.println("home onResume isLogoutTab=="+isLogoutTab);
			// Built on TabGroupActivity.current rather than on this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(TabGroupActivity.current);
			builder.setTitle("");
			builder.setMessage("Are you sure want to logout!!");
			builder.setPositiveButton("OK", new PortalLogoutListener(this));
			builder.setNegativeButton("Cancel", new PortalDialogListener(this));
			builder.show();
		}
		// Cleared at once, before the user picks OK or Cancel.
		SharedPreferences.Editor edi = prefs.edit();
		edi.putBoolean( "logoutTab", false);
		edi.commit();
		super.onResume();

	}
	

}
