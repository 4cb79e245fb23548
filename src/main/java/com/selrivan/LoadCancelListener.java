/*
 * Cancel listener for BankDetailLoadTask's progress dialog. If detail.validateTask exists and has
 * not finished, it is cancelled with interruption. detail.cancelled is then set whether or not a
 * task was running.
 */
package com.selrivan;

import android.content.DialogInterface;
import android.os.AsyncTask;

class LoadCancelListener implements DialogInterface.OnCancelListener {

	final BankDetailLoadTask loadTask;

	LoadCancelListener(BankDetailLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	public void onCancel(DialogInterface dialog) {
		System.out.println("onpreexecute");
		if (loadTask.detail.validateTask != null
				&& loadTask.detail.validateTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.detail.validateTask.cancel(true);
		}

		loadTask.detail.cancelled = true;
	}

}
