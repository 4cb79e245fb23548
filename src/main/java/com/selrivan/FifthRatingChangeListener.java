/*
 * Stores the fifth question's star rating on the Rating screen and updates that bar's spoken
 * description.
 */
package com.selrivan;

import android.widget.RatingBar;

class FifthRatingChangeListener
   implements RatingBar.OnRatingBarChangeListener
{
  final Rating rating;

  FifthRatingChangeListener(Rating paramRating)
  {
    this.rating = paramRating;
  }

  public void onRatingChanged(RatingBar paramRatingBar, float paramFloat, boolean paramBoolean)
  {
    // The cast drops any fraction, so 3.5 stars stores 3.
    this.rating.q5Score = ((int)paramFloat);
    this.rating.q5Rating.setContentDescription(this.rating.q5Score + " stars");
  }
}
