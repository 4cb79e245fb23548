/*
 * Opens one of two honour-scroll screens from ExerciseSubsidy, depending on displayScroll, which
 * SubmitClickListener sets to Y or N.
 */
package com.selrivan;

import android.content.Intent;

class OpenScrollRunnable implements Runnable
{
   final ExerciseSubsidy subsidy;

   OpenScrollRunnable(ExerciseSubsidy subsidy)
   {
      this.subsidy = subsidy;
   }

   public void run()
   {
      try
      {
        // Any value other than Y or y opens ScrollofHonour; a null value throws and is swallowed
        // below, so nothing opens.
        if (this.subsidy.displayScroll.equalsIgnoreCase("Y")) {
            Intent localIntent2 = new Intent(this.subsidy, ScrollOfHonourCustomerName.class);
            subsidy.startActivity(localIntent2);
          } else {
            Intent localIntent1 = new Intent(this.subsidy, ScrollofHonour.class);
            subsidy.startActivity(localIntent1);
          }
        }
      catch (Exception localException)
      {
      }
   }
}
