/*
 * Handles No to the bank-account question. It reuses the same dialog, swaps in the single-button
 * layout and shows an appeal to give up the LPG subsidy, with OK wired to AppealOkListener.
 */
package com.selrivan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class NoListener implements View.OnClickListener {

	final ShowJoinDialogListener owner;

	NoListener(ShowJoinDialogListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// setContentView replaces the two-button layout, so titleView and okButton must be looked
		// up again; the old references point at views that are no longer shown.
		owner.owner.owner.dialog.setContentView(R.layout.alert_dialog_single_btn);

		owner.owner.owner.titleView = (TextView) owner.owner.owner.dialog.findViewById(R.id.title);
		owner.owner.owner.titleView.setText("An Appeal" +" \n "+ "If you can afford to pay the market price dive up your LPG Subsidy. This will be gift of good health particularly to womenfolk and children who are exposed to high level of indoor pollution by helping government to expand LPG coverage. Just use option "+"\u201C"+"Give up Subsidy"+"\u201D "+"on your mobile App. It is so Simple!!");


		owner.owner.owner.okButton = (Button) owner.owner.owner.dialog.findViewById(R.id.btnok1);
		owner.owner.owner.okButton.setText("OK");

		owner.owner.owner.okButton.setOnClickListener(new AppealOkListener(this));

	}
}
