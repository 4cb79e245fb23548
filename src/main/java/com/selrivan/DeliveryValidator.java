/*
 * Checks the preferred-delivery screen's choices and shows a "Please Fill Empty Fields!!" alert
 * unless both a day and a time are picked. When both are picked and DeliveryState.editEnabled is
 * "false", it turns the stored codes into text: timeSlotCode TS1 to TS6 becomes a time range, and
 * dayCode 1 to 8 becomes a day name or Anyday. These go into disabled inputs beside the stored
 * detail text and registration date, and the spinners and submit button are hidden. Any exception
 * is caught and printed.
 */
package com.selrivan;

import android.app.AlertDialog;
import android.view.View;

class DeliveryValidator
   implements Runnable
{
  final PreferredTimeDelivery delivery;

  DeliveryValidator(PreferredTimeDelivery paramPreferredTimeDelivery)
  {
    this.delivery = paramPreferredTimeDelivery;
  }

  public void run()
  {
    try
    {
      // The prompts are the spinners' first entries, so a match means that choice was not made; a
      // null selectedDay or selectedTime throws and lands in the catch.
      if (!this.delivery.selectedDay.equalsIgnoreCase("Select Day") && !this.delivery.selectedTime.equalsIgnoreCase("Select Time"))
      {
        // Any editEnabled value other than "false" (case ignored) leaves the screen unchanged
        // here.
        if (DeliveryState.editEnabled.equalsIgnoreCase("false"))
        {
          // Codes compare without case, and an unmatched code keeps the old text; for example,
          // timeSlotCode "ts3" sets "11 AM to 3 PM".
          if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS1"))
            this.delivery.timeInput.setText("Before 8 AM");
          else if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS2"))
            this.delivery.timeInput.setText("8 AM to 11 AM");
          if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS3"))
            this.delivery.timeInput.setText("11 AM to 3 PM");
          else if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS4"))
            this.delivery.timeInput.setText("3 PM to 6 PM ");
          if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS5"))
            this.delivery.timeInput.setText("6 PM to 8 PM ");
          else if (DeliveryState.timeSlotCode.equalsIgnoreCase("TS6"))
            this.delivery.timeInput.setText("8 AM to 6 PM");
          // Example: dayCode "7" sets Saturday, and a value outside 1 to 8 leaves dayInput
          // unchanged.
          if (DeliveryState.dayCode.equalsIgnoreCase("1"))
            this.delivery.dayInput.setText("Sunday");
          else if (DeliveryState.dayCode.equalsIgnoreCase("2"))
            this.delivery.dayInput.setText("Monday");
          if (DeliveryState.dayCode.equalsIgnoreCase("3"))
            this.delivery.dayInput.setText("Tuesday");
          else if (DeliveryState.dayCode.equalsIgnoreCase("4"))
            this.delivery.dayInput.setText("Wednesday");
          if (DeliveryState.dayCode.equalsIgnoreCase("5"))
            this.delivery.dayInput.setText("Thursday");
          else if (DeliveryState.dayCode.equalsIgnoreCase("6"))
            this.delivery.dayInput.setText("Friday");
          else if (DeliveryState.dayCode.equalsIgnoreCase("7"))
            this.delivery.dayInput.setText("Saturday");
          else if (DeliveryState.dayCode.equalsIgnoreCase("8"))
            this.delivery.dayInput.setText("Anyday");
          // Both texts come from DeliveryState statics, which hold whatever was last stored there.
          this.delivery.messageTxt.setText(DeliveryState.detailText);
          this.delivery.timeInput.setEnabled(false);
          this.delivery.dayInput.setEnabled(false);
          this.delivery.txtMsgCodeTxt.setVisibility(View.VISIBLE);
          this.delivery.txtMsgCode1Txt.setVisibility(View.VISIBLE);
          this.delivery.timeInput.setVisibility(View.VISIBLE);
          this.delivery.dayInput.setVisibility(View.VISIBLE);
          this.delivery.msgCodeTxt.setText(DeliveryState.registrationDate);
          this.delivery.timeInput.setEnabled(false);
          this.delivery.dayInput.setEnabled(false);
          // Hiding the spinners and the submit button leaves only the read-only view of the saved
          // slot.
          this.delivery.dayCodeSpinner.setVisibility(View.INVISIBLE);
          this.delivery.timeCodeSpinner.setVisibility(View.INVISIBLE);
          this.delivery.submitBtn.setVisibility(View.INVISIBLE);
        }
      }
      else
      {
        // The alert is built on TabGroupActivity.current, so that activity must still be showing;
        // its OK button only closes it.
        AlertDialog localAlertDialog = new AlertDialog.Builder(TabGroupActivity.current).create();
        localAlertDialog.setTitle("");
        localAlertDialog.setMessage("Please Fill Empty Fields!!");
        localAlertDialog.setButton("OK", new ValidationDialogListener(this));
        localAlertDialog.show();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
