/*
 * Hands a click to TabGroupActivity.current.onBackPressed. When no tab group is current, the click
 * is ignored.
 */
package com.selrivan;

import android.view.View;

class ConsumerBankDetailsBackListener
  implements View.OnClickListener
{
  final Conumer_BankDetails owner;

  ConsumerBankDetailsBackListener(Conumer_BankDetails owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView)
  {
    if (TabGroupActivity.current != null)
     TabGroupActivity.current.onBackPressed();
  }
}
