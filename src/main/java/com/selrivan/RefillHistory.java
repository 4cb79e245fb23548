package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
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

import java.util.Arrays;

import org.ksoap2.serialization.SoapObject;

public class RefillHistory extends Activity {

	LinearLayout refillLayout, rowsLayout;
	TextView historyTitle;
	String[] refillIds, orderNumbers, orderDates, deliveryDates, orderStatuses, refNumbers, subsidizedStatuses;
	ImageView backArrow, rowImages[];
	RefillHistoryLoadTask loadTask;
	private Handler handler;
	Boolean cancelRequested = false;
	SharedPreferences prefs ;
	int retryCount = 0;
	
	public boolean loadHistory() {
		try
		{
			// Get The History Data.
			
			WebService mWebService = new WebService();
			SoapObject request = null;
			
			request = new SoapObject(ServiceConfig.paths.get("Namespace"), getString(R.string.METHODHISTORY));
			request.addProperty("userName",MainActivity.userName);
			request.addProperty("pwd", MainActivity.password);
			request.addProperty("deviceId", MainActivity.deviceId);
			request.addProperty("token", SessionToken.token);
			SoapObject response = mWebService.call(request, ServiceConfig.paths.get("EndPoint"), ServiceConfig.paths.get("GetRefillHistory"));
			System.out.println("Refill order history response := "+ response.toString());
			SoapObject result = (SoapObject) response.getProperty("GetRefillHistoryResult");
			Log.d("GetRefillHistoryResult", (result)+"");
            
            int listCount = result.getPropertyCount();
			// Initialize the resource arrays.
            DeliveryState.editModeViews = new TextView[listCount];
            DeliveryState.viewModeViews = new TextView[listCount];
            DeliveryState.dayViews = new TextView[listCount];
            DeliveryState.timeViews = new TextView[listCount];
            DeliveryState.noteViews = new TextView[listCount];
            DeliveryState.labelViews = new TextView[listCount];
            DeliveryState.valueViews = new TextView[listCount];
            deliveryDates = new String[listCount];
            refillIds = new String[listCount];
            orderDates = new String[listCount];
            orderNumbers = new String[listCount];
            orderStatuses = new String[listCount];
            refNumbers = new String[listCount];
            subsidizedStatuses = new String[listCount];
            rowImages = new ImageView[listCount];
            DeliveryState.timeSlotLabels = new String[listCount];
            DeliveryState.labelTexts = new String[listCount];
            DeliveryState.optionValues = new String[listCount];
            DeliveryState.fieldKeys = new String[listCount];
            DeliveryState.fieldValues = new String[listCount];
            DeliveryState.valueCodes = new String[listCount];
            DeliveryState.itemTexts = new String[listCount];
            DeliveryState.iconViews = new ImageView[listCount];
            
            
            // Create the views and read each history entry.
            for ( int idx = 0; idx < listCount; ++idx)
            {
            	if (cancelRequested == true)
    			{
    				cancelRequested = false;
    				return false;
    			}
            	DeliveryState.editModeViews[idx] = new TextView(this);
                DeliveryState.viewModeViews[idx] = new TextView(this);
                DeliveryState.dayViews[idx] = new TextView(this);
                DeliveryState.timeViews[idx] = new TextView(this);
                DeliveryState.noteViews[idx] = new TextView(this);
                DeliveryState.labelViews[idx] = new TextView(this);
                DeliveryState.valueViews[idx] = new TextView(this);
                rowImages[idx] = new ImageView(this);
                DeliveryState.iconViews[idx] = new ImageView(this);
            	
            	SoapObject currentHistory = (SoapObject) result.getProperty(idx);
            	
            	// Delivery Date.
            	if (currentHistory.getPropertySafely("refillDelivDate") == null) {
					deliveryDates[idx] = "-";
				}
				else {
					String deliveryDate = currentHistory.getPropertyAsString("refillDelivDate");
					if (deliveryDate.equalsIgnoreCase("anyType{}"))
						deliveryDates[idx] = "-";
					else if (deliveryDate.equalsIgnoreCase("1-Jan-0001"))
						deliveryDates[idx] = "-";
					else
						deliveryDates[idx] = currentHistory.getPropertyAsString("refillDelivDate");
				}
            	DeliveryState.timeSlotLabels[idx] = deliveryDates[idx];
            	
            	// Refill Id.
            	if (currentHistory.getPropertySafely("refillId") == null) {
            		refillIds[idx] = "-";
				}
				else {
					String tempRefillId = currentHistory.getPropertyAsString("refillId");
					if (tempRefillId.equalsIgnoreCase("anyType{}")) {
						refillIds[idx] = "-";
					}
					else {
						refillIds[idx] = currentHistory.getPropertyAsString("refillId");
					}
				}
            	DeliveryState.labelTexts[idx] = refillIds[idx];
            	
            	// Order Date.
            	if (currentHistory.getPropertySafely("refillOrderDate") == null) {
            		orderDates[idx] = "-";
				}
				else {
					String tempDate = currentHistory.getPropertyAsString("refillOrderDate");
					if (tempDate.equalsIgnoreCase("anyType{}")) {
						orderDates[idx] = "-";
					}
					else {
						orderDates[idx] = currentHistory.getPropertyAsString("refillOrderDate");
					}
				}
            	DeliveryState.optionValues[idx] = orderDates[idx];
            	
            	// Order Number.
            	if (currentHistory.getPropertySafely("refillOrderNum") == null) {
            		orderNumbers[idx] = "-";
				}
				else {
					String tempNumber = currentHistory.getPropertyAsString("refillOrderNum");
					if (tempNumber.equalsIgnoreCase("anyType{}")) {
						orderNumbers[idx] = "-";
					}
					else {
						orderNumbers[idx] = currentHistory.getPropertyAsString("refillOrderNum");
					}
				}
            	DeliveryState.fieldKeys[idx] = orderNumbers[idx];
            	
            	// Order Status.
            	if (currentHistory.getPropertySafely("refillOrderStatus") == null) {
            		orderStatuses[idx] = "-";
				}
				else {
					String tempStatus = currentHistory.getPropertyAsString("refillOrderStatus");
					if (tempStatus.equalsIgnoreCase("anyType{}")) {
						orderStatuses[idx] = "-";
					}
					else {
						orderStatuses[idx] = currentHistory.getPropertyAsString("refillOrderStatus");
					}
				}
            	DeliveryState.fieldValues[idx] = orderStatuses[idx];
            	
            	// Ref. No.
            	if (currentHistory.getPropertySafely("refillRefNum") == null) {
            		refNumbers[idx] = "-";
				}
				else {
					String tempRefNumber = currentHistory.getPropertyAsString("refillRefNum");
					if (tempRefNumber.equalsIgnoreCase("anyType{}")) {
						refNumbers[idx] = "-";
					}
					else {
						refNumbers[idx] = currentHistory.getPropertyAsString("refillRefNum");
					}
				}
            	DeliveryState.valueCodes[idx] = refNumbers[idx];
            	
            	// Subsidized Status.
            	if (currentHistory.getPropertySafely("refillSubsidizedStatus") == null) {
            		subsidizedStatuses[idx] = "-";
				}
				else {
					String tempSubStatus = currentHistory.getPropertyAsString("refillSubsidizedStatus");
					if (tempSubStatus.equalsIgnoreCase("anyType{}")) {
						subsidizedStatuses[idx] = "-";
					}
					else {
						subsidizedStatuses[idx] = currentHistory.getPropertyAsString("refillSubsidizedStatus");
					}
				}
            	DeliveryState.itemTexts[idx] = subsidizedStatuses[idx];
            }
            
            		           
	    }	    
	    catch (Exception e)
	    {
	    	System.out.println("Soap Object Excpetion = "+e);
	    	if (retryCount < 5)
	    	{
	    		retryCount++;
	    		return loadHistory();
	    	}
	    	return false;
	    }
		return true;
			
		
	}
	
	public void postToHandler()
	{
		handler.post(new RefillHistoryRowsBuilder(RefillHistory.this));
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.refillhistory);
		
		getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		refillLayout = (LinearLayout) findViewById(R.id.linearrefill);
		rowsLayout = new LinearLayout(this);
		historyTitle = (TextView) findViewById(R.id.txtrefillhistory);
		backArrow = (ImageView)findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new RefillHistoryBackClickListener(this));
		try {
			if (savedInstanceState == null) {
				
				
	        	ConnectivityManager connectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    		NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    		NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    		NetworkInfo active = connectivity.getActiveNetworkInfo();
	    		
	    		boolean activeConnected = false, wifiConnected = false, mobileConnected = false;
	    		if ((active != null) && (active.isAvailable() && active.isConnected()))
	    			activeConnected = true; 
	    		if ((wifi != null) && (wifi.isAvailable() && wifi.isConnected()))
	    			wifiConnected = true;   		
	    		if ((mobile != null) && (mobile.isAvailable() && mobile.isConnected()))
	    			mobileConnected = true;
	    		if ((wifiConnected == false) && (activeConnected == false) && (mobileConnected == false)) {
	    			Toast.makeText(this, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
	    		}
	    		else {
	        		retryCount = 0;
	            	loadTask = new RefillHistoryLoadTask(this, TabGroupActivity.current);
	            	handler = new Handler(Looper.getMainLooper());
	            	loadTask.execute();
	            	// Initialize handler on main thread
	    		}
		    }
		    else {
		    	
				int tslCount = DeliveryState.timeSlotLabels.length;
				rowsLayout.removeAllViewsInLayout();
				refillLayout.removeAllViewsInLayout();
				refillLayout.removeViewInLayout(rowsLayout);
				Arrays.fill(DeliveryState.editModeViews, null);
				Arrays.fill(DeliveryState.viewModeViews, null);
				Arrays.fill(DeliveryState.dayViews, null);
				Arrays.fill(DeliveryState.timeViews, null);
				Arrays.fill(DeliveryState.noteViews, null);
				Arrays.fill(DeliveryState.labelViews, null);
				Arrays.fill(DeliveryState.iconViews, null);
				
				// Initialize the resource arrays.
				DeliveryState.editModeViews = new TextView[tslCount];
				DeliveryState.viewModeViews = new TextView[tslCount];
				DeliveryState.dayViews = new TextView[tslCount];
				DeliveryState.timeViews = new TextView[tslCount];
				DeliveryState.noteViews = new TextView[tslCount];
				DeliveryState.labelViews = new TextView[tslCount];
				for (int idx = 0; idx < tslCount; ++idx)
				{
					DeliveryState.editModeViews[idx] = new TextView(this);
                    DeliveryState.viewModeViews[idx] = new TextView(this);
                    DeliveryState.dayViews[idx] = new TextView(this);
                    DeliveryState.timeViews[idx] = new TextView(this);
                    DeliveryState.noteViews[idx] = new TextView(this);
                    DeliveryState.labelViews[idx] = new TextView(this);
                    DeliveryState.valueViews[idx] = new TextView(this);
                    DeliveryState.iconViews[idx] = new ImageView(this);
					
	            	DeliveryState.editModeViews[idx].setText("Delivery Date. : "+DeliveryState.timeSlotLabels[idx]);
					DeliveryState.viewModeViews[idx].setText("Refill Id : "+DeliveryState.labelTexts[idx]);
					DeliveryState.dayViews[idx].setText("Order Date : "+DeliveryState.optionValues[idx]);
					DeliveryState.timeViews[idx].setText("Order No. : "+DeliveryState.fieldKeys[idx]);
					DeliveryState.noteViews[idx].setText("Status : "+DeliveryState.fieldValues[idx]);
					DeliveryState.labelViews[idx].setText("Ref No. : "+DeliveryState.valueCodes[idx]);
					DeliveryState.valueViews[idx].setText("Subsidized Cylinder : "+DeliveryState.itemTexts[idx]);
					
					rowsLayout.addView(DeliveryState.labelViews[idx]);                
					rowsLayout.addView(DeliveryState.timeViews[idx]);
					rowsLayout.addView(DeliveryState.dayViews[idx]);
					rowsLayout.addView(DeliveryState.viewModeViews[idx]);
					rowsLayout.addView(DeliveryState.editModeViews[idx]);
					rowsLayout.addView(DeliveryState.noteViews[idx]);
					rowsLayout.addView(DeliveryState.valueViews[idx]);                
					rowsLayout.addView(DeliveryState.iconViews[idx]);
	            }
				
				rowsLayout.setOrientation(LinearLayout.VERTICAL);
				refillLayout.addView(rowsLayout);
		    	
		    }
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	protected void onDestroy()
	{
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
			loadTask.cancel(true);
		super.onDestroy();
	}
	
	@Override
	public void onResume(){
		prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
		boolean isLogoutTab = prefs.getBoolean("logoutTab", false);
		if(isLogoutTab){
		System.out.println("home onResume isLogoutTab=="+isLogoutTab);
		AlertDialog.Builder alert = new AlertDialog.Builder(TabGroupActivity.current);
		alert.setTitle("");
		alert.setMessage("Are you sure want to logout!!");

		alert.setPositiveButton("OK", new LogoutClickListener(this));
		alert.setNegativeButton("Cancel",new EmptyDialogClickListener(this));
		alert.show();
		}
		Editor edit = prefs.edit();
		edit.putBoolean("logoutTab", false);
		edit.commit();
		super.onResume();
		
	}
	
}
