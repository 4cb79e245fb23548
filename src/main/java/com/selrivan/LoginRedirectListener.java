/*
 * Click listener that opens the login activity, then finishes the activity held in
 * TabGroupActivity.current rather than the owner itself.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class LoginRedirectListener
  implements View.OnClickListener
{
  final Conumer_BankDetails owner;

  LoginRedirectListener(Conumer_BankDetails owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.owner, login.class);
    this.owner.startActivity(localIntent);
    TabGroupActivity.current.finish();
  }
}
