/*
 * Dialog button handler holding a PreferredTimeDelivery reference; onClick has an empty body, so a
 * click runs nothing beyond the dialog's own handling.
 */
package com.selrivan;

import android.content.DialogInterface;

class DismissDialogListener
   implements DialogInterface.OnClickListener
{
  final PreferredTimeDelivery delivery;

  DismissDialogListener(PreferredTimeDelivery paramPreferredTimeDelivery)
  {
    this.delivery = paramPreferredTimeDelivery;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
