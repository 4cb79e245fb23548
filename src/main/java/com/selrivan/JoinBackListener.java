/*
 * Click handler that passes any click on its view to the JoinPAHAL activity's back-press handling.
 */
package com.selrivan;

import android.view.View;

class JoinBackListener implements View.OnClickListener
{
   final JoinPAHAL activity;

   JoinBackListener(JoinPAHAL activity)
   {
      this.activity = activity;
   }

   public void onClick(View v)
   {
      this.activity.onBackPressed();
   }
}
