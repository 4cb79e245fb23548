package com.selrivan;

import android.view.View;

class RetryClickListener
  implements View.OnClickListener
{
  final Conumer_BankDetails owner;

  RetryClickListener(Conumer_BankDetails paramConumer_BankDetails)
  {
    this.owner = paramConumer_BankDetails;
  }

  @Override
  public void onClick(View paramView)
  {
    this.owner.checkConnectionAndSave();
  }
}
