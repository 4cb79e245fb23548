/*
 * Lets a consumer file a complaint about their LPG service and shows their details. onCreate fills
 * the views from the static ConsumerDetails and DistributorDetails data and loads a fixed list of
 * complaint types into a spinner. Listeners receive this activity, so they can fill subject and
 * message. submitComplaint sends them, with device data and a hashed token, as a form POST and
 * keeps the raw reply in response. updateUi then posts ComplaintResultRunnable to handler, which
 * must already be set. onResume shows a logout prompt once whenever the shared logoutTab flag is
 * set.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class LogComplaint extends Activity {
    TextView consumerNameView;
    TextView consumerEmailView;
    TextView distributorContactView;
    TextView consumerNumberView;
    TextView distributorNameView;
    TextView consumerAddressView;
 TextView consumerCodeView;
    TextView contactNoView;
    Spinner subjectSpinner;
    EditText messageField;
    Button submitButton;
    SharedPreferences preferences;
    String subject;
    String message;
    String response;
    /**
     * A raw ArrayList of strings, in the order the spinner shows them.
     */
    ArrayList subjects;
    ImageView backArrow;
    Handler handler;
    SubmitComplaintTask submitTask;
    Dialog dialog;
    Button primaryButton;
    Button secondaryButton;
    /**
     * Returns the MD5 of the string's bytes as 32 lowercase hex digits, or null if the platform
     * has no MD5 digest.
     */
    public static String md5(final String s) {
	  final String MD5 = "MD5";
	  try {
	    // Create MD5 Hash
	    java.security.MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
	    digest.update(s.getBytes());
	    byte messageDigest[] = digest.digest();

	    // Create Hex String
	    java.math.BigInteger bi = new java.math.BigInteger(1, messageDigest);
	    String h = bi.toString(16);
	    // Zero pad it to the full 32 chars
	    while (h.length() < 32) {
	      h = "0" + h;
	    }
	    return h;
	  }
	  catch (NoSuchAlgorithmException e) {
	    Log.e(MD5, e.getLocalizedMessage());
	  }
	  return null;
	}
    
    
    /**
     * Reads the whole stream as text and closes it.
     */
    public String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        // readLine strips line endings, so a multi-line reply comes back as one line joined
        // without separators.
        for (String line = null; (line = reader.readLine()) != null;) {
            sb.append(line);
        }
        is.close();
        return sb.toString();
    } 
    
    /**
     * A Boolean object, unboxed where it is tested. The check at the start of submitComplaint
     * consumes it once.
     */
    Boolean cancelled = false;
    
    
    /**
     * Returns false only for a cancelled call. Otherwise it returns true even when the POST fails,
     * so callers must judge the outcome by response.
     */
    public boolean submitComplaint(){
    	
    	try {
    	      // if cancelled, do nothing and return
    	      if (cancelled) {
    	        cancelled = false;
    	        return false;
    	      } else {
    	    	// Cleared first, so a failed post shows the error toast, not an earlier reply.
    	    	response = "";
    	    	// Device model, OS release and the JVM os.name property go with the complaint.
    	    	String deviceName = android.os.Build.MODEL;
    	    	String osVersion = android.os.Build.VERSION.RELEASE;
    	    	String osName = System.getProperty("os.name");
    	    	
    	    	
    	    	// Setting request parameters
            	HttpParams httpParameters = new BasicHttpParams();
            	HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
            	HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
            	
    	    	// Send POST request
                HttpClient httpClient = new DefaultHttpClient(httpParameters);
                HttpPost httpPost = new HttpPost("http://complaints.example/MobileAppWs/Complaint.ashx");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("ConsName",ConsumerDetails.consumerName));
				nameValuePairs.add(new BasicNameValuePair("ConsNo",ConsumerDetails.consumerNumber));
				nameValuePairs.add(new BasicNameValuePair("Subject",subject));
				nameValuePairs.add(new BasicNameValuePair("Message",message));
				nameValuePairs.add(new BasicNameValuePair("Uid",MainActivity.deviceId));
				nameValuePairs.add(new BasicNameValuePair("Device",deviceName));
				nameValuePairs.add(new BasicNameValuePair("OsName",osName));
				nameValuePairs.add(new BasicNameValuePair("OsVer",osVersion));
				// The token is the uppercase MD5 of the device id, distributor number and consumer
				// number, wrapped in a fixed prefix and suffix. The receiving side can rebuild it
				// from the same values.
				String salt = "SALT_PREFIX"+MainActivity.deviceId+DistributorDetails.distributorNumber+ConsumerDetails.consumerNumber+"SALT_SUFFIX";
				String token = md5(salt).toUpperCase();
				nameValuePairs.add(new BasicNameValuePair("Token",token));

				
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // Blocks until the server answers, so this method must not run on the main thread.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity entity = httpResponse.getEntity();
                // A reply without a body leaves response empty.
                if (entity != null) {
                    InputStream instream = entity.getContent();
                    try {
                      response = readStream(instream);
                    }
                    catch (Exception ex) { 
                      ex.printStackTrace();
                    }
                    instream.close();
                }

    
    	      }
    	   
    	} // end of try
    	catch (ClientProtocolException ex) {
    	  ex.printStackTrace();
    	}
    	catch (IOException ex) {
    	  ex.printStackTrace();
    	}
    	
    	return true;
    	
    }
    
  
    
    /**
     * Hands the result display to handler's thread. It requires handler to have been assigned
     * first.
     */
    public void updateUi() {
        handler.post(new ComplaintResultRunnable(this));
    }
    
    
      
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// Set contents to logcomplain.xml
    	View myView = LayoutInflater.from(TabGroupActivity.current).inflate(R.layout.logcomplain, null);
    	this.setContentView(myView);
    	this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
 
    	
    	// Access the controls of logcomplain.xml
        consumerNameView = (TextView) findViewById(R.id.txtconsumername1);
        consumerCodeView = (TextView) findViewById(R.id.txtconsumertype1);
        contactNoView = (TextView) findViewById(R.id.txtconsnocontact1);
        
        // The consumer id must be at least 16 characters. Its digits are shown after a leading "2"
        // in four groups of four.
        String codeStr = ConsumerDetails.uniqueConsumerId;
        String firstStr = codeStr.substring(0,4)+" ";
        String secondStr = codeStr.substring(4,8)+" ";
        String  thirdStr = codeStr.substring(8,12)+" ";
        String fourthStr = codeStr.substring(12,16);
        codeStr= "2 "+firstStr+secondStr+thirdStr+fourthStr;
        
        consumerCodeView.setText(codeStr);
        contactNoView.setText(ConsumerDetails.consumerNumber);
    	// This is the same view as contactNoView, so both fields write to one widget.
    	consumerNumberView = (TextView) findViewById(R.id.txtconsnocontact1);
    	subjectSpinner = (Spinner) findViewById(R.id.edtsubjectcontact);
    	messageField = (EditText) findViewById(R.id.edtmessagecontact);
    	submitButton = (Button) findViewById(R.id.btnsubmitcontact);
    	backArrow = (ImageView) findViewById(R.id.back_arrow);
    	backArrow.setOnClickListener(new BackPressListener(this));
    	
    	// Access all the controls in logcomplain.xml
    	try{
    	// Inside this try, the first failing setText skips every line after it, including the
    	// content descriptions. The error is only printed.
    	consumerNameView.setText(ConsumerDetails.consumerName);
    	consumerEmailView.setText(ConsumerDetails.consumerEmail);
    	distributorContactView.setText(DistributorDetails.distributorContact);
    	consumerNumberView.setText(ConsumerDetails.consumerNumber);
    	distributorNameView.setText(DistributorDetails.distributorName);
    	consumerAddressView.setText(ConsumerDetails.consumerAddress);
    	
    
    	// Copies each shown value into its content description, so accessibility services read out
    	// the same text.
    	consumerNameView.setContentDescription(consumerNameView.getText());
    	consumerEmailView.setContentDescription(consumerEmailView.getText());
    	distributorContactView.setContentDescription(distributorContactView.getText());
    	consumerNumberView.setContentDescription(consumerNumberView.getText());
    	 distributorNameView.setContentDescription(distributorNameView.getText());
    	 consumerAddressView.setContentDescription(consumerAddressView.getText());
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	// Initialize the spinner options from Arraylist
    	// Adding options to arraylist
    	subjects = new ArrayList();  
      	// The first entry is a prompt rather than a complaint type, and the spinner shows it
      	// first.
      	subjects.add("Select Complaint Type");
    	subjects.add("Delay in refill booking/supply");
    	subjects.add("Delay in release of NC/DBC/RC");
    	subjects.add("Delivery boys/mechanics demanding extra money");
    	subjects.add("Forced dale of Stove/Hot plates");
    	subjects.add("Hot Plate Repairing Complaint");
    	subjects.add("Loss of equipment");
    	subjects.add("Loss of SV/TV/CTA");
    	subjects.add("Non-attendance of complaints/leakage complaints");
    	subjects.add("Non delivery of non-subsidised cylinder");
    	subjects.add("Non-Home Delivery of Refill Cylinder");
    	subjects.add("Not giving rebate on non-home delivery");
    	subjects.add("Overcharging at the time of new connections");
    	subjects.add("Overcharging on refill/other charges");
    	subjects.add("Refill booked on IVRS not received");
    	subjects.add("Refuse to register request for new connection/DBC");
    	subjects.add("Rude behaviour of distributor/staff/deliverymen");
    	subjects.add("Supply of underweight cylinders");
    	subjects.add("Supply of water filled cylinder");
    	subjects.add("Surrender of LPG connection under PNG/Multiple/Reticulated LPG Connection");
    	subjects.add("Telephone Continuously engaged");
    	subjects.add("Others");
    	
    	try {
    	// Adding options to spinner
    	ArrayAdapter dataAdapter = new ArrayAdapter(TabGroupActivity.current, R.layout.row, subjects);
    	subjectSpinner.setAdapter(dataAdapter);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	// Listener for spinner events
    	subjectSpinner.setOnItemSelectedListener(new SubjectSelectedListener(this));

    	// Listener for submit button
    	submitButton.setOnClickListener(new SubmitComplaintListener(this));
    } // end of oncreate
    
    @Override
    public void onResume() {

    		// logoutTab is shared through the langPrefs preferences, so another screen can ask
    		// this one to confirm a logout.
    		preferences = getSharedPreferences("langPrefs", MODE_PRIVATE);
    		boolean logoutTab = preferences.getBoolean("logoutTab", false);
    		if (logoutTab) {
    			System.out.println("home onResume isLogoutTab=="+logoutTab);
    			AlertDialog.Builder builder = new AlertDialog.Builder(TabGroupActivity.current);
    			builder.setTitle("");
    			builder.setMessage("Are you sure want to logout!!");

    			builder.setPositiveButton("OK",
    					new LogoutYesListener(this));

    			builder.setNegativeButton("Cancel",
    					new LogoutNoListener(this));
    		
    			builder.show();
    			
    		}
    		// The flag is cleared whether or not the prompt was shown, so one request prompts only
    		// once. commit writes it synchronously.
    		SharedPreferences.Editor editor = preferences.edit();
    		editor.putBoolean("logoutTab", false);
    		editor.commit();
            
    		// super.onResume runs after the prompt and the flag reset, not first.
    		super.onResume();
    }    
    

}
