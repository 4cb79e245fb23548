package com.selrivan;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

class EmailSubmitListener implements View.OnClickListener
{
   final ForgotPassword screen;

   EmailSubmitListener(ForgotPassword screen)
   {
      this.screen = screen;
   }

   public void onClick(View paramView)
   {
      this.screen.email = this.screen.emailField.getText().toString();
      if (this.screen.email.equals("")) {
         AlertDialog localAlertDialog4 = new AlertDialog.Builder(this.screen).create();
         localAlertDialog4.setTitle("");
         localAlertDialog4.setMessage("Please Enter Email");
         localAlertDialog4.setButton("OK", new EmptyEmailOkListener(this));
         localAlertDialog4.show();
      } else if (this.screen.email.indexOf("@") > 0) {
         if (this.screen.email.indexOf(".com") > 0) {
            ConnectivityManager cm = (ConnectivityManager)this.screen.getSystemService( "connectivity" );
            NetworkInfo mWifi = cm.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
            NetworkInfo mGprs = cm.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
            NetworkInfo Network = cm.getActiveNetworkInfo();
            boolean isConnected = false;
            boolean wifiAvailable = false;
            boolean gprsAvailable = false;
            if ((Network != null) && (Network.isAvailable()) && (Network.isConnected())) {
               isConnected = true;
            }
            if (mWifi != null) {
               wifiAvailable = (mWifi.isAvailable()) && (mWifi.isConnected());
            }
            if (mGprs != null) {
               gprsAvailable = (mGprs.isAvailable()) && (mGprs.isConnected());
            }
            // The toast appears only when wifi, mobile and the active network all report no
            // connection.
            if (!wifiAvailable && !isConnected && !gprsAvailable) {
               Toast.makeText(this.screen, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
            }
         } else {
            AlertDialog localAlertDialog2 = new AlertDialog.Builder(this.screen).create();
            localAlertDialog2.setTitle("");
            localAlertDialog2.setMessage("Enter Valid Email Address");
            localAlertDialog2.setButton("OK", new NoDotComOkListener(this));
            localAlertDialog2.show();
         }
      } else {
         AlertDialog localAlertDialog1 = new AlertDialog.Builder(this.screen).create();
         localAlertDialog1.setTitle("");
         localAlertDialog1.setMessage("Enter Valid Email Address");
         localAlertDialog1.setButton("OK", new NoAtSignOkListener(this));
         localAlertDialog1.show();
      }
   }
}
