/*
 * When home has a consumer ID, this click handler sets the current page to "join_pahal" and opens
 * JoinPAHAL in a "JoinPAHAL" tab on home's parent TabGroupActivity.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class JoinPahalClickListener implements View.OnClickListener {

	final home home;

	JoinPahalClickListener(home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {

		System.out.println("join_mdbtl");
		if (home.hasConsumerId()) {
			DeliveryState.currentPage = "join_pahal";
			Intent intent = new Intent(TabGroupActivity.current, JoinPAHAL.class);
			((TabGroupActivity) home.getParent()).startTab("JoinPAHAL", intent);
		}
	}
}
