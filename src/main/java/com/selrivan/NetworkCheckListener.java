package com.selrivan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class NetworkCheckListener implements OnClickListener {
	final OrderNowClickListener owner;

	NetworkCheckListener(OrderNowClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refill.dialog.dismiss();
		try {
			ConnectivityManager manager = (ConnectivityManager) owner.refill.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			NetworkInfo activeInfo = manager.getActiveNetworkInfo();
			boolean activeNet = (activeInfo != null) && activeInfo.isAvailable() && activeInfo.isConnected();
			boolean wifiNet = (wifiInfo != null) && wifiInfo.isAvailable() && wifiInfo.isConnected();
			boolean mobileNet = (mobileInfo != null) && mobileInfo.isAvailable() && mobileInfo.isConnected();

			if (!wifiNet && !activeNet && !mobileNet) {
				Toast.makeText(owner.refill, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
			} else {
				owner.refill.loader = new LpgRefillLoader(owner.refill, TabGroupActivity.current);
				owner.refill.handler = new Handler(Looper.getMainLooper());
				owner.refill.loader.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
