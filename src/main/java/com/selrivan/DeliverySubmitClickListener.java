/*
 * With a network present, starts a SubmitDeliveryTask for the PreferredTimeDelivery screen. Before
 * that it sets the static pendingState and a main-looper handler on the screen.
 */
package com.selrivan;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

class DeliverySubmitClickListener
   implements View.OnClickListener
{
  final PreferredTimeDelivery delivery;

  DeliverySubmitClickListener(PreferredTimeDelivery paramPreferredTimeDelivery)
  {
    this.delivery = paramPreferredTimeDelivery;
  }

  public void onClick(View paramView)
  {
    // With no network the click does nothing and shows no message.
    if (MyApplication.isNetworkAvailable(TabGroupActivity.current))
    {
      // "yes" makes SubmitDeliveryTask save instead of fetch. It must be set before execute.
      PreferredTimeDelivery.pendingState = "yes";
      // The new task replaces delivery.fetchTask. The handler is set after the task is built but
      // before execute, so it already exists when the task runs.
      this.delivery.fetchTask = new SubmitDeliveryTask(this.delivery, TabGroupActivity.current);
      this.delivery.handler = new Handler(Looper.getMainLooper());
      this.delivery.fetchTask.execute();
    }
  }
}
