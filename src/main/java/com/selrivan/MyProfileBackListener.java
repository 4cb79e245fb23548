package com.selrivan;

import android.view.View;
import android.view.View.OnClickListener;

class MyProfileBackListener implements OnClickListener {
	final MyProfile profile;

	MyProfileBackListener(MyProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(View v) {
		profile.onBackPressed();
	}

}
