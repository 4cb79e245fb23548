/*
 * When home has a consumer ID, this click handler sets the current page to "lpg" and opens
 * LpgRefill in a tab named "RefillHistory".
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class LpgClickListener implements View.OnClickListener {

	final home home;

	LpgClickListener(home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		System.out.println("lpg");
		if (home.hasConsumerId()) {
			DeliveryState.currentPage = "lpg";
			Intent intent = new Intent(TabGroupActivity.current, LpgRefill.class);
			((TabGroupActivity) home.getParent()).startTab("RefillHistory", intent);
		}
	}
}
