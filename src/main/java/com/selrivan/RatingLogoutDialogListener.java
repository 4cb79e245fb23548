/*
 * Logs out from the Rating screen when the dialog button is tapped. It saves a logout flag, starts
 * MainActivity, and finishes this screen and then its parent.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class RatingLogoutDialogListener
   implements DialogInterface.OnClickListener
{
  final Rating rating;

  RatingLogoutDialogListener(Rating paramRating)
  {
    this.rating = paramRating;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    SharedPreferences.Editor localEditor = this.rating.prefs.edit();
    localEditor.putBoolean("logout", true);
    // commit writes synchronously, so the flag is stored before MainActivity starts.
    localEditor.commit();
    Intent localIntent = new Intent(this.rating, MainActivity.class);
    this.rating.startActivity(localIntent);
    this.rating.finish();
    this.rating.getParent().finish();
  }
}
