/*
 * Opens the refill booking portal in a WebView once any Wi-Fi or mobile connection is up. Before
 * loading, it reads the stored user name and password from preferences into fields. It enables
 * JavaScript and DOM storage and picks a layer type by API level. RefillWebViewClient and
 * RefillWebChromeClient receive this activity, and dismissProgress and showToast marshal their UI
 * work onto the main thread.
 */
package com.selrivan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

public class RefillWeb extends Activity {

	SharedPreferences prefs ;
	ProgressDialog progressDialog;
	private WebView webView;
    String userName = "";
    String password = "";
    
    /**
     * Returns 0, 1 or 2: each type counts once no matter how many networks of it are up, so Wi-Fi
     * plus mobile gives 2 and two Wi-Fi networks give 1.
     */
    private int countConnectedTypes() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = connectivity.getAllNetworkInfo();
        int mobileCount = 0, wifiCount = 0;
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")
                    && ni.isAvailable() && ni.isConnected())
                wifiCount = 1;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")
                    && ni.isAvailable() && ni.isConnected())
                mobileCount = 1;
           	
        }
        return wifiCount + mobileCount;
    }
    
    public void dismissProgress(){
    	
    	// runOnUiThread lets callers on any thread dismiss the dialog; the null check covers a
    	// dialog that was never created.
    	RefillWeb.this.runOnUiThread(new Runnable() {
	    	
	        @Override
	        public void run() {
	        	if (progressDialog != null)
	        		progressDialog.dismiss();
	        	
	        }
	    });
    	
    }
    
    public void showToast(final String message){
		
		RefillWeb.this.runOnUiThread(new Runnable() {
	    	
	        @Override
	        public void run() {
				Toast.makeText(RefillWeb.this, message, Toast.LENGTH_SHORT).show();	        	
	        }
	    });
		
	}
    
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refill_web);
		try {
			
		
		
		int networkConnected = countConnectedTypes();
		
		webView = (WebView) findViewById(R.id.webview);
		
		// With no connection only a toast is shown and the WebView is left blank.
		if(networkConnected == 0)
        {
			Toast.makeText(RefillWeb.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
		else
		{
			prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
			// Both default to an empty string when nothing has been saved under these keys.
			userName = prefs.getString("uname", "");
			password = prefs.getString("pword", "");
			
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			// Hardware layers are used from KitKat (API 19) on, and software rendering on older
			// releases.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
    		    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    		} else {
    		    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    		} 
			
			// Set before loadUrl so the first navigation already goes through this client; the
			// chrome client is attached right after.
			webView.setWebViewClient(new RefillWebViewClient(this));
	    	// Opens the login page with a return address that leads to the mobile refill booking
	    	// page after sign-in.
	    	webView.loadUrl("http://refill-portal.example/portal/Login.aspx?ReturnUrl=%2fportal%2fUser%2fBookMobileRefill.aspx");
	    	webView.setWebChromeClient(new RefillWebChromeClient(this));
	    	
			
		} 
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_refill_web, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
