/*
 * Marks the first of two options as chosen by swapping the radio images and setting both flags.
 * SubmitClickListener maps option1Selected to a displayScroll of Y.
 */
package com.selrivan;

import android.view.View;

class YesRadioListener implements View.OnClickListener
{
   final ExerciseSubsidy subsidy;

   YesRadioListener(ExerciseSubsidy subsidy)
   {
      this.subsidy = subsidy;
   }

   public void onClick(View paramView)
   {
      subsidy.option1Image.setBackgroundResource(R.drawable.radio_checked);
      subsidy.option2Image.setBackgroundResource(R.drawable.radio_unchecked);
      subsidy.option1Selected = true;
      // Both flags are always set together, so after this click they never both read true.
      subsidy.option2Selected = false;
   }
}
