/*
 * Click handler that forwards each click to EmergencyCallService.onBackPressed, so a view behaves
 * like the back key.
 */
package com.selrivan;

import android.view.View;

class EmergencyCallBackListener implements View.OnClickListener {
	final EmergencyCallService service;

	EmergencyCallBackListener(EmergencyCallService emergencyCallService) {
		this.service = emergencyCallService;
	}

	public void onClick(View view) {
		service.onBackPressed();
	}
}
