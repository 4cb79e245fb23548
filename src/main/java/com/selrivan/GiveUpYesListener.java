package com.selrivan;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class GiveUpYesListener implements OnClickListener {
	final GiveUpSubsidyClickListener owner;

	GiveUpYesListener(GiveUpSubsidyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.subsidy.dialog.dismiss();
		Intent intent = new Intent(owner.subsidy, ExerciseSubsidy.class);
		owner.subsidy.startActivity(intent);
	}
}
