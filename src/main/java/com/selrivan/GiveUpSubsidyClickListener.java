package com.selrivan;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

class GiveUpSubsidyClickListener implements OnClickListener {
	final OptoutofSubsidy subsidy;

	GiveUpSubsidyClickListener(OptoutofSubsidy subsidy) {
		this.subsidy = subsidy;
	}

	@Override
	public void onClick(View v) {

		subsidy.dialog = new Dialog(TabGroupActivity.current, R.style.Dialog_No_Border);
		subsidy.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		subsidy.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		subsidy.dialog.setContentView(R.layout.custom_dialog);
		subsidy.dialog.setTitle(subsidy.getResources().getString(R.string.giveupsubsidy_message));
		TextView title = (TextView) subsidy.dialog.findViewById(R.id.title);
		title.setText(subsidy.getResources().getString(R.string.giveupsubsidy_message));
		subsidy.confirmBtn = (Button) subsidy.dialog.findViewById(R.id.btnyes);
		subsidy.cancelBtn = (Button) subsidy.dialog.findViewById(R.id.btnno);
		subsidy.confirmBtn.setOnClickListener(new GiveUpYesListener(this));
		subsidy.cancelBtn.setOnClickListener(new GiveUpNoListener(this));
		subsidy.dialog.show();

	}
}
