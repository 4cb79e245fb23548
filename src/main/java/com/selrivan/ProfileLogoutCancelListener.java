package com.selrivan;

import android.content.DialogInterface;

class ProfileLogoutCancelListener implements DialogInterface.OnClickListener {
	final MyProfile profile;

	ProfileLogoutCancelListener(MyProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
