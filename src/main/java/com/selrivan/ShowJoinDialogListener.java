/*
 * Builds a new borderless full-screen dialog on the current tab activity and fills it based on the
 * form state. If a radio button is checked and a reason code is set, it asks whether to give bank
 * account details, with Yes going to YesListener and No to NoListener. Otherwise it shows a
 * one-button prompt to choose options first. Both branches store the dialog and its views in the
 * owner's shared fields, which the follow-up listeners read.
 */
package com.selrivan;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

class ShowJoinDialogListener implements View.OnClickListener {
	final JoinDialogRunnable owner;
	
	ShowJoinDialogListener(JoinDialogRunnable owner) {
		this.owner = owner;
	}
	public void onClick(View v) {

		// A fresh dialog replaces the owner's field on each click, so the dismiss listeners act on
		// the latest dialog.
		owner.owner.dialog = new Dialog(TabGroupActivity.current, R.style.Dialog_No_Border);
		owner.owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.owner.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		owner.owner.dialog.setContentView(R.layout.alert_dialog_double_btn);


		// getCheckedRadioButtonId returns -1 when nothing is checked, and an empty reason also
		// fails the test; noAadhaarReason must not be null here.
		if(owner.owner.aadharRadioGroup.getCheckedRadioButtonId() != -1  && !owner.owner.noAadhaarReason.equalsIgnoreCase(""))
		{
			owner.owner.dialog.setContentView(R.layout.alert_dialog_double_btn);
			String text = "Do you wish to Provide your Bank Account Information for LPG subsidy Transfer ?";
			SpannableString spannableString = new SpannableString(text);

			// The span covers the whole question, so with LinkMovementMethod a tap anywhere on the
			// text reaches it.
			spannableString.setSpan(new UrlSpan(owner.owner, "sada",false), 0, text.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// titleView, okButton and cancelButton are shared fields, and NoListener later reuses the
			// dialog they belong to.
			owner.owner.titleView = (TextView) owner.owner.dialog.findViewById(R.id.title);
			owner.owner.titleView.setText(spannableString);
			owner.owner.titleView.setVisibility(View.VISIBLE);
			owner.owner.titleView.setMovementMethod(LinkMovementMethod.getInstance());
		
			owner.owner.okButton = (Button) owner.owner.dialog.findViewById(R.id.btnok1);
			owner.owner.okButton.setText("Yes");
			owner.owner.okButton.setOnClickListener(new YesListener(this));

			owner.owner.cancelButton = (Button) owner.owner.dialog.findViewById(R.id.btnok2);
			owner.owner.cancelButton.setText("No");

			owner.owner.cancelButton.setOnClickListener(new NoListener(this));

			owner.owner.dialog.show();
		}
		else{

			owner.owner.dialog.setContentView(R.layout.alert_dialog_single_btn);
			owner.owner.titleView = (TextView) owner.owner.dialog.findViewById(R.id.title);
			owner.owner.titleView.setText("Please select options first.");


			owner.owner.okButton = (Button) owner.owner.dialog.findViewById(R.id.btnok1);
			owner.owner.okButton.setText("OK");

			owner.owner.okButton.setOnClickListener(new SingleOkDismissListener(this));

			owner.owner.dialog.show();
		}
	}
}
