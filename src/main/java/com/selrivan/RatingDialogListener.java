/*
 * Does nothing itself; an AlertDialog closes after any button click, so the tap only dismisses it.
 */
package com.selrivan;

import android.content.DialogInterface;

class RatingDialogListener
   implements DialogInterface.OnClickListener
{
  final Rating rating;

  RatingDialogListener(Rating paramRating)
  {
    this.rating = paramRating;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
