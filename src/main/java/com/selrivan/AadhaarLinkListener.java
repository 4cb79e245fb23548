package com.selrivan;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class AadhaarLinkListener implements View.OnClickListener {

	final JoinDialogRunnable owner;
	
	AadhaarLinkListener(JoinDialogRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// Reuses the open dialog and swaps in the single-button layout.
		owner.owner.dialog.setContentView(R.layout.alert_dialog_single_btn);
		String textTwo = "To submit your aadhaar please visit the following link  and do the needful as per the instructions available on the UIDAI\u2019s RASF site.\n https://rasf.uidai.gov.in/seeding/User/ResidentSelfSeedingpds.aspx";
		SpannableString spannableStringTwo = new SpannableString(textTwo);
		String urlStringTwo = "https://rasf.uidai.gov.in/seeding/User/ResidentSelfSeedingpds.aspx";
		// The link span is placed by counting back from the end, so the text has to end with the
		// exact URL string. For this 202-character text and the 66-character URL it covers 136 to 202.
		spannableStringTwo.setSpan(new UrlSpan(owner.owner, urlStringTwo,true),  textTwo.length()-urlStringTwo.length(), textTwo.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		owner.owner.titleView = (TextView) owner.owner.dialog.findViewById(R.id.title);
		owner.owner.titleView.setText(spannableStringTwo);
		owner.owner.titleView.setVisibility(View.VISIBLE);
		// LinkMovementMethod makes the span tappable.
		owner.owner.titleView.setMovementMethod(LinkMovementMethod.getInstance());

		owner.owner.okButton = (Button) owner.owner.dialog.findViewById(R.id.btnok1);
		owner.owner.okButton.setText("OK");

		// The OK button only closes the dialog. Opening the link is left to the span.
		owner.owner.okButton.setOnClickListener(new LinkDismissListener(this));
	}
}
