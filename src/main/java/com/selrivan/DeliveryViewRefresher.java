/*
 * Sets the preferred-delivery screen into one of two modes, chosen by DeliveryState.editEnabled.
 * With "false", it shows the saved slot read-only: timeSlotCode TS1 to TS6 and dayCode 1 to 8
 * become text in disabled inputs beside the detail text and registration date, and the spinners
 * and submit button are hidden. With "true", those views are hidden and the spinners and submit
 * button are shown. Any other value changes nothing, and a null value throws and is printed.
 */
package com.selrivan;

import android.view.View;

class DeliveryViewRefresher
   implements Runnable
{
  final PreferredTimeDelivery delivery;

  DeliveryViewRefresher(PreferredTimeDelivery paramPreferredTimeDelivery)
  {
    this.delivery = paramPreferredTimeDelivery;
  }

  public void run()
  {
    try
    {
      if (DeliveryState.editEnabled.equalsIgnoreCase("false"))
      {
        // Example: timeSlotCode "TS4" sets "3 PM to 6 PM"; there is no default branch, so an
        // unmatched code keeps the previous text.
        if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS1"))
          this.delivery.timeInput.setText("Before 8 AM");
        else if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS2"))
          this.delivery.timeInput.setText("8 AM to 11 AM");
        else if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS3"))
          this.delivery.timeInput.setText("11 AM to 3 PM");
        else if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS4"))
          this.delivery.timeInput.setText("3 PM to 6 PM");
        else if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS5"))
          this.delivery.timeInput.setText("6 PM to 8 PM");
        else if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS6"))
          this.delivery.timeInput.setText("8 AM to 6 PM");
        // dayCode "1" is Sunday through "7" Saturday, and "8" shows Anyday.
        if (DeliveryState.dayCode.equalsIgnoreCase("1"))
          this.delivery.dayInput.setText("Sunday");
        else if (DeliveryState.dayCode.equalsIgnoreCase("2"))
          this.delivery.dayInput.setText("Monday");
        else if (DeliveryState.dayCode.equalsIgnoreCase("3"))
          this.delivery.dayInput.setText("Tuesday");
        else if (DeliveryState.dayCode.equalsIgnoreCase("4"))
          this.delivery.dayInput.setText("Wednesday");
        else if (DeliveryState.dayCode.equalsIgnoreCase("5"))
          this.delivery.dayInput.setText("Thursday");
        else if (DeliveryState.dayCode.equalsIgnoreCase("6"))
          this.delivery.dayInput.setText("Friday");
        else if (DeliveryState.dayCode.equalsIgnoreCase("7"))
          this.delivery.dayInput.setText("Saturday");
        else if (DeliveryState.dayCode.equalsIgnoreCase("8"))
          this.delivery.dayInput.setText("Anyday");
        this.delivery.messageTxt.setText(DeliveryState.detailText);
        this.delivery.timeInput.setVisibility(View.VISIBLE);
        this.delivery.dayInput.setVisibility(View.VISIBLE);
        // Disabled inputs show the saved choice without letting it be edited.
        this.delivery.timeInput.setEnabled(false);
        this.delivery.dayInput.setEnabled(false);
        this.delivery.txtMsgCodeTxt.setVisibility(View.VISIBLE);
        this.delivery.txtMsgCode1Txt.setVisibility(View.VISIBLE);
        this.delivery.msgCodeTxt.setText(DeliveryState.registrationDate);
        // INVISIBLE, not GONE: hidden controls still take up layout space.
        this.delivery.dayCodeSpinner.setVisibility(View.INVISIBLE);
        this.delivery.timeCodeSpinner.setVisibility(View.INVISIBLE);
        this.delivery.submitBtn.setVisibility(View.INVISIBLE);
      }
      // This is checked apart from the branch above, also without case, so "TRUE" counts as well.
      if (DeliveryState.editEnabled.equalsIgnoreCase("true"))
      {
        // Edit mode swaps the read-only texts for the spinners and submit button, so a new day and
        // time can be picked.
        this.delivery.txtMsgCodeTxt.setVisibility(View.INVISIBLE);
        this.delivery.txtMsgCode1Txt.setVisibility(View.INVISIBLE);
        this.delivery.timeInput.setVisibility(View.INVISIBLE);
        this.delivery.dayInput.setVisibility(View.INVISIBLE);
        this.delivery.dayCodeSpinner.setVisibility(View.VISIBLE);
        this.delivery.timeCodeSpinner.setVisibility(View.VISIBLE);
        this.delivery.submitBtn.setVisibility(View.VISIBLE);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
