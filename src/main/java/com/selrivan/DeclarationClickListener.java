package com.selrivan;

import android.view.View;

class DeclarationClickListener
  implements View.OnClickListener
{
  final Conumer_BankDetails owner;

  DeclarationClickListener(Conumer_BankDetails paramConumer_BankDetails)
  {
    this.owner = paramConumer_BankDetails;
  }

  @Override
  public void onClick(View paramView)
  {
    Conumer_BankDetails.declarationScroll.setVisibility(0);
    Conumer_BankDetails.detailsScroll.setVisibility(8);
    Conumer_BankDetails.titleView.setText("Declaration");
  }
}
