/*
 * Click handler that dismisses home.alertDialog, so that field must be set before the click.
 */
package com.selrivan;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final home home;

	DismissDialogClickListener(home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.alertDialog.dismiss();
	}

}
