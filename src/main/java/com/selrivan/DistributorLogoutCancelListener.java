package com.selrivan;

import android.content.DialogInterface;

class DistributorLogoutCancelListener implements DialogInterface.OnClickListener {
	final MyDistributorProfile profile;

	DistributorLogoutCancelListener(MyDistributorProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
