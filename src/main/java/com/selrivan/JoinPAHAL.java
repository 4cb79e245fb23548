/*
 * Shows a consumer's and distributor's details for joining PAHAL and fetches the bank-seeding
 * status from a SOAP service. onCreate fills the views from the static ConsumerDetails and
 * DistributorDetails data, then clears the stored bank details. performBankSeeding makes the
 * service call itself and stores the outcome in bankStatus. updateUi posts JoinDialogRunnable
 * through the main-thread Handler that startBankSeeding creates, so startBankSeeding must run
 * before updateUi. The screen has two panels, the join panel and the Aadhaar panel, and the back
 * key steps from the second to the first before leaving the activity.
 */
package com.selrivan;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;

public class JoinPAHAL extends Activity {

    TextView headerView;
    TextView subtitleView;
    /**
     * Both panel layouts are static, so they can be reached without an instance of this activity.
     * Each new instance overwrites them in initViews.
     */
    public static LinearLayout joinPahalLayout;
    public static LinearLayout aadharInfoLayout;
    private RadioButton q1Button;
    private RadioButton q2Button;
    private RadioButton q3Button;
    private RadioButton q4Button;
    Button nextButton;
    public static TextView titleView;
    // The page heading; the dialogs keep their own title in titleView.
    public static TextView titleText;
    /**
     * Checked once at the start of performBankSeeding and reset there, so one cancellation skips
     * exactly one call.
     */
    public boolean cancelled;
    /**
     * Stays null until startBankSeeding finds a network, and updateUi depends on it.
     */
    private Handler handler;
    BankSeedingTask seedingTask;

    /**
     * bankStatus is filled by performBankSeeding and becomes "-" when the service sends no usable
     * Status. statusMessage is not written anywhere in this class.
     */
    String bankStatus = "", statusMessage = "";
    TextView bankStatusView;
    ImageView backArrow;
    Dialog dialog;
    Button okButton, cancelButton;
    String aadhaarInput = "", noAadhaarReason = "";

    // The controls of join_pahal activity
    private TextView disNameView;
    private TextView consumerCodeView;
    private TextView consumerNoView;
    private TextView consumerNameView;
    private TextView disCodeView;

    private Button submitButton;
    RadioGroup aadharRadioGroup;

    /**
     * Binds every widget and fills the text from the static consumer and distributor data. It must
     * run after setContentView, or findViewById finds nothing.
     */
    private void initViews() {

        consumerCodeView = (TextView) findViewById(R.id.consumercode1);
        consumerNoView = (TextView) findViewById(R.id.conno);
        consumerNameView = (TextView) findViewById(R.id.conname);
        disCodeView = (TextView) findViewById(R.id.discode);
        disNameView = (TextView) findViewById(R.id.disname);
        submitButton = (Button) findViewById(R.id.submit);
        joinPahalLayout = (LinearLayout) findViewById(R.id.join_pahal);
        aadharInfoLayout = (LinearLayout) findViewById(R.id.aadharinfo);
        aadharRadioGroup = (RadioGroup) findViewById(R.id.aadhar_radiogrp);
        q1Button = (RadioButton) findViewById(R.id.q1);
        q2Button = (RadioButton) findViewById(R.id.q2);
        q3Button = (RadioButton) findViewById(R.id.q3);
        q4Button = (RadioButton) findViewById(R.id.q4);
        titleView = (TextView) findViewById(R.id.txttitle);
        // After this both statics name the same txttitle view, so the title that onBackPressed
        // restores through titleText replaces anything written through titleView.
        titleText = titleView;
        nextButton = (Button) findViewById(R.id.nxt_btn);

        // The consumer id must be at least 16 characters, or substring throws. For example,
        // 1234567890123456 is shown as "2 1234 5678 9012 3456": a leading 2, then four groups of
        // four separated by spaces.
        String codeStr = ConsumerDetails.uniqueConsumerId;
        String newStr = codeStr.substring(0,4)+" ";
        String secondStr = codeStr.substring(4,8)+" ";
        String thirdStr = codeStr.substring(8,12)+" ";
        String fourthStr = codeStr.substring(12,16);
        codeStr= "2 "+newStr+secondStr+thirdStr+fourthStr;
        consumerCodeView.setText(codeStr);
        consumerNoView.setText(ConsumerDetails.consumerNumber);
        consumerNameView.setText(ConsumerDetails.consumerName);
        disCodeView.setText(DistributorDetails.distributorNumber);
        disNameView.setText(DistributorDetails.distributorName);
        // The click listeners receive this activity, so they can call back into its methods and
        // fields.
        submitButton.setOnClickListener(new JoinClickListener(this));
        
        backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new JoinBackListener(this));	
		
    }

    
    /**
     * Moves the result display onto the main thread. It fails if handler was never created.
     */
    final void updateUi() {
     handler.post(new JoinDialogRunnable(this));
    }
    
    /**
     * With no network, nothing starts and handler stays null.
     */
    protected void startBankSeeding() {
        if (MyApplication.isNetworkAvailable(this)) {
      	  seedingTask = new BankSeedingTask(this, TabGroupActivity.current);
  	    	// The handler is made before execute, so it already exists when the task finishes and
  	    	// updateUi posts to it.
  	    	handler = new Handler(Looper.getMainLooper());
  	    	seedingTask.execute();
        }
    }

    /**
     * Returns false when the call is cancelled or when anything fails, and true once a status has
     * been stored.
     */
    public boolean performBankSeeding() {

    	try {
    	      // if cancelled, do nothing and return
    	      if (cancelled) {
    	        // The flag is cleared here, so the next call goes ahead unless something sets it
    	        // again.
    	        cancelled = false;
    	        return false;
    	      } else { 	
    	    	  System.out.println("isCancelled==");
    	    	  WebService ws=new WebService();
    	    		SoapObject request = new SoapObject(ServiceConfig.paths.get("Namespace"), this.getString(R.string.METHODBankSeeding));	
    	    		request.addProperty("userName", MainActivity.userName);
    	    		request.addProperty("deviceId", MainActivity.deviceId);
    				request.addProperty("token", SessionToken.token);
    	    		Log.d("test", "request url = " +ServiceConfig.paths.get("Namespace")+" and "+this.getString(R.string.METHODBankSeeding));
    	    	    Log.d("devuser","request GetBankSeedingStatus");
    	    		SoapObject response = ws.call(request,  ServiceConfig.paths.get("EndPoint"), ServiceConfig.paths.get("GetBankSeedingStatus"));
    	    		Log.d("test", "response url = " +  ServiceConfig.paths.get("EndPoint")+" and "+ServiceConfig.paths.get("GetBankSeedingStatus"));
    	    		Log.d("devuser","response GetBankSeedingStatus"+response.toString());
    	    		
    	    		// A missing Status, or the empty-element text "anyType{}", both become "-", so
    	    		// the UI always has something to show.
    	    		SoapObject bankSeedingProperties = (SoapObject)response.getProperty("GetBankSeedingStatusResult");
    	    		if(bankSeedingProperties.getPropertySafely("Status") == null) {
    	    			bankStatus = "-";
    	    		} else {
    	    			if (bankSeedingProperties.getPropertyAsString("Status").equalsIgnoreCase("anyType{}")) {
    	    				bankStatus = "-";
    	    			} else
    	    				bankStatus = bankSeedingProperties.getPropertyAsString("Status");
    	    		}
    	    		
    	    		Log.d("devuser","bank_status=="+bankStatus);
    	      } // end of else
    	    } // end of try
    	    catch (Exception ex) {
    	      // Any failure, including a missing result property, leaves bankStatus at its
    	      // previous value.
    	      System.out.println("Soap Object Excpetion = " + ex);
    	      return false;
    	    }

    	    return true;
    	  } // end of performBankSeeding()
    
    @Override
    public void onBackPressed() {
        // While the Aadhaar panel is visible, back swaps to the join panel and restores the
        // heading instead of closing the activity.
        if (aadharInfoLayout.getVisibility() == View.VISIBLE) {
            joinPahalLayout.setVisibility(View.VISIBLE);
            aadharInfoLayout.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.join_pahal));
        }else{
         super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
       
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set contents view as join_pahal.xml
        setContentView(R.layout.join_pahal);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Initialize all the controls of the resource file
        initViews();
        // Runs on every creation, after the views are filled, so no bank details remain from an
        // earlier consumer.
        MyApplication.clearBankDetails();
    }

}
