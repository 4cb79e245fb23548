/*
 * When home has a consumer ID, this click handler sets the current page to "surrender" and opens
 * SurrenderConnection in a tab named "SurrenderConnection".
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class SurrenderClickListener implements View.OnClickListener {

	final home home;

	SurrenderClickListener(home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {

		System.out.println("surrender");

		if (home.hasConsumerId()) {
			DeliveryState.currentPage = "surrender";
			Intent intent = new Intent(TabGroupActivity.current, SurrenderConnection.class);
			((TabGroupActivity) home.getParent()).startTab("SurrenderConnection", intent);
		}
	}
}
