/*
 * Click handler that passes any click on its view to the ForgotPassword screen's back-press
 * handling.
 */
package com.selrivan;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
   final ForgotPassword screen;

   BackClickListener(ForgotPassword screen)
   {
      this.screen = screen;
   }

   public void onClick(View paramView)
   {
      this.screen.onBackPressed();
   }
}
