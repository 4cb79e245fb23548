package com.selrivan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LpgRefill refill;

	LogoutConfirmListener(LpgRefill refill) {
		this.refill = refill;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = refill.preferences.edit();
		editor.putBoolean("logout", true);
		editor.commit();

		Intent intent = new Intent(refill, MainActivity.class);
		refill.startActivity(intent);
		refill.getParent().finish();
		refill.finish();
	}
}
