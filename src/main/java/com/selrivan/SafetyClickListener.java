/*
 * Opens the safety tips screen as a tab of the parent tab group when a click arrives and home has
 * a consumer id.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class SafetyClickListener implements View.OnClickListener {

	final home home;

	SafetyClickListener(home home) {
		this.home = home;

	}

	@Override
	public void onClick(View v) {
		System.out.println("safety");

		if (home.hasConsumerId()) {
			// Records the page name in shared static state before the tab starts.
			DeliveryState.currentPage = "safety";
			Intent intent = new Intent(TabGroupActivity.current, SafetyTips.class);
			((TabGroupActivity) home.getParent()).startTab("SafetyTips", intent);
		}
	}
}
