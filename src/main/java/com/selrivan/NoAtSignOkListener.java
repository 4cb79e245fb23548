/*
 * OK-button listener for the missing-@ dialog; onClick does nothing, so pressing OK just lets the
 * dialog close.
 */
package com.selrivan;

import android.content.DialogInterface;

class NoAtSignOkListener
   implements DialogInterface.OnClickListener
{
   final EmailSubmitListener checker;

   NoAtSignOkListener(EmailSubmitListener checker)
   {
      this.checker = checker;
   }

   public void onClick(DialogInterface paramDialogInterface, int paramInt)
   {
   }
}
