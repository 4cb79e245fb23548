package com.selrivan;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * Starts the rating submission only when some network is connected. Otherwise it shows a short
 * toast.
 */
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
      ConnectivityManager localConnectivityManager = (ConnectivityManager) this.rating.getSystemService("connectivity");
      // Type 1 is Wi-Fi and 0 is mobile. The active network is also checked, so any one connected
      // network is enough.
      NetworkInfo localNetworkInfo1 = localConnectivityManager.getNetworkInfo(1);
      NetworkInfo localNetworkInfo2 = localConnectivityManager.getNetworkInfo(0);
      NetworkInfo localNetworkInfo3 = localConnectivityManager.getActiveNetworkInfo();
      boolean bool = (localNetworkInfo3 != null) && (localNetworkInfo3.isAvailable()) && (localNetworkInfo3.isConnected());
      int i = (localNetworkInfo1 != null) && (localNetworkInfo1.isAvailable()) && (localNetworkInfo1.isConnected()) ? 1 : 0;
      int j = (localNetworkInfo2 != null) && (localNetworkInfo2.isAvailable()) && (localNetworkInfo2.isConnected()) ? 1 : 0;
      if ((i == 0) && (!bool) && (j == 0))
      {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.rating, "Failed to connect to internet. Check internet connection!", 0).show();
        return;
      }
      this.rating.submitTask = new RatingSubmitTask(this.rating, TabGroupActivity.current);
      this.rating.handler = new Handler(Looper.getMainLooper());
      this.rating.submitTask.execute();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
