/*
 * OK-button listener for the empty-email dialog; onClick does nothing, so pressing OK just lets
 * the dialog close.
 */
package com.selrivan;

import android.content.DialogInterface;

class EmptyEmailOkListener
   implements DialogInterface.OnClickListener
{
   final EmailSubmitListener checker;

   EmptyEmailOkListener(EmailSubmitListener checker)
   {
      this.checker = checker;
   }

   public void onClick(DialogInterface paramDialogInterface, int paramInt)
   {
   }
}
