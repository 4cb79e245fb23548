package com.selrivan;

import android.view.View;

class BackClickListener3
  implements View.OnClickListener
{
  final Conumer_BankDetails owner;

  BackClickListener3(Conumer_BankDetails paramConumer_BankDetails)
  {
    this.owner = paramConumer_BankDetails;
  }

  @Override
  public void onClick(View paramView)
  {
    if (TabGroupActivity.current != null)
     TabGroupActivity.current.onBackPressed();
  }
}
