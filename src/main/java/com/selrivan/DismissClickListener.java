/*
 * Click listener that closes the owner's dialog; that field must be set before a click arrives.
 */
package com.selrivan;

import android.view.View;

class DismissClickListener
  implements View.OnClickListener
{
  final Conumer_BankDetails owner;

  DismissClickListener(Conumer_BankDetails owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView)
  {
    this.owner.dialog.dismiss();
  }
}
