package com.selrivan;

import android.view.View;

class DismissClickListener
  implements View.OnClickListener
{
  final Conumer_BankDetails owner;

  DismissClickListener(Conumer_BankDetails paramConumer_BankDetails)
  {
    this.owner = paramConumer_BankDetails;
  }

  @Override
  public void onClick(View paramView)
  {
    this.owner.dialog.dismiss();
  }
}
