/*
 * Handler that reacts to two message codes from the bank detail screen. Code 1 shows that screen's
 * stored error text in a dialog, and code 2 copies its stored bank and branch names into two
 * fields.
 */
package com.selrivan;

import android.os.Handler;
import android.os.Message;

class BankDetailHandler extends Handler
{
   final BankDetail bankDetail;

   BankDetailHandler(BankDetail bankDetail)
   {
      super();
      this.bankDetail = bankDetail;
   }

   /**
    * Overrides dispatchMessage itself, so any other code is dropped and neither handleMessage nor
    * posted callbacks run.
    */
   public void dispatchMessage(Message message)
   {
      if (message.what == 1)
      {
         this.bankDetail.showDialog(this.bankDetail.errorMessage);
         return;
      }
      
      if (message.what == 2)
      {
         this.bankDetail.bankBranchField.setText(this.bankDetail.bankName);
         this.bankDetail.branchNameField.setText(this.bankDetail.branchName);
      }
   }
}
