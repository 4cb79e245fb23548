/*
 * Handles Yes in the submit confirmation. It closes the dialog, then checks for a connected
 * network. With no network it shows a toast; otherwise it starts a SubmitComplaintTask on the
 * LogComplaint.
 */
package com.selrivan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

class ConfirmYesListener implements View.OnClickListener {

	final SubmitComplaintListener owner;

	ConfirmYesListener(SubmitComplaintListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.dialog.dismiss();
		ConnectivityManager connectivityManager = (ConnectivityManager) owner.owner.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
		boolean isActiveNetwork, isWifi, isMobile;
		// A network counts only when its info is non-null, available and connected; getNetworkInfo
		// returns null for a type the device lacks.
		isActiveNetwork = (activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected());
		isWifi = (wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnected());
		isMobile = (mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnected());

		if(!isActiveNetwork && !isWifi && !isMobile) {
			Toast.makeText(owner.owner, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
		}
		else {
			// The task is stored on the LogComplaint before execute, because the progress dialog's
			// cancel listener looks it up there to cancel it.
			owner.owner.submitTask = new SubmitComplaintTask(owner.owner,TabGroupActivity.current);
			owner.owner.handler = new Handler(Looper.getMainLooper());
			owner.owner.submitTask.execute();

		}
	}
}
