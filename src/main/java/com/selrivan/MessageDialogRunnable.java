/*
 * Acts on the status of an EmergencyAndMechanicServices screen. A "Y" status opens
 * MechanicComplaint inside the parent tab group. Any other status is shown in a dialog with an OK
 * button. Exceptions from either path are logged, not rethrown.
 */
package com.selrivan;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

class MessageDialogRunnable implements Runnable {
		final EmergencyAndMechanicServices services;

		MessageDialogRunnable(EmergencyAndMechanicServices emergencyAndMechanicServices) {
			this.services = emergencyAndMechanicServices;
		}

		public void run() {
			 Log.d("prefdebug", "pref value = "+services.prefs.getString("msg", ""));
			try{
				// Compared case-insensitively, so "y" also opens the complaint screen.
				if(services.statusText.equalsIgnoreCase("Y")){
					DeliveryState.currentPage = "MechanicComplaint";
					System.out.println("MechanicComplaint");
					Intent i = new Intent(services, MechanicComplaint.class);

					// Casts the screen's parent to TabGroupActivity; a failed cast is caught and
					// logged below.
					TabGroupActivity parentActivity = (TabGroupActivity) services.getParent();
					parentActivity.startTab("MechanicComplaint", i);
				}else{

					 // A non-empty saved "msg" preference replaces statusText as the message; an
					 // empty or missing one keeps the current text.
					 if(!services.prefs.getString("msg", "").equalsIgnoreCase("")){
						 services.statusText = services.prefs.getString("msg", "");
					 }
					 
						final AlertDialog alertDialog = new AlertDialog.Builder(TabGroupActivity.current).create();
			               alertDialog.setTitle("");             
			               alertDialog.setMessage(services.statusText);
			               alertDialog.setButton("OK", new DialogDismissListener(this,alertDialog));
			               alertDialog.show();
				}
				
			}catch(Exception e){
				MyApplication.logException(e);
			}
		}
	}
