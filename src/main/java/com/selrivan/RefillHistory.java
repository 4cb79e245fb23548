/*
 * Shows the user's refill order history, fetched from a SOAP service. onCreate checks connectivity
 * and starts RefillHistoryLoadTask, which drives the blocking loadHistory call. loadHistory copies
 * each entry's fields, with blanks normalised to "-", into this activity's arrays and into the
 * static DeliveryState arrays. postToHandler then queues RefillHistoryRowsBuilder on the
 * main-looper handler to lay out the rows. When the activity is recreated with saved state, the
 * rows are rebuilt from DeliveryState without another request.
 */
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
	/**
	 * Parallel per-entry arrays: index i in every array describes the same history entry.
	 */
	String[] refillIds, orderNumbers, orderDates, deliveryDates, orderStatuses, refNumbers, subsidizedStatuses;
	ImageView backArrow, rowImages[];
	RefillHistoryLoadTask loadTask;
	private Handler handler;
	Boolean cancelRequested = false;
	SharedPreferences prefs ;
	/**
	 * Number of retries used by loadHistory, reset to 0 in onCreate before each fresh load.
	 */
	int retryCount = 0;
	
	/**
	 * Returns true when all entries were read, and false when a cancel arrives mid-loop or the
	 * call still fails after five retries.
	 */
	public boolean loadHistory() {
		try
		{
			// Get The History Data.
			
			WebService mWebService = new WebService();
			SoapObject request = null;
			
			// Namespace, endpoint and action come from ServiceConfig.paths; only the method name
			// comes from string resources.
			request = new SoapObject(ServiceConfig.paths.get("Namespace"), getString(R.string.METHODHISTORY));
			request.addProperty("userName",MainActivity.userName);
			request.addProperty("pwd", MainActivity.password);
			request.addProperty("deviceId", MainActivity.deviceId);
			request.addProperty("token", SessionToken.token);
			SoapObject response = mWebService.call(request, ServiceConfig.paths.get("EndPoint"), ServiceConfig.paths.get("GetRefillHistory"));
			System.out.println("Refill order history response := "+ response.toString());
			SoapObject result = (SoapObject) response.getProperty("GetRefillHistoryResult");
			Log.d("GetRefillHistoryResult", (result)+"");
            
            // One child property per history entry; every array below is sized to this count, so
            // an empty result yields zero-length arrays and the method returns true.
            int listCount = result.getPropertyCount();
			// Initialize the resource arrays.
            DeliveryState.deliveryDateViews = new TextView[listCount];
            DeliveryState.refillIdViews = new TextView[listCount];
            DeliveryState.orderDateViews = new TextView[listCount];
            DeliveryState.orderNumberViews = new TextView[listCount];
            DeliveryState.orderStatusViews = new TextView[listCount];
            DeliveryState.refNumberViews = new TextView[listCount];
            DeliveryState.subsidizedViews = new TextView[listCount];
            deliveryDates = new String[listCount];
            refillIds = new String[listCount];
            orderDates = new String[listCount];
            orderNumbers = new String[listCount];
            orderStatuses = new String[listCount];
            refNumbers = new String[listCount];
            subsidizedStatuses = new String[listCount];
            rowImages = new ImageView[listCount];
            DeliveryState.deliveryDates = new String[listCount];
            DeliveryState.refillIds = new String[listCount];
            DeliveryState.orderDates = new String[listCount];
            DeliveryState.orderNumbers = new String[listCount];
            DeliveryState.orderStatuses = new String[listCount];
            DeliveryState.refNumbers = new String[listCount];
            DeliveryState.subsidizedStatuses = new String[listCount];
            DeliveryState.iconViews = new ImageView[listCount];
            
            
            // Create the views and read each history entry.
            for ( int idx = 0; idx < listCount; ++idx)
            {
            	// Checked once per entry, so a cancel leaves the arrays partly filled for indexes
            	// already processed; the flag is cleared so the next load is not cancelled too.
            	if (cancelRequested == true)
    			{
    				cancelRequested = false;
    				return false;
    			}
            	DeliveryState.deliveryDateViews[idx] = new TextView(this);
                DeliveryState.refillIdViews[idx] = new TextView(this);
                DeliveryState.orderDateViews[idx] = new TextView(this);
                DeliveryState.orderNumberViews[idx] = new TextView(this);
                DeliveryState.orderStatusViews[idx] = new TextView(this);
                DeliveryState.refNumberViews[idx] = new TextView(this);
                DeliveryState.subsidizedViews[idx] = new TextView(this);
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
            	// Mirrored into DeliveryState so onCreate can rebuild the rows after a recreation
            	// without refetching.
            	DeliveryState.deliveryDates[idx] = deliveryDates[idx];
            	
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
            	DeliveryState.refillIds[idx] = refillIds[idx];
            	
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
            	DeliveryState.orderDates[idx] = orderDates[idx];
            	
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
            	DeliveryState.orderNumbers[idx] = orderNumbers[idx];
            	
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
            	DeliveryState.orderStatuses[idx] = orderStatuses[idx];
            	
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
            	DeliveryState.refNumbers[idx] = refNumbers[idx];
            	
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
            	DeliveryState.subsidizedStatuses[idx] = subsidizedStatuses[idx];
            }
            
            		           
	    }	    
	    catch (Exception e)
	    {
	    	System.out.println("Soap Object Excpetion = "+e);
	    	// Retries by recursion, so with retryCount starting at 0 there are at most six
	    	// attempts in all; each attempt reallocates every array.
	    	if (retryCount < 5)
	    	{
	    		retryCount++;
	    		// The result of the retry is returned directly, so the outer call does not reach
	    		// its own return true.
	    		return loadHistory();
	    	}
	    	return false;
	    }
		return true;
			
		
	}
	
	/**
	 * Must only run after onCreate has created the handler.
	 */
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
		// Container for all row views; it is added to refillLayout only in the restore branch
		// here.
		rowsLayout = new LinearLayout(this);
		historyTitle = (TextView) findViewById(R.id.txtrefillhistory);
		backArrow = (ImageView)findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new RefillHistoryBackClickListener(this));
		try {
			// A null bundle means a fresh start, which needs a network load; otherwise the rows
			// come from the static DeliveryState values.
			if (savedInstanceState == null) {
				
				
	        	ConnectivityManager connectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    		NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    		NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    		NetworkInfo active = connectivity.getActiveNetworkInfo();
	    		
	    		boolean activeConnected = false, wifiConnected = false, mobileConnected = false;
	    		// Any one of the active, Wi-Fi or mobile networks being available and connected is
	    		// enough to try the load.
	    		if ((active != null) && (active.isAvailable() && active.isConnected()))
	    			activeConnected = true; 
	    		if ((wifi != null) && (wifi.isAvailable() && wifi.isConnected()))
	    			wifiConnected = true;   		
	    		if ((mobile != null) && (mobile.isAvailable() && mobile.isConnected()))
	    			mobileConnected = true;
	    		if ((wifiConnected == false) && (activeConnected == false) && (mobileConnected == false)) {
	    			// With no network nothing is loaded and the screen stays empty.
	    			Toast.makeText(this, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
	    		}
	    		else {
	        		retryCount = 0;
	            	loadTask = new RefillHistoryLoadTask(this, TabGroupActivity.current);
	            	// Created before execute so the task can already call postToHandler, and bound
	            	// to the main looper so the posted row builder runs on the UI thread.
	            	handler = new Handler(Looper.getMainLooper());
	            	loadTask.execute();
	            	// Initialize handler on main thread
	    		}
		    }
		    else {
		    	
				// The row count comes from the saved delivery dates, which assumes a previous load
				// in this process filled DeliveryState.
				int tslCount = DeliveryState.deliveryDates.length;
				rowsLayout.removeAllViewsInLayout();
				refillLayout.removeAllViewsInLayout();
				refillLayout.removeViewInLayout(rowsLayout);
				// Nulling the old arrays drops references to views that belonged to the previous
				// activity instance.
				Arrays.fill(DeliveryState.deliveryDateViews, null);
				Arrays.fill(DeliveryState.refillIdViews, null);
				Arrays.fill(DeliveryState.orderDateViews, null);
				Arrays.fill(DeliveryState.orderNumberViews, null);
				Arrays.fill(DeliveryState.orderStatusViews, null);
				Arrays.fill(DeliveryState.refNumberViews, null);
				Arrays.fill(DeliveryState.iconViews, null);
				
				// Initialize the resource arrays.
				DeliveryState.deliveryDateViews = new TextView[tslCount];
				DeliveryState.refillIdViews = new TextView[tslCount];
				DeliveryState.orderDateViews = new TextView[tslCount];
				DeliveryState.orderNumberViews = new TextView[tslCount];
				DeliveryState.orderStatusViews = new TextView[tslCount];
				DeliveryState.refNumberViews = new TextView[tslCount];
				// Views are added per entry in this order: ref no, order no, order date, refill
				// id, delivery date, status, subsidized status, then the icon.
				for (int idx = 0; idx < tslCount; ++idx)
				{
					DeliveryState.deliveryDateViews[idx] = new TextView(this);
                    DeliveryState.refillIdViews[idx] = new TextView(this);
                    DeliveryState.orderDateViews[idx] = new TextView(this);
                    DeliveryState.orderNumberViews[idx] = new TextView(this);
                    DeliveryState.orderStatusViews[idx] = new TextView(this);
                    DeliveryState.refNumberViews[idx] = new TextView(this);
                    DeliveryState.subsidizedViews[idx] = new TextView(this);
                    DeliveryState.iconViews[idx] = new ImageView(this);
					
	            	DeliveryState.deliveryDateViews[idx].setText("Delivery Date. : "+DeliveryState.deliveryDates[idx]);
					DeliveryState.refillIdViews[idx].setText("Refill Id : "+DeliveryState.refillIds[idx]);
					DeliveryState.orderDateViews[idx].setText("Order Date : "+DeliveryState.orderDates[idx]);
					DeliveryState.orderNumberViews[idx].setText("Order No. : "+DeliveryState.orderNumbers[idx]);
					DeliveryState.orderStatusViews[idx].setText("Status : "+DeliveryState.orderStatuses[idx]);
					DeliveryState.refNumberViews[idx].setText("Ref No. : "+DeliveryState.refNumbers[idx]);
					DeliveryState.subsidizedViews[idx].setText("Subsidized Cylinder : "+DeliveryState.subsidizedStatuses[idx]);
					
					rowsLayout.addView(DeliveryState.refNumberViews[idx]);                
					rowsLayout.addView(DeliveryState.orderNumberViews[idx]);
					rowsLayout.addView(DeliveryState.orderDateViews[idx]);
					rowsLayout.addView(DeliveryState.refillIdViews[idx]);
					rowsLayout.addView(DeliveryState.deliveryDateViews[idx]);
					rowsLayout.addView(DeliveryState.orderStatusViews[idx]);
					rowsLayout.addView(DeliveryState.subsidizedViews[idx]);                
					rowsLayout.addView(DeliveryState.iconViews[idx]);
	            }
				
				// Vertical orientation stacks every label of every entry in one column.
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
		// Interrupts an unfinished load when the screen goes away; this is separate from the
		// cancelRequested flag that loadHistory checks.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
			loadTask.cancel(true);
		super.onDestroy();
	}
	
	@Override
	public void onResume(){
		// Same logout-confirmation check as the other tab screens: prompt if logoutTab is set,
		// then always clear it.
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
