/*
 * Routes messages for Conumer_BankDetails: what 1 shows a dialog with the owner's errorMessage, 3
 * calls onSaveSuccess, and 2 or any other code is ignored.
 */
package com.selrivan;

import android.os.Handler;
import android.os.Message;

class DialogMessageHandler extends Handler
{
  final Conumer_BankDetails owner;

  DialogMessageHandler(Conumer_BankDetails owner)
  {
    this.owner = owner;
  }

  @Override
  public void dispatchMessage(Message message)
  {
    if(message.what == 1)
    {
      owner.showDialog(this.owner.errorMessage);
    }
    else if (message.what == 2)
    {
      // do nothing
    }
    else if(message.what == 3)
    {
      this.owner.onSaveSuccess();
    }
  }
}
