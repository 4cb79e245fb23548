/*
 * Starts the rating upload when submit is tapped. If no network is connected, it shows a toast and
 * stops. Otherwise it stores on the Rating screen a new RatingSubmitTask, whose progress dialog
 * uses TabGroupActivity.current, together with a main-looper Handler, and then runs the task.
 */
package com.selrivan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

class RatingSubmitClickListener
   implements View.OnClickListener
{
  final Rating rating;

  RatingSubmitClickListener(Rating paramRating)
  {
    this.rating = paramRating;
  }

  public void onClick(View paramView)
  {
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager) this.rating.getSystemService(Context.CONNECTIVITY_SERVICE);
      // The active network is also checked, so any one connected network is enough.
      NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
      // A network counts only if it is both available and connected; null info, as on a device
      // with no mobile radio, counts as not connected.
      boolean activeConnected = (activeInfo != null) && (activeInfo.isAvailable()) && (activeInfo.isConnected());
      boolean wifiConnected = (wifiInfo != null) && (wifiInfo.isAvailable()) && (wifiInfo.isConnected());
      boolean mobileConnected = (mobileInfo != null) && (mobileInfo.isAvailable()) && (mobileInfo.isConnected());
      if ((!wifiConnected) && (!activeConnected) && (!mobileConnected))
      {
        Toast.makeText(this.rating, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
        return;
      }
      // A new task is made on each tap and kept on the screen, where RatingTaskCancelListener
      // looks it up to cancel it.
      this.rating.submitTask = new RatingSubmitTask(this.rating, TabGroupActivity.current);
      // Built on the main looper, so anything posted through it runs on the UI thread.
      this.rating.handler = new Handler(Looper.getMainLooper());
      // execute runs onPreExecute on this thread before the background work begins.
      this.rating.submitTask.execute();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
