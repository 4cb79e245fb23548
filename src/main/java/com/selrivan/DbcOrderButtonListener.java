/*
 * Each click replaces owner.handler and owner.registrationTask, so the screen can reach only the
 * newest task.
 */
package com.selrivan;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Order button: starts the DBC registration and sets the handler its result is posted through.
 */
class DbcOrderButtonListener implements View.OnClickListener {
	final Dbcregistration owner;

	DbcOrderButtonListener(Dbcregistration owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// A handler on the main looper runs the work posted to it on the UI thread, whichever
		// thread posts it.
		owner.handler = new Handler(Looper.getMainLooper());
		// TabGroupActivity.current, not owner, hosts the task's progress dialog.
		owner.registrationTask = new DbcRegistrationTask(owner, TabGroupActivity.current);
		owner.registrationTask.execute();
	}
}
