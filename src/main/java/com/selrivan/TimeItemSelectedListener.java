/*
 * Records the time slot picked in the spinner as selectedTime on the preferred-delivery screen,
 * where DeliveryValidator compares it against "Select Time".
 */
package com.selrivan;

import android.view.View;
import android.widget.AdapterView;

class TimeItemSelectedListener
   implements AdapterView.OnItemSelectedListener
{
  final PreferredTimeDelivery delivery;

  TimeItemSelectedListener(PreferredTimeDelivery paramPreferredTimeDelivery)
  {
    this.delivery = paramPreferredTimeDelivery;
  }

  public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The item's text is stored, so picking the prompt stores "Select Time" itself.
    this.delivery.selectedTime = paramAdapterView.getItemAtPosition(paramInt).toString();
    System.out.println("gettime==" + this.delivery.selectedTime);
  }

  public void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
