/*
 * Click handler that calls startBankSeeding on its JoinPAHAL activity each time its view is
 * clicked.
 */
package com.selrivan;

import android.view.View;

class JoinClickListener implements View.OnClickListener
{
   final JoinPAHAL activity;

   JoinClickListener(JoinPAHAL activity)
   {
      this.activity = activity;
   }

   public void onClick(View paramView)
   {
         this.activity.startBankSeeding();
   }
}
