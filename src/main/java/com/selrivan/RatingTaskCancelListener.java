/*
 * When the progress dialog is cancelled, it stops the screen's current submit task if that task
 * has not finished, and sets the screen's cancelRequested flag.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;

class RatingTaskCancelListener
   implements DialogInterface.OnCancelListener
{
  final RatingSubmitTask submitTask;

  RatingTaskCancelListener(RatingSubmitTask paramRatingSubmitTask)
  {
    this.submitTask = paramRatingSubmitTask;
  }

  public void onCancel(DialogInterface paramDialogInterface)
  {
    System.out.println("onpreexecute");
    // Reads the task stored on the Rating screen, so it cancels whichever run is current there.
    if ((this.submitTask.rating.submitTask != null) && (this.submitTask.rating.submitTask.getStatus() != AsyncTask.Status.FINISHED))
      this.submitTask.rating.submitTask.cancel(true);
    this.submitTask.rating.cancelRequested = true;
  }
}
