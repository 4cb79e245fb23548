/*
 * On a fresh start, onCreate checks connectivity and, if a network is up, starts a
 * SurrenderLoadTask with TabGroupActivity.current. fetchReasons and submitSurrender make blocking
 * SOAP calls and store their results in DeliveryState and in instance fields. showReasonsUi and
 * showSurrenderResult post Runnables through uiHandler to the main thread. uiHandler is only
 * created where the task is started, so those two methods depend on that path having run. The
 * reason labels, ids and buttons live in static DeliveryState arrays shared across instances.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import org.ksoap2.serialization.SoapObject;

/**
 * Form for surrendering a connection. On first creation it checks the network and starts the
 * reason fetch. On recreation it rebuilds the reason buttons from the static DeliveryState. Submit
 * sends the two yes/no answers and the chosen reason.
 */
public class SurrenderConnection extends Activity {

	Button cancelButton, confirmButton, submitButton;
	Dialog dialog;
	RadioButton noRadio1,yesRadio1,noRadio2,yesRadio2;
	LinearLayout reasonLayout;
	/**
	 * Id of the last checked reason. It stays 0 until submitSurrender finds a checked button.
	 */
	int selectedReasonCode = 0;
	/**
	 * An empty string means no reason is chosen. submitSurrender sends a request only when this is
	 * non-empty.
	 */
	String selectedReason="";
	/**
	 * Static, so one value is shared by every instance of this screen.
	 */
	static String submitRequested = "no";
	RadioGroup reasonGroup;
	Handler uiHandler;
	/**
	 * "Y" or "N" from the first yes/no pair. It is null until submitSurrender reads a checked
	 * button.
	 */
	String originalSvAnswer;
	String cylinderAnswer;
	/**
	 * Both reply fields are set to "" when the reply lacks them or carries "anyType{}".
	 */
	String errorMessage = "";
	String terminationRefNo = "";
	SharedPreferences prefs;
	ImageView backArrow;
	SurrenderLoadTask connectionTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.surrender);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		reasonLayout = (LinearLayout) findViewById(R.id.linearradio);
		// This group is created in code, not taken from the layout. It is filled with the reason
		// buttons and then added to reasonLayout.
		reasonGroup = new RadioGroup(this);

		submitButton = (Button) findViewById(R.id.submit);
		noRadio1 = (RadioButton) findViewById(R.id.no1);
		yesRadio1 = (RadioButton) findViewById(R.id.yes1);
		noRadio2 = (RadioButton) findViewById(R.id.no2);
		yesRadio2 = (RadioButton) findViewById(R.id.yes2);
		
		backArrow = (ImageView)findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new SurrenderConnectionBackListener(this));

		// The fetch starts only on a fresh start. After recreation, the reasons already held in
		// DeliveryState are reused instead.
		if(savedInstanceState==null){
			try {
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				NetworkInfo mobi = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo active = cm.getActiveNetworkInfo();
				boolean isActiveNtwkAvailble = false;
				boolean isActiveNtwkConencted = false;
				boolean isWifiNtwkAvailble = false;
				boolean isWifiNtwkConencted = false;
				boolean isMobileNtwkAvailble = false;
				boolean isMobileNtwkConencted = false;
				boolean isNetworkAvailable = false;
				
				if (active != null) {
					isActiveNtwkAvailble = active.isAvailable();
					isActiveNtwkConencted = active.isConnected();
				}
				
				if (mWifi != null) {
					isWifiNtwkAvailble = mWifi.isAvailable();
					isWifiNtwkConencted = mWifi.isConnected();
				}
				
				if (mobi != null) {
					isMobileNtwkAvailble = mobi.isAvailable();
					isMobileNtwkConencted = mobi.isConnected();
				}
				
				// Wi-Fi is tested first, then the active network, then mobile; any one that is
				// both available and connected is enough. For example, with Wi-Fi off and mobile
				// connected, the first two tests fail and the mobile test sets the flag.
				if (isWifiNtwkAvailble
						&& isWifiNtwkConencted) {
						isNetworkAvailable = true;
				} else {
					if (isActiveNtwkAvailble
							&& isActiveNtwkConencted) {
						isNetworkAvailable = true;
					} else {
						if (isMobileNtwkAvailble
								&& isMobileNtwkConencted) {
							isNetworkAvailable = true;
						}
					}
				}
				// With no network, only a toast appears. No task is started and uiHandler stays
				// null.
				if(!isNetworkAvailable)
				{
					Toast.makeText(SurrenderConnection.this, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
				}
				else{
			// A fresh screen fetches the reasons, even after an earlier submit set "yes".
			submitRequested = "no";
			// The task gets this activity and the current tab group activity.
			connectionTask =	new SurrenderLoadTask(SurrenderConnection.this,
						TabGroupActivity.current);
			// Bound to the main looper, so Runnables posted through it run on the UI thread
			// whichever thread posts them.
			uiHandler = new Handler(Looper.getMainLooper());
			connectionTask.execute();


				}
			} catch (Exception e) {
				// Any failure during the check or the task start is only printed, and the screen
				// shows no reasons.
				e.printStackTrace();
			}

		}else{
			try{
			// surrenderInProgress holds the server's value from fetchReasons. "1" means a
			// request is already pending, so no reasons are shown.
			if(DeliveryState.surrenderInProgress.equalsIgnoreCase("1")){
				// The dialog is built on the hosting tab group rather than on this activity.
				AlertDialog alertDialog = new AlertDialog.Builder(TabGroupActivity.current).create();
				alertDialog.setTitle("");
				alertDialog.setMessage("there is already a surrender connection request pending.");
				alertDialog.setButton("OK", new SurrenderConnectionFinishListener(this));
				alertDialog.show();
			}else{
				// The length comes from surrenderReasons, and radioButtons is indexed the same
				// way, so the two must have equal length.
				int len = DeliveryState.surrenderReasons.length;
				// Clear both containers before adding the shared static buttons, so each reason
				// appears once. Each button is first taken out of the earlier screen's group.
				reasonLayout.removeAllViewsInLayout();
				reasonGroup.removeAllViewsInLayout();
				for (int i = 0; i < len; i++) {
					if (DeliveryState.radioButtons[i].getParent() != null)
						((ViewGroup) DeliveryState.radioButtons[i].getParent()).removeView(DeliveryState.radioButtons[i]);
					reasonGroup.addView(DeliveryState.radioButtons[i]);
				}
				reasonLayout.addView(reasonGroup);
			}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
		// Set on every path, including the no-network and pending-request cases.
		submitButton.setOnClickListener(new SurrenderConnectionDialogListener(this));
	}

	/**
	 * Blocking SOAP call; the toast goes through runOnUiThread, so this is meant to run off the UI
	 * thread. It fills surrenderInProgress and, when "0", the reason arrays. It returns false when
	 * the call or the reply fails.
	 */
	public boolean fetchReasons() {
		try {

			WebService ws = new WebService();
			// The SOAP method name comes from a string resource. The namespace, endpoint and
			// action come from ServiceConfig.paths.
			SoapObject Request = new SoapObject(ServiceConfig.paths.get("Namespace"), getString(R.string.METHODGETREASON));
			Request.addProperty("userName", MainActivity.userName);
			Request.addProperty("deviceId", MainActivity.deviceId);
			Request.addProperty("token", SessionToken.token);
			SoapObject Response = ws.call(Request, ServiceConfig.paths.get("EndPoint"), ServiceConfig.paths.get("GetReasonsForSurrender"));
			System.out.println("Surrender response == " + Response);
			// A null result is treated as a failed call.
			SoapObject resDetails_list = (SoapObject) Response.getProperty("GetReasonsForSurrenderResult");
			if(resDetails_list == null){
				System.out.println("If null");

				// Shown through the parent activity, which is the hosting group when this screen
				// runs inside one.
				getParent().runOnUiThread(new ConnectionFailureToast(this));
				return false;
			}

			// Any value other than "0" leaves the reason arrays as they were. For example, "1"
			// makes the recreate branch of onCreate show the pending-request dialog.
			DeliveryState.surrenderInProgress = resDetails_list.getPropertyAsString("surrenderInProgress");
			if(DeliveryState.surrenderInProgress.equalsIgnoreCase("0")){
				SoapObject reasons = (SoapObject) resDetails_list
						.getProperty("surrenderReasons");
				// The three arrays share index i: surrenderReasons[i] is the label,
				// surrenderReasonIds[i] the reason id, radioButtons[i] the button.
				int len = reasons.getPropertyCount();
				DeliveryState.surrenderReasons = new String[len];
				DeliveryState.surrenderReasonIds = new int[len];
				DeliveryState.radioButtons = new RadioButton[len];
				for (int i = 0; i < len; i++) {
					// Fetched inside the loop, so each button gets its own Drawable object.
					Drawable drawable = getResources().getDrawable(R.drawable.custom_btn_radio);
					// Each button is built with this activity as its context and stored
					// statically, so it outlives this instance and is reused after recreation.
					DeliveryState.radioButtons[i] = new RadioButton(SurrenderConnection.this);
					DeliveryState.radioButtons[i]
							.setButtonDrawable(android.R.color.transparent);
					DeliveryState.radioButtons[i]
							.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
									 null, null);
					DeliveryState.radioButtons[i].setCompoundDrawablePadding(10);

					SoapObject res = (SoapObject) reasons.getProperty(i);
					Object ob = res.getPropertySafely("reasonDesc");
					// A missing description becomes "-". A missing id becomes 0.
					if (ob == null) {
						DeliveryState.surrenderReasons[i] = "-";
					} else {
						DeliveryState.surrenderReasons[i] = res.getPropertyAsString("reasonDesc");
					}
					 ob = res.getPropertySafely("reasonId");
					if (ob == null) {
						DeliveryState.surrenderReasonIds[i]  = 0;
					} else {
						String s = res.getPropertyAsString("reasonId");
						// A non-numeric id makes parseInt throw, which the catch below turns into
						// false.
						DeliveryState.surrenderReasonIds[i] = Integer.parseInt(s);
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("Soap Object Excpetion = " + ex);
			return false;
		}
		return true;
	}
	/**
	 * Posts PendingRequestDialog to the main thread. uiHandler must already exist.
	 */
	public void showReasonsUi(){
		uiHandler.post(new PendingRequestDialog(SurrenderConnection.this));
	}

	/**
	 * Reads both yes/no answers and the checked reason. It sends the request only when both
	 * questions are answered and a reason is set. The results go to errorMessage and
	 * terminationRefNo. It returns false when the call or the reply fails.
	 */
	public boolean submitSurrender() {
		try {
			// When neither button of a pair is checked, the answer keeps its earlier value, which
			// is null on the first call.
			if(noRadio1.isChecked()){
				originalSvAnswer = "N";
			}
			else if(yesRadio1.isChecked()){
				originalSvAnswer = "Y";
			}
			if(noRadio2.isChecked()){
				cylinderAnswer = "N";
			}
			else if(yesRadio2.isChecked()){
				cylinderAnswer = "Y";
			}
			int len = DeliveryState.surrenderReasons.length;
			// The last checked button wins. Since they all sit in one RadioGroup, at most one is
			// checked.
			for (int i = 0; i < len; i++) {
				if (DeliveryState.radioButtons[i].isChecked()) {
					selectedReason = DeliveryState.surrenderReasons[i];
					selectedReasonCode = DeliveryState.surrenderReasonIds[i];
				}
			}

			// The request is sent only when both pairs have a checked button and a reason label is
			// set.
			if(((noRadio1.isChecked() || yesRadio1.isChecked()) && (noRadio2.isChecked() || yesRadio2.isChecked())) && (!selectedReason.equalsIgnoreCase(""))){
				
				WebService ws = new WebService();
				SoapObject Request = new SoapObject(ServiceConfig.paths.get("Namespace"), getString(R.string.METHODSURRENDERCONNECTION));
				Request.addProperty("userName", MainActivity.userName);
				Request.addProperty("deviceId", MainActivity.deviceId);
				// The reason id is sent as an int alongside its label.
				Request.addProperty("reasonCode", selectedReasonCode);
				Request.addProperty("reasonDesc", selectedReason);
				Request.addProperty("haveOriginalSV", originalSvAnswer);
				Request.addProperty("possessCylReg", cylinderAnswer);
				Request.addProperty("token", SessionToken.token);

				Log.d("appdebug", "namespace=="+ServiceConfig.paths.get("Namespace"));
				Log.d("appdebug", "EndPoint=="+ServiceConfig.paths.get("EndPoint"));
				Log.d("appdebug", "Login=="+ServiceConfig.paths.get("Login"));
				Log.d("appdebug", "METHODLOGIN=="+getString(R.string.METHODLOGIN));

								SoapObject Response = ws.call(Request, ServiceConfig.paths.get("EndPoint"), ServiceConfig.paths.get("SurrenderConnection"));
								Log.d("appdebug", "surrender connection"+Response.toString());
								SoapObject resDetails_list = (SoapObject) Response.getProperty("SurrenderConnectionResult");
								// errorMessage and terminationRefNo are normalised the same way:
								// absent or "anyType{}" gives "", otherwise the reply's string.
								Object ob = resDetails_list.getPropertySafely("errorMessage");
								if (ob == null) {
									errorMessage = "";
								} else {
									if (resDetails_list.getPropertyAsString("errorMessage").equalsIgnoreCase("anyType{}")) {
										errorMessage = "";
									} else {
										errorMessage = resDetails_list.getPropertyAsString("errorMessage");
									}
								}
								ob = resDetails_list.getPropertySafely("terminationRefNo");
								if (ob == null) {
									terminationRefNo = "";
								} else {
									if (resDetails_list.getPropertyAsString("terminationRefNo").equalsIgnoreCase("anyType{}")) {
										terminationRefNo = "";
									} else {
										terminationRefNo = resDetails_list.getPropertyAsString("terminationRefNo");
									}
								}
								
			}

		} catch (Exception ex) {
			System.out.println("Soap Object Excpetion = " + ex);
			return false;
		}
		// Also returns true when nothing was sent because an answer or reason was missing. In that
		// case errorMessage and terminationRefNo keep their earlier values.
		return true;
	}
	public void showSurrenderResult(){
		
		// Posts FormValidator to the main thread through uiHandler, which must already exist.
		uiHandler.post(new FormValidator(SurrenderConnection.this));
	}

	@Override
	public void onResume() {
		// The "logoutTab" flag in "langPrefs" asks for a logout confirmation the next time this
		// screen resumes.
		prefs = this.getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
		boolean isLogoutTab = prefs.getBoolean("logoutTab", false);
		if (isLogoutTab) {
			System.out.println("home onResume isLogoutTab==" + isLogoutTab);

			// The dialog is built on the current tab group activity.
			AlertDialog.Builder alertbox = new AlertDialog.Builder(TabGroupActivity.current);
			alertbox.setTitle("");
			alertbox.setMessage("Are you sure want to logout!!");
			alertbox.setPositiveButton("OK", new SurrenderLogoutOkListener(this));
			alertbox.setNegativeButton("Cancel", new SurrenderLogoutCancelListener(this));
			alertbox.show();
		}
		// The flag is cleared on every resume, so the confirmation shows at most once per setting.
		// commit writes it synchronously.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("logoutTab", false); // value to store
		editor.commit();
		super.onResume();

	}

}
