/*
 * When home confirms a consumer ID, this click handler calls home.loadData. Nothing else happens
 * here.
 */
package com.selrivan;

import android.view.View;

class SubsidyClickListener implements View.OnClickListener {

	final home home;

	SubsidyClickListener(home home) {
		this.home = home;

	}

	@Override
	public void onClick(View v) {
		System.out.println("subsidy");

		if (home.hasConsumerId()) {
			home.loadData();
		}
	}
}
