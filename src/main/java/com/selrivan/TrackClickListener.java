/*
 * When home has a consumer ID, this click handler sets the current page to "track" and opens
 * TranparencyPortal in a tab named "TranparencyPortal".
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class TrackClickListener implements View.OnClickListener {

	final home home;

	TrackClickListener(home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		System.out.println("track");

		if (home.hasConsumerId()) {
			DeliveryState.currentPage = "track";
			Intent intent = new Intent(TabGroupActivity.current, TranparencyPortal.class);
			((TabGroupActivity) home.getParent()).startTab("TranparencyPortal", intent);
		}

	}
}
