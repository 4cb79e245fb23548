/*
 * Handles the yes button of the surrender confirmation. It closes the dialog, then checks
 * connectivity and either starts a SurrenderLoadTask or shows a toast saying there is no internet
 * connection. A network counts as usable when the Wi-Fi, mobile or active network reports itself
 * both available and connected.
 */
package com.selrivan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

class SurrenderConnectionYesListener implements View.OnClickListener {
    final SurrenderConnectionDialogListener parent;

    SurrenderConnectionYesListener(SurrenderConnectionDialogListener parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        // The dialog is dismissed first, so it closes whatever the outcome.
        this.parent.connection.dialog.dismiss();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.parent.connection.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo can return null for a network type the device lacks, hence the null
            // checks below.
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            boolean isActiveNetwork = activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected();
            boolean isWifi = wifi != null && wifi.isAvailable() && wifi.isConnected();
            boolean isMobile = mobile != null && mobile.isAvailable() && mobile.isConnected();
            // Any one network is enough; for example, with Wi-Fi off but mobile connected,
            // isMobile is true and the task starts.
            if (isWifi || isActiveNetwork || isMobile) {
                // The static flag is set before the task is created and run.
                SurrenderConnection.submitRequested = "yes";
                this.parent.connection.connectionTask = new SurrenderLoadTask(this.parent.connection, TabGroupActivity.current);
                this.parent.connection.uiHandler = new Handler(Looper.getMainLooper());
                this.parent.connection.connectionTask.execute();
                // uiHandler is made before execute(), so the task always finds it.
                return;
            }
            Toast.makeText(this.parent.connection, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
