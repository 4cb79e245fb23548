/*
 * Checks the address typed on the forgot-password screen when submit is tapped. The text is copied
 * onto the screen first, then tested for emptiness, for an @ after the first character and for
 * .com after the first character. Each failure shows an OK dialog whose listener does nothing.
 * Only an address that passes all three checks reaches the network test.
 */
package com.selrivan;

import android.app.AlertDialog;
import android.content.Context;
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
      // Stored before validation, so screen.email holds the latest input even when the checks
      // below reject it.
      this.screen.email = this.screen.emailField.getText().toString();
      // Only the exact empty string lands here; input of a single space fails the @ test and gets
      // the invalid-address dialog instead.
      if (this.screen.email.equals("")) {
         AlertDialog emptyEmailDialog = new AlertDialog.Builder(this.screen).create();
         emptyEmailDialog.setTitle("");
         emptyEmailDialog.setMessage("Please Enter Email");
         emptyEmailDialog.setButton("OK", new EmptyEmailOkListener(this));
         emptyEmailDialog.show();
      } else if (this.screen.email.indexOf("@") > 0) {
         if (this.screen.email.indexOf(".com") > 0) {
            // getNetworkInfo may return null for a network type the device lacks, which is why
            // Wi-Fi and mobile are null-checked before use.
            ConnectivityManager cm = (ConnectivityManager)this.screen.getSystemService( Context.CONNECTIVITY_SERVICE );
            NetworkInfo mWifi = cm.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
            NetworkInfo mGprs = cm.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = false;
            boolean wifiAvailable = false;
            boolean gprsAvailable = false;
            if ((activeNetwork != null) && (activeNetwork.isAvailable()) && (activeNetwork.isConnected())) {
               isConnected = true;
            }
            if (mWifi != null) {
               wifiAvailable = (mWifi.isAvailable()) && (mWifi.isConnected());
            }
            if (mGprs != null) {
               gprsAvailable = (mGprs.isAvailable()) && (mGprs.isConnected());
            }
            // The toast appears only when all three checks fail; any one connected network skips
            // it.
            if (!wifiAvailable && !isConnected && !gprsAvailable) {
               Toast.makeText(this.screen, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
            }
         } else {
            AlertDialog noDotComDialog = new AlertDialog.Builder(this.screen).create();
            noDotComDialog.setTitle("");
            noDotComDialog.setMessage("Enter Valid Email Address");
            noDotComDialog.setButton("OK", new NoDotComOkListener(this));
            noDotComDialog.show();
         }
      } else {
         AlertDialog noAtSignDialog = new AlertDialog.Builder(this.screen).create();
         noAtSignDialog.setTitle("");
         noAtSignDialog.setMessage("Enter Valid Email Address");
         noAtSignDialog.setButton("OK", new NoAtSignOkListener(this));
         noAtSignDialog.show();
      }
   }
}
