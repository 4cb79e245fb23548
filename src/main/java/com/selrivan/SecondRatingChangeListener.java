/*
 * Stores the second question's star rating on the Rating screen and updates that bar's spoken
 * description.
 */
package com.selrivan;

import android.widget.RatingBar;

class SecondRatingChangeListener
   implements RatingBar.OnRatingBarChangeListener
{
  final Rating rating;

  SecondRatingChangeListener(Rating paramRating)
  {
    this.rating = paramRating;
  }

  public void onRatingChanged(RatingBar paramRatingBar, float paramFloat, boolean paramBoolean)
  {
    // The cast drops any fraction, so 3.5 stars stores 3.
    this.rating.q2Score = ((int)paramFloat);
    this.rating.q2Rating.setContentDescription(this.rating.q2Score + " stars");
  }
}
