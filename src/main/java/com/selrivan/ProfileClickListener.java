/*
 * When home has a consumer ID, this click handler sets the current page to "profile" and opens
 * ProfilePage in a "ProfilePage" tab on home's parent TabGroupActivity.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class ProfileClickListener implements View.OnClickListener {

	final home home;

	ProfileClickListener(home home) {
		this.home = home;

	}

	@Override
	public void onClick(View v) {
		System.out.println("profile");

		if (home.hasConsumerId()) {
			DeliveryState.currentPage = "profile";
			Intent intent = new Intent(TabGroupActivity.current, ProfilePage.class);
			((TabGroupActivity) home.getParent()).startTab("ProfilePage", intent);
		}
	}
}
