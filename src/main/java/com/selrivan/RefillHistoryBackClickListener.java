/*
 * Makes the on-screen back control act like the system back key on the refill history screen.
 */
package com.selrivan;

import android.view.View;

class RefillHistoryBackClickListener
   implements View.OnClickListener
{
  final RefillHistory history;

  RefillHistoryBackClickListener(RefillHistory paramRefillHistory)
  {
    this.history = paramRefillHistory;
  }

  public void onClick(View paramView)
  {
    this.history.onBackPressed();
  }
}
