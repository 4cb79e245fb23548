/*
 * Runs the preferred-delivery network call in the background while a non-cancelable progress
 * dialog shows. The static PreferredTimeDelivery.pendingState picks the call: "no" fetches the
 * saved preference and "yes" saves a new one. On success, finishSubmit refreshes the matching view
 * and dismisses the dialog. On failure, the dialog is only dismissed.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class SubmitDeliveryTask extends AsyncTask
{
  private ProgressDialog progressDialog;
  final PreferredTimeDelivery delivery;
  private Activity activity;

  public SubmitDeliveryTask(PreferredTimeDelivery paramPreferredTimeDelivery, Activity paramActivity)
  {
    this.delivery = paramPreferredTimeDelivery;
    this.activity = paramActivity;
  }

  protected Void submitInBackground(Object[] paramArrayOfObject)
  {
    // Values compare without case; a value other than "no" or "yes" runs neither call.
    if (PreferredTimeDelivery.pendingState.equalsIgnoreCase("no"))
    {
      if (this.delivery.fetchPreferredDelivery())
        finishSubmit();
      else
        MyApplication.dismissProgressDialog(this.progressDialog, this.activity);
    }
    if (PreferredTimeDelivery.pendingState.equalsIgnoreCase("yes"))
    {
      if (this.delivery.savePreferredDelivery())
        finishSubmit();
      else
        MyApplication.dismissProgressDialog(this.progressDialog, this.activity);
    }
    return null;
  }

  protected void finishSubmit()
  {
    // pendingState is read again here, so "no" leads to refreshView and "yes" to refreshSaveView.
    if (PreferredTimeDelivery.pendingState.equalsIgnoreCase("no"))
      this.delivery.refreshView();
    if (PreferredTimeDelivery.pendingState.equalsIgnoreCase("yes"))
      this.delivery.refreshSaveView();
    MyApplication.dismissProgressDialog(this.progressDialog, this.activity);
  }

  protected Object doInBackground(Object[] paramArrayOfObject)
  {
    return submitInBackground(paramArrayOfObject);
  }

  protected void onPreExecute()
  {
    // Built on the activity passed in, so that activity must still be showing when the task
    // starts.
    this.progressDialog = new ProgressDialog(this.activity);
    this.progressDialog.setMessage("Loading Data...");
    this.progressDialog.setCancelable(false);
    this.progressDialog.show();
  }
}
