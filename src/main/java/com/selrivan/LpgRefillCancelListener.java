package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;

class LpgRefillCancelListener implements DialogInterface.OnCancelListener {
	final LpgRefillLoader task;

	LpgRefillCancelListener(LpgRefillLoader task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		System.out.println("onpreexecute");

		if (task.refill.loadTask != null) {
			if (task.refill.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
				task.refill.loadTask.cancel(true);
			}
		}

		task.refill.cancelled = true;
	}
}
