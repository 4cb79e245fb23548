/*
 * Collects five star ratings and sends them as a form POST to a ratings web service. The form
 * includes the scores, the distributor and consumer details, device information and an uppercase
 * MD5 token. The rating bar listeners, which receive this activity, keep the five score fields up
 * to date, and RatingSubmitClickListener starts the submission. submitRating does the blocking
 * network call and leaves the reply body in the response field. postToHandler queues
 * RatingResponseTask on the handler to act on that reply. cancelRequested lets a pending
 * submission be dropped before it starts.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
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
import org.apache.http.protocol.HTTP;

public class Rating extends Activity {

	ImageView backArrow;
	RatingBar q1Rating, q2Rating, q3Rating, q4Rating, q5Rating;
	/**
	 * Scores sent as Q1 to Q5, reset to 1 in onCreate so an untouched bar is sent as 1.
	 */
	int q1Score, q2Score, q3Score, q4Score, q5Score;
	Button submitButton;
	RatingSubmitTask submitTask;
	/**
	 * Reply body from the last submitRating call, or the empty string if no body was read.
	 */
	String response;
	Handler handler;
	/**
	 * Checked once at the start of submitRating and cleared there, so one request cancels exactly
	 * one submission.
	 */
	Boolean cancelRequested = false;
	SharedPreferences prefs ;
	
	/**
	 * Returns the lowercase 32-digit hex MD5 of s, or null when the MD5 algorithm is unavailable;
	 * the bytes come from s.getBytes(), so the platform default charset applies.
	 */
	public static String md5(final String s) {
		    final String MD5 = "MD5";
		    try {
		        // Create MD5 Hash
		        MessageDigest digest = java.security.MessageDigest
		                .getInstance(MD5);
		        digest.update(s.getBytes());
		        byte messageDigest[] = digest.digest();
		        
		        // Create Hex String, left-padded to 32 digits
		        String hexString = new BigInteger(1, messageDigest).toString(16);
		        // toString(16) drops leading zeros, so a digest whose first byte is 0x0A gives 31
		        // digits and one "0" is prepended here.
		        while (hexString.length() < 32)
		            hexString = "0" + hexString;
		        return hexString;
		  
		    } catch (NoSuchAlgorithmException e) {
		        Log.e(MD5, e.getLocalizedMessage());
		    }
		    return null;
	}
	
	/**
	 * Lines are joined without separators because readLine strips terminators, so a body of "a\nb"
	 * comes back as "ab"; the stream is closed before returning.
	 */
	public String readStream(InputStream is) throws IOException {
	    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();
	    String line = null;
	    while ((line = bufferedReader.readLine()) != null) {
	      sb.append(line);
	    }
	    is.close();
	    return sb.toString();
	}
	
	/**
	 * Returns false only when a cancel was pending; network and protocol failures are logged and
	 * still return true, with response left empty.
	 */
	public boolean submitRating(){
		try
		{
			if (cancelRequested == true)
			{
				cancelRequested = false;
				return false;
			}
			// Cleared first so a failed request never leaves the previous reply in place.
			this.response = "";
			String mDeviceModel = android.os.Build.MODEL;
			String mDeviceSdpVersion = android.os.Build.VERSION.RELEASE;
			String mOsName = System.getProperty("os.name");
			
			HttpParams httpParameters = new BasicHttpParams();
			org.apache.http.params.HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
			org.apache.http.params.HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpPost httpPost = new HttpPost("http://ratings-service.example/MobileAppWs/DistributorRatings.ashx");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("DistName", DistributorDetails.distributorName));
			nameValuePairs.add(new BasicNameValuePair("DistCode", DistributorDetails.distributorNumber));
			nameValuePairs.add(new BasicNameValuePair("ConsName", ConsumerDetails.consumerName));
			nameValuePairs.add(new BasicNameValuePair("ConsNo", ConsumerDetails.consumerNumber));
			nameValuePairs.add(new BasicNameValuePair("ConsType", "CONSUMER"));
			nameValuePairs.add(new BasicNameValuePair("Email", ConsumerDetails.consumerEmail));
			nameValuePairs.add(new BasicNameValuePair("Q1", Integer.toString(q1Score)));
			nameValuePairs.add(new BasicNameValuePair("Q2", Integer.toString(q2Score)));
			nameValuePairs.add(new BasicNameValuePair("Q3", Integer.toString(q3Score)));
			nameValuePairs.add(new BasicNameValuePair("Q4", Integer.toString(q4Score)));
			nameValuePairs.add(new BasicNameValuePair("Q5", Integer.toString(q5Score)));
			nameValuePairs.add(new BasicNameValuePair("Uid", MainActivity.deviceId ));
			nameValuePairs.add(new BasicNameValuePair("Device", mDeviceModel));
			nameValuePairs.add(new BasicNameValuePair("OsName", mOsName));
			nameValuePairs.add(new BasicNameValuePair("OsVer", mDeviceSdpVersion));
			Log.d("test","nameValuePairs = "+nameValuePairs.toString());
			// The token is the MD5 of fixed text joined with the device id, distributor number and
			// consumer number, so the server can recompute it from the same posted fields.
			String secretKey = "YOUR_TOKEN_PREFIX";	
			String hashString = secretKey + MainActivity.deviceId + DistributorDetails.distributorNumber + ConsumerDetails.consumerNumber + "YOUR_TOKEN_SUFFIX"; 
			String tokenNo = md5(hashString);
			// Uppercase hex is what is posted as Token; md5 itself returns lowercase.
			tokenNo = tokenNo.toUpperCase();
			nameValuePairs.add(new BasicNameValuePair("Token", tokenNo));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			if(resEntity != null) {

				InputStream instream = resEntity.getContent();
				try {
					
					this.response = readStream(instream);
				
				} catch (Exception e) {
					MyApplication.logException(e);
				}
				// readStream already closes the stream on success, and this call also closes it
				// when readStream threw.
				instream.close();
			}
			
			
		}
		catch (ClientProtocolException e){
			MyApplication.logException(e);
		}
		catch (IOException e) {
			MyApplication.logException(e);
        }
		
		return true;
					
		
	}
	
	public void postToHandler()
	{
		// Posts to the handler field, so it must be assigned before this runs.
		handler.post(new RatingResponseTask(Rating.this));
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
 
        setContentView(R.layout.rate);
        getWindow().setSoftInputMode(
                 WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        q1Rating = (RatingBar)findViewById(R.id.ratingBar1);
        q2Rating = (RatingBar)findViewById(R.id.ratingBar2);
        q3Rating = (RatingBar)findViewById(R.id.ratingBar3);
        q4Rating = (RatingBar)findViewById(R.id.ratingBar4);
        q5Rating = (RatingBar)findViewById(R.id.ratingBar5);
        submitButton = (Button) findViewById(R.id.btnsubmitrate);
        // Set before the listeners are attached so every question has a value even if its bar is
        // never touched.
        q1Score = 1; q2Score = 1; q3Score = 1; q4Score = 1; q5Score = 1;
        backArrow = (ImageView)findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new RatingBackClickListener(this));
        q1Rating.setOnRatingBarChangeListener(new FirstRatingChangeListener(this));
        q2Rating.setOnRatingBarChangeListener(new SecondRatingChangeListener(this));
        q3Rating.setOnRatingBarChangeListener(new ThirdRatingChangeListener(this));
        q4Rating.setOnRatingBarChangeListener(new FourthRatingChangeListener(this));
        q5Rating.setOnRatingBarChangeListener(new FifthRatingChangeListener(this));
        submitButton.setOnClickListener(new RatingSubmitClickListener(this));
	}
	public void onResume(){
		
		// A logoutTab flag set elsewhere asks the visible screen to confirm logout when it comes
		// back to the front.
		prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
		boolean isLogoutTab = prefs.getBoolean("logoutTab", false);
		if(isLogoutTab){
		System.out.println("home onResume isLogoutTab=="+isLogoutTab);
		// The dialog is built on TabGroupActivity.current rather than this activity.
		AlertDialog.Builder alert = new AlertDialog.Builder(TabGroupActivity.current);
		alert.setTitle("");
		alert.setMessage("Are you sure want to logout!!");

		alert.setPositiveButton("OK", new RatingLogoutDialogListener(this));
		alert.setNegativeButton("Cancel",new RatingDialogListener(this));
		alert.show();
		}
		// The flag is cleared on every resume, whether or not the dialog was shown, so one request
		// prompts at most once.
		Editor edit = prefs.edit();
		edit.putBoolean("logoutTab", false);
		edit.commit();
		super.onResume();
		
	}
	
}
