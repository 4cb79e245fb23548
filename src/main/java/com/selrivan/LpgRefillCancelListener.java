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

		if (task.refill.loader != null) {
			if (task.refill.loader.getStatus() != AsyncTask.Status.FINISHED) {
				task.refill.loader.cancel(true);
			}
		}

		task.refill.cancelled = true;
	}
}
