/*
 * When home has a consumer ID, this click handler starts RefillWeb as a separate activity from
 * home rather than as a tab, and leaves currentPage unchanged.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class RefillWebClickListener implements View.OnClickListener {

	final home home;

	RefillWebClickListener(home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		System.out.println("lpg");
		if (home.hasConsumerId()) {

			Intent intent = new Intent(TabGroupActivity.current, RefillWeb.class);
			home.startActivity(intent);
		}
	}
}
