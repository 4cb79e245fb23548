/*
 * Hands every click on the view it is set on to owner.checkConnectionAndSave, and keeps no state
 * of its own.
 */
package com.selrivan;

import android.view.View;

class AgreeClickListener
  implements View.OnClickListener
{
  final Conumer_BankDetails owner;

  AgreeClickListener(Conumer_BankDetails owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView)
  {
    this.owner.checkConnectionAndSave();
  }
}
