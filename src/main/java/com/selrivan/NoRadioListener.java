/*
 * Marks the second of two options as chosen by swapping the radio images and setting both flags.
 * SubmitClickListener later reads option1Selected to decide the outcome.
 */
package com.selrivan;

import android.view.View;

class NoRadioListener implements View.OnClickListener
{
   final ExerciseSubsidy subsidy;

   NoRadioListener(ExerciseSubsidy subsidy)
   {
      this.subsidy = subsidy;
   }

   public void onClick(View paramView)
   {
      subsidy.option1Image.setBackgroundResource(R.drawable.radio_unchecked);
      subsidy.option2Image.setBackgroundResource(R.drawable.radio_checked);
      // Both flags are always set together, so after this click they never both read true.
      subsidy.option1Selected = false;
      subsidy.option2Selected = true;
   }
}
