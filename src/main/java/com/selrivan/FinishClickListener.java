/*
 * Click handler that finishes the ExerciseSubsidy activity it was built with, whatever view was
 * clicked.
 */
package com.selrivan;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
   final ExerciseSubsidy subsidy;

   FinishClickListener(ExerciseSubsidy subsidy)
   {
      this.subsidy = subsidy;
   }

   public void onClick(View paramView)
   {
      this.subsidy.finish();
   }
}
