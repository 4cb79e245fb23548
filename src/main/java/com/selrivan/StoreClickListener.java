/*
 * Click handler that passes home and a fixed package name to MyApplication.openAppOrStore.
 */
package com.selrivan;

import android.view.View;

class StoreClickListener implements View.OnClickListener {

	final home home;

	StoreClickListener(home home) {
		this.home = home;

	}

	@Override
	public void onClick(View v) {

		MyApplication.openAppOrStore(home, "com.cg.android.hpcl");
	}
}
