/*
 * Makes the on-screen back control act like the system back key by calling onBackPressed on the
 * preferred-delivery screen.
 */
package com.selrivan;

import android.view.View;

class PreferredTimeDeliveryBackListener
   implements View.OnClickListener
{
  final PreferredTimeDelivery delivery;

  PreferredTimeDeliveryBackListener(PreferredTimeDelivery paramPreferredTimeDelivery)
  {
    this.delivery = paramPreferredTimeDelivery;
  }

  public void onClick(View paramView)
  {
    this.delivery.onBackPressed();
  }
}
