/*
 * Submit handler for the ExerciseSubsidy screen. It turns the chosen radio option into a
 * displayScroll of Y or N and checks for a network connection. If one exists it starts a new
 * OptOutTask and stores a fresh main-thread handler on the screen; otherwise it shows a toast. Any
 * exception thrown along the way is printed and the click simply ends.
 */
package com.selrivan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener
{
   final ExerciseSubsidy subsidy;

   SubmitClickListener(ExerciseSubsidy subsidy)
   {
      this.subsidy = subsidy;
   }

   public void onClick(View paramView)
   {
      try {
         System.out.println("Image one : " + subsidy.option1Selected);
         System.out.println("Image two : " + subsidy.option2Selected);
         // Only option1Selected is read; whenever it is false, N is stored whatever
         // option2Selected holds.
         if (subsidy.option1Selected) {
           subsidy.displayScroll = "Y";
         } else {
           subsidy.displayScroll = "N";
         }
         Log.d("test", "msg " + subsidy.displayScroll);
         // Same three checks as elsewhere: the active network, then Wi-Fi and mobile, each of
         // which may be absent.
         ConnectivityManager cm = (ConnectivityManager)subsidy.getSystemService(Context.CONNECTIVITY_SERVICE);
         // Either network may be null.
         NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
         NetworkInfo mGprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
         NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
         boolean isConnected = false;
         boolean wifiAvailable = false;
         boolean gprsAvailable = false;
         if ((activeNetwork != null) && (activeNetwork.isAvailable()) && (activeNetwork.isConnected())) {
           isConnected = true;
         }
         if (mWifi != null) {
           wifiAvailable = (mWifi.isAvailable()) && (mWifi.isConnected());
         }
         if (mGprs != null) {
           gprsAvailable = (mGprs.isAvailable()) && (mGprs.isConnected());
         }
         // Any one of the three connected states is enough to start the task.
         if ((wifiAvailable || isConnected || gprsAvailable)) {
            // selectedIndex is reset to 0 before each new task.
            subsidy.selectedIndex = 0;
            // Each click replaces optOutTask and uiHandler on the screen, and both are assigned
            // before execute is called.
            subsidy.optOutTask = new OptOutTask(subsidy, TabGroupActivity.current);
            subsidy.uiHandler = new Handler(Looper.getMainLooper());
            subsidy.optOutTask.execute(new Object[0]);
         }
         else {
    	  Toast.makeText(subsidy, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
        }
      }
	catch(Exception e){
	e.printStackTrace();
	}
}
}
