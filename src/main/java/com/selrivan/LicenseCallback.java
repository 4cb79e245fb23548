package com.selrivan;

import android.content.SharedPreferences;
import android.util.Log;

import com.b.a.a.a.l;

class LicenseCallback implements l {
	final MainActivity activity;

	LicenseCallback(MainActivity activity) {
		this.activity = activity;
	}

	// Derives the store key from the license extra data, saves it and starts the login loader.
	public void loadStoreKey() {
		try {
			String extraData = activity.ference_object.getValue("extradata");
			extraData = extraData.trim();
			activity.storeKey = MyApplication.encodeExtraData(extraData);

			SessionToken.token = activity.storeKey;

			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("store_key", SessionToken.token);
			editor.commit();

			if ((activity.storeKey != null) && (activity.storeKey.length() > 0)) {
				Log.d("pavel", "Store Key loaded");

				if (MyApplication.isNetworkAvailable(activity)) {
					System.out.println();
					activity.loginTask = new LoginDataLoader(activity, activity);
					activity.loginTask.execute();
				}
			} else {
				MyApplication.logError("Store Key null: ");
			}
		} catch (Exception e) {
			MyApplication.logException(e);
		}
	}

	@Override
	public void a(int arg0) {
		Log.d("pavel", "allow call : " + arg0);
		if (!activity.isFinishing()) {
			loadStoreKey();
		}
	}

	@Override
	public void b(int arg0) {
		Log.d("pavel", "dontAllow => " + arg0);
		if (!activity.isFinishing()) {
			loadStoreKey();
		}
	}

	@Override
	public void c(int arg0) {
		Log.d("pavel", "Applicaiton Error : " + arg0);
		if (!activity.isFinishing()) {
			loadStoreKey();
		}
	}
}
