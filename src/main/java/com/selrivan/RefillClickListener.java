package com.selrivan;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

class RefillClickListener implements View.OnClickListener{

	final LpgRefill owner;
	
	RefillClickListener(LpgRefill owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// A new dialog on each click replaces owner.dialog, along with the buttons stored below.
		owner.dialog = new Dialog(TabGroupActivity.current,R.style.Dialog_No_Border);		
		owner.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		owner.dialog.setContentView(R.layout.custom_dialog);	
		owner.dialog.setTitle("Are you sure?");
		owner.yesButton = (Button) owner.dialog.findViewById(R.id.btnyes);
		owner.noButton = (Button) owner.dialog.findViewById(R.id.btnno);

		// Yes and No listeners get this instance to reach owner's dialog.
		owner.yesButton.setOnClickListener(new NetworkCheckListener(this));
		owner.noButton.setOnClickListener(new DismissListener(this));
		owner.dialog.show();
	}
}
