/*
 * OK-button listener for the missing-.com dialog; onClick does nothing, so pressing OK just lets
 * the dialog close.
 */
package com.selrivan;

import android.content.DialogInterface;

class NoDotComOkListener
   implements DialogInterface.OnClickListener
{
   final EmailSubmitListener checker;

   NoDotComOkListener(EmailSubmitListener checker)
   {
      this.checker = checker;
   }

   public void onClick(DialogInterface paramDialogInterface, int paramInt)
   {
   }
}
