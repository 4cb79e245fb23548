/*
 * When home confirms a consumer ID, this click handler records "log" as the current page and opens
 * LogComplaint in a tab named "LogaComplaint" on home's parent TabGroupActivity.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class ComplaintClickListener implements View.OnClickListener {

	final home home;

	ComplaintClickListener(final home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {

		System.out.println("log");

		if (home.hasConsumerId()) {
			DeliveryState.currentPage = "log";
			Intent intent = new Intent(TabGroupActivity.current, LogComplaint.class);
			((TabGroupActivity) home.getParent()).startTab("LogaComplaint", intent);
		}
	}
}
