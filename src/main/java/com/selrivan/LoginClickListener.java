package com.selrivan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class LoginClickListener implements OnClickListener {
	final MainActivity activity;

	LoginClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginClicked = true;

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.usernameField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.passwordField.getWindowToken(), 0);

		MainActivity.userName = activity.usernameField.getText().toString();
		MainActivity.password = activity.passwordField.getText().toString();
		MainActivity.deviceId = Settings.Secure.getString(activity.getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

		if (MainActivity.userName.equalsIgnoreCase("")) {
			if (MainActivity.password.equalsIgnoreCase("")) {
				Toast.makeText(activity, "Enter username and password", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "Enter username", Toast.LENGTH_SHORT).show();
			}
		} else if (MainActivity.password.equalsIgnoreCase("")) {
			Toast.makeText(activity, "Enter password", Toast.LENGTH_SHORT).show();
		} else if (MyApplication.isNetworkAvailable(activity)) {
			activity.loginAttemptTask = new LoginAttemptTask(activity, activity);
			activity.uiHandler = new Handler(Looper.getMainLooper());
			activity.loginAttemptTask.execute();
		}
	}
}
