package com.selrivan;

import android.content.Intent;
import android.view.View;

class LoginRedirectListener
  implements View.OnClickListener
{
  final Conumer_BankDetails owner;

  LoginRedirectListener(Conumer_BankDetails paramConumer_BankDetails)
  {
    this.owner = paramConumer_BankDetails;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.owner, login.class);
    this.owner.startActivity(localIntent);
    TabGroupActivity.current.finish();
  }
}
