/*
 * Does nothing itself; an AlertDialog closes after any button click, so OK only dismisses the
 * empty-fields alert.
 */
package com.selrivan;

import android.content.DialogInterface;

class ValidationDialogListener
   implements DialogInterface.OnClickListener
{
  final DeliveryValidator validator;

  ValidationDialogListener(DeliveryValidator paramDeliveryValidator)
  {
    this.validator = paramDeliveryValidator;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
