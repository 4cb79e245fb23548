/*
 * Logout tab content: onCreate only inflates the page and opens langPrefs, while every onResume
 * shows a confirmation handled by LogoutTabConfirmListener and LogoutCancelListener.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

public class logout extends Activity {
	 SharedPreferences preferences;
	                  
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.logout_page);
	        System.out.println("logout==Test");
	                this.preferences=getSharedPreferences("langPrefs", MODE_PRIVATE);
	      
	        
	    }
	 
	 @Override
	    protected void onResume() {
	        super.onResume();
	        // Built on getParent(), the hosting activity, and rebuilt on every resume, so
	        // returning to this tab asks again.
	        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
	        builder.setTitle("");
	        builder.setMessage("Are you sure want to logout!!");

	        builder.setPositiveButton("OK", new LogoutTabConfirmListener(this));

	        builder.setNegativeButton("Cancel", new LogoutCancelListener(this));

	        // create alert dialog
	        AlertDialog alertDialog = builder.create();

	        // show it
	        alertDialog.show();

	    }



}
