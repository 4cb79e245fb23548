/*
 * Runnable that routes on home.optOutResult. Y opens OptoutofSubsidy as a tab with page "subsidy",
 * N opens SubsidyNextPage with page "subsidynext", null shows a server-busy toast, and any other
 * value does nothing.
 */
package com.selrivan;

import android.content.Intent;
import android.widget.Toast;

class SubsidyNavigator implements Runnable {

	final home home;

	SubsidyNavigator(home home) {
		this.home = home;
	}

	public void run() {
		try {
			if ("Y".equalsIgnoreCase(home.optOutResult)) {
				DeliveryState.currentPage="subsidy";
				Intent intent = new Intent(TabGroupActivity.current, OptoutofSubsidy.class);
				((TabGroupActivity) home.getParent()).startTab(
						"OptoutofSubsidy", intent);

			} else if ("N".equalsIgnoreCase(home.optOutResult)) {
				DeliveryState.currentPage="subsidynext";
				Intent intent = new Intent(TabGroupActivity.current, SubsidyNextPage.class);
				((TabGroupActivity) home.getParent()).startTab(
						"SubsidyNextPage", intent);

			}

			else if (home.optOutResult == null) {
				Toast.makeText(home,
						"Server busy try again later..", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
