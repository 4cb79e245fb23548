package com.selrivan;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final TranparencyPortal portal;

	BackClickListener2(TranparencyPortal portal) {
		this.portal = portal;
	}

	@Override
	public void onClick(View v) {
		portal.onBackPressed();
	}
}
