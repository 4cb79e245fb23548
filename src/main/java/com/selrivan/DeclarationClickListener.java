/*
 * Click listener for the bank-details screen that shows the declaration scroll, hides the details
 * scroll and retitles it through Conumer_BankDetails' static views.
 */
package com.selrivan;

import android.view.View;

class DeclarationClickListener
  implements View.OnClickListener
{
  final Conumer_BankDetails owner;

  DeclarationClickListener(Conumer_BankDetails owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView)
  {
    Conumer_BankDetails.declarationScroll.setVisibility(View.VISIBLE);
    Conumer_BankDetails.detailsScroll.setVisibility(View.GONE);
    Conumer_BankDetails.titleView.setText("Declaration");
  }
}
