/*
 * Rebuilds the time-slot spinner each time a day is chosen. A weekday gets a "Select Time" prompt
 * and five ranges, while Saturday and Sunday get the single "8 AM to 6 PM" range. The chosen day
 * is kept on the PreferredTimeDelivery screen, and the new list replaces
 * DeliveryState.timeOptions.
 */
package com.selrivan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class DayItemSelectedListener
   implements AdapterView.OnItemSelectedListener
{
  final PreferredTimeDelivery delivery;

  DayItemSelectedListener(PreferredTimeDelivery paramPreferredTimeDelivery)
  {
    this.delivery = paramPreferredTimeDelivery;
  }

  public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.delivery.selectedDay = paramAdapterView.getItemAtPosition(paramInt).toString();
    System.out.println("getday==" + this.delivery.selectedDay);
    // Names compare without case, so "SUNDAY" also takes the weekend branch; "Select Day" and any
    // other entry take the weekday branch.
    if (!this.delivery.selectedDay.equalsIgnoreCase("Sunday") && !this.delivery.selectedDay.equalsIgnoreCase("Saturday"))
    {
      try
      {
        // A new list is made on every selection, so options never pile up; the adapter wraps this
        // same list object.
        DeliveryState.timeOptions = new ArrayList();
        DeliveryState.timeOptions.add("Select Time");
        DeliveryState.timeOptions.add("Before 8 AM");
        DeliveryState.timeOptions.add("8 AM to 11 AM");
        DeliveryState.timeOptions.add("11 AM to 3 PM");
        DeliveryState.timeOptions.add("3 PM to 6 PM");
        DeliveryState.timeOptions.add("6 PM to 8 PM");
        ArrayAdapter adapter = new ArrayAdapter(TabGroupActivity.current, R.layout.row, DeliveryState.timeOptions);
        this.delivery.timeCodeSpinner.setAdapter(adapter);
      }
      catch (Exception e)
      {
        MyApplication.logException(e);
      }
    }
    else
    {
      try
      {
        DeliveryState.timeOptions = new ArrayList();
        // With one entry and no "Select Time" prompt, that range is the only choice the spinner
        // offers.
        DeliveryState.timeOptions.add("8 AM to 6 PM");
        ArrayAdapter adapter = new ArrayAdapter(TabGroupActivity.current, R.layout.row, DeliveryState.timeOptions);
        this.delivery.timeCodeSpinner.setAdapter(adapter);
      }
      catch (Exception e)
      {
        MyApplication.logException(e);
      }
    }
  }

  public void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
