package com.selrivan;

import android.os.Handler;
import android.os.Message;

class DialogMessageHandler extends Handler
{
  final Conumer_BankDetails owner;

  DialogMessageHandler(Conumer_BankDetails paramConumer_BankDetails)
  {
    this.owner = paramConumer_BankDetails;
  }

  @Override
  public void dispatchMessage(Message paramMessage)
  {
    if(paramMessage.what == 1)
    {
      owner.showDialog(this.owner.errorMessage);
    }
    else if (paramMessage.what == 2)
    {
      // do nothing
    }
    else if(paramMessage.what == 3)
    {
      this.owner.onSaveSuccess();
    }
  }
}
