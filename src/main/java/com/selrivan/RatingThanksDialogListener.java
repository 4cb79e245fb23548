/*
 * Does nothing itself; an AlertDialog closes after any button click, so OK only dismisses the
 * thank-you.
 */
package com.selrivan;

import android.content.DialogInterface;

class RatingThanksDialogListener
   implements DialogInterface.OnClickListener
{
  final RatingResponseTask responseTask;

  RatingThanksDialogListener(RatingResponseTask paramRatingResponseTask)
  {
    this.responseTask = paramRatingResponseTask;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
