/*
 * Stores the first question's star rating on the Rating screen and updates that bar's spoken
 * description.
 */
package com.selrivan;

import android.widget.RatingBar;

class FirstRatingChangeListener
   implements RatingBar.OnRatingBarChangeListener
{
  final Rating rating;

  FirstRatingChangeListener(Rating paramRating)
  {
    this.rating = paramRating;
  }

  public void onRatingChanged(RatingBar paramRatingBar, float paramFloat, boolean paramBoolean)
  {
    // The cast drops any fraction, so 3.5 stars stores 3.
    this.rating.q1Score = ((int)paramFloat);
    this.rating.q1Rating.setContentDescription(this.rating.q1Score + " stars");
  }
}
