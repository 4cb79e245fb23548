/*
 * When the bank seeding progress dialog is cancelled, this cancels the running task. It reaches
 * the task through owner.owner.seedingTask and marks the JoinPAHAL screen as cancelled.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;

class BankSeedingCancelListener implements DialogInterface.OnCancelListener {

	/**
	 * The task whose dialog this listens to; its owner field leads to the JoinPAHAL screen that
	 * holds seedingTask and cancelled.
	 */
	final BankSeedingTask owner;
	
	BankSeedingCancelListener(BankSeedingTask owner) {
		this.owner = owner;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		System.out.println("onpreexecute");
		// Only a task that exists and has not finished is cancelled.
		if (owner.owner.seedingTask != null && owner.owner.seedingTask.getStatus() != AsyncTask.Status.FINISHED) {
			owner.owner.seedingTask.cancel(true); // true if the thread executing this task should be
			// interrupted; otherwise, in-progress tasks are allowed to complete.
		}

		// cancelled is set even when there was no task to cancel.
		owner.owner.cancelled = true;		
	}
	}
