package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;

class SubmitComplaintCancelListener implements DialogInterface.OnCancelListener {

	final SubmitComplaintTask owner;
	
	SubmitComplaintCancelListener(SubmitComplaintTask owner) {
		this.owner = owner;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		System.out.println("onpreexecute");
		// Only a submit task that exists and has not finished is cancelled.
		if (owner.owner.submitTask != null && owner.owner.submitTask.getStatus() != AsyncTask.Status.FINISHED) {
			owner.owner.submitTask.cancel(true); // true if the thread executing this task should be
			// interrupted; otherwise, in-progress tasks are allowed to complete.
		}
		// cancelled is set even when there was no task to cancel.
		owner.owner.cancelled = true;		
	}
	}
