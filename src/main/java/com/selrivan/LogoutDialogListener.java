/*
 * Logs out from the preferred-delivery screen when the dialog button is tapped. It saves a logout
 * flag, starts MainActivity, and finishes both the parent and this screen.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class LogoutDialogListener
   implements DialogInterface.OnClickListener
{
  final PreferredTimeDelivery delivery;

  LogoutDialogListener(PreferredTimeDelivery paramPreferredTimeDelivery)
  {
    this.delivery = paramPreferredTimeDelivery;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    SharedPreferences.Editor localEditor = this.delivery.prefs.edit();
    localEditor.putBoolean("logout", true);
    // commit writes synchronously, so the flag is already stored when MainActivity starts.
    localEditor.commit();
    Intent localIntent = new Intent(this.delivery, MainActivity.class);
    this.delivery.startActivity(localIntent);
    this.delivery.getParent().finish();
    this.delivery.finish();
  }
}
