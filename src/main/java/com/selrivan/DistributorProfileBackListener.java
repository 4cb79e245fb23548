package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class DistributorProfileBackListener implements OnClickListener {
	final MyDistributorProfile profile;

	DistributorProfileBackListener(MyDistributorProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(View v) {
		profile.onBackPressed();
	}

}
