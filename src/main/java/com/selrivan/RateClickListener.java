/*
 * When home has a consumer ID, this click handler records "rate" as the current page and opens
 * Rating in a "Rating" tab on home's parent TabGroupActivity.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class RateClickListener implements View.OnClickListener {

	final home home;

	RateClickListener(home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		System.out.println("rate");

		if (home.hasConsumerId()) {
			DeliveryState.currentPage = "rate";
			Intent intent = new Intent(TabGroupActivity.current, Rating.class);
			((TabGroupActivity) home.getParent()).startTab("Rating", intent);
		}
	}
}
