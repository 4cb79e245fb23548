package com.selrivan;

import android.app.AlertDialog;

class ResultDialogRunnable implements Runnable {
	final LpgRefill refill;

	ResultDialogRunnable(LpgRefill refill) {
		this.refill = refill;
	}

	public void run() {
		try {
			if (refill.orderStatus.equalsIgnoreCase("true")) {
				AlertDialog alertDialog = new AlertDialog.Builder(TabGroupActivity.current).create();
				alertDialog.setTitle("");
				alertDialog.setMessage(refill.orderMessage);
				alertDialog.setButton("OK", new TrueResultDialogListener(this));
				alertDialog.show();
			}
			if (refill.orderStatus.equalsIgnoreCase("false")) {
				AlertDialog alertDialog = new AlertDialog.Builder(TabGroupActivity.current).create();
				alertDialog.setTitle("");
				alertDialog.setMessage(refill.orderMessage);
				alertDialog.setButton("OK", new FalseResultDialogListener(this));
				alertDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
