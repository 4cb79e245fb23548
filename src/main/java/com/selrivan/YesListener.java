/*
 * Handles Yes to the bank-account question. It closes the dialog, sets DeliveryState.currentPage
 * to "BankDetail" and asks the parent TabGroupActivity to start the BankDetail tab.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class YesListener implements View.OnClickListener {

	final ShowJoinDialogListener owner;
	
	YesListener(ShowJoinDialogListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.owner.dialog.dismiss();
		
		System.out.println("BankDetail");
		DeliveryState.currentPage="BankDetail";
		Intent myIntent;
		
		myIntent = new Intent(TabGroupActivity.current, BankDetail.class);
		((TabGroupActivity)owner.owner.owner.getParent()).startTab("BankDetail",myIntent);
		
	}
}
