/*
 * Hands each click to the TranparencyPortal screen's onBackPressed, so the arrow acts like the
 * back key.
 */
package com.selrivan;

import android.view.View;

class PortalBackClickListener implements View.OnClickListener {
	final TranparencyPortal portal;

	PortalBackClickListener(TranparencyPortal portal) {
		this.portal = portal;
	}

	@Override
	public void onClick(View v) {
		portal.onBackPressed();
	}
}
