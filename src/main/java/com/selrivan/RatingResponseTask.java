/*
 * Reports the result of a rating submission on screen. A response equal to "SUCCESS|100", ignoring
 * case, shows a centered thank-you alert. Any other response shows a short error toast.
 */
package com.selrivan;

import android.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

class RatingResponseTask
   implements Runnable
{
  final Rating rating;

  RatingResponseTask(Rating paramRating)
  {
    this.rating = paramRating;
  }

  public void run()
  {
    try
    {
      Log.d("test", "response1 = " + this.rating.response);
      // A null response throws here and is logged instead of shown.
      if (this.rating.response.equalsIgnoreCase("SUCCESS|100"))
      {
        AlertDialog localAlertDialog = new AlertDialog.Builder(TabGroupActivity.current).create();
        localAlertDialog.setTitle("");
        localAlertDialog.setMessage("Thank You for Rate Your Distributor");
        localAlertDialog.setButton("OK", new RatingThanksDialogListener(this));
        localAlertDialog.show();
        ((TextView)localAlertDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
        return;
      }
      Toast.makeText(this.rating, "Error!! Please Try Again Later.", Toast.LENGTH_SHORT).show();
    }
    catch (Exception localException)
    {
      MyApplication.logException(localException);
    }
  }
}
