/*
 * Makes the on-screen back control act like the system back key on the Rating screen.
 */
package com.selrivan;

import android.view.View;

class RatingBackClickListener
   implements View.OnClickListener
{
  final Rating rating;

  RatingBackClickListener(Rating paramRating)
  {
    this.rating = paramRating;
  }

  public void onClick(View paramView)
  {
    this.rating.onBackPressed();
  }
}
