package com.selrivan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class DistributorLogoutListener implements DialogInterface.OnClickListener {
	final MyDistributorProfile profile;

	DistributorLogoutListener(MyDistributorProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = profile.prefs.edit();
		editor.putBoolean("logout", true);
		editor.commit();

		Intent intent = new Intent(profile, MainActivity.class);
		profile.startActivity(intent);
		profile.finish();
		profile.getParent().finish();
	}
}
