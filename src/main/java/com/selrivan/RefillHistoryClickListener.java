/*
 * Opens RefillHistory as the "RefillOrderHistory" tab, but only when home has a consumer id.
 * DeliveryState.currentPage is set to "refill" first; without an id the click does nothing.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class RefillHistoryClickListener implements View.OnClickListener {

	final home home;

	RefillHistoryClickListener(home home) {

		this.home = home;

	}

	@Override
	public void onClick(View v) {
		System.out.println("refil");

		if (home.hasConsumerId()) {
			DeliveryState.currentPage = "refill";
			Intent intent = new Intent(TabGroupActivity.current, RefillHistory.class);
			((TabGroupActivity) home.getParent()).startTab("RefillOrderHistory", intent);
		}
	}

}
