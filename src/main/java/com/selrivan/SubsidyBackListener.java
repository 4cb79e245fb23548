package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class SubsidyBackListener implements OnClickListener {
	final OptoutofSubsidy subsidy;

	SubsidyBackListener(OptoutofSubsidy subsidy) {
		this.subsidy = subsidy;
	}

	@Override
	public void onClick(View v) {
		subsidy.onBackPressed();
	}
}
