/*
 * Click handler that opens EmergencyAndMechanicServices in the "EmergencyServices" tab. It sets
 * currentPage to "emergency" before the consumer ID check, so the page changes even when no tab
 * opens.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class EmergencyClickListener implements View.OnClickListener {

	final home home;

	EmergencyClickListener(home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {

		DeliveryState.currentPage = "emergency";

		if (home.hasConsumerId()) {
			System.out.println("emergency");
			Intent intent = new Intent(TabGroupActivity.current, EmergencyAndMechanicServices.class);
			((TabGroupActivity) (home.getParent())).startTab("EmergencyServices", intent);
		}

	}
}
