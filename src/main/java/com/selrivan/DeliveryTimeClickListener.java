/*
 * When home has a consumer ID, this click handler sets the current page to "time" and opens
 * PreferredTimeDelivery in a tab named "PreferredTimeDelivery" on home's parent TabGroupActivity.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class DeliveryTimeClickListener implements View.OnClickListener {

	final home home;

	DeliveryTimeClickListener(home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		System.out.println("time");

		if (home.hasConsumerId()) {
			DeliveryState.currentPage = "time";
			Intent intent = new Intent(TabGroupActivity.current, PreferredTimeDelivery.class);
			((TabGroupActivity) home.getParent()).startTab("PreferredTimeDelivery", intent);
		}
	}
}
