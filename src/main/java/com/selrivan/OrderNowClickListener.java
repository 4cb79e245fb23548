/*
 * Opens a full-screen confirmation dialog for the LpgRefill screen. The dialog and both buttons
 * are stored on refill, and each button listener gets this instance so it can reach refill.
 */
package com.selrivan;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

class OrderNowClickListener implements View.OnClickListener{

	final LpgRefill refill;
	
	OrderNowClickListener(LpgRefill refill) {
		this.refill = refill;
	}
	@Override
	public void onClick(View v) {
		// A new dialog on each click replaces refill.dialog, along with the buttons stored below.
		refill.dialog = new Dialog(TabGroupActivity.current,R.style.Dialog_No_Border);		
		// FLAG_FULLSCREEN hides the status bar while the dialog is shown.
		refill.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		refill.dialog.setContentView(R.layout.custom_dialog);	
		refill.dialog.setTitle("Are you sure?");
		// custom_dialog must contain btnyes and btnno; if either is missing, findViewById returns
		// null and setOnClickListener below throws.
		refill.primaryButton = (Button) refill.dialog.findViewById(R.id.btnyes);
		refill.secondaryButton = (Button) refill.dialog.findViewById(R.id.btnno);

		// Yes and No listeners get this instance to reach owner's dialog.
		refill.primaryButton.setOnClickListener(new NetworkCheckListener(this));
		refill.secondaryButton.setOnClickListener(new DismissListener(this));
		refill.dialog.show();
	}
}
