/*
 * Swaps the shared dialog held by the JoinDialogRunnable's owner to a one-button message whose
 * trailing URL is a tappable UrlSpan. The OK button then closes that dialog through
 * SecondLinkDismissListener. The owner's dialog must already exist, since setContentView is called
 * on it directly.
 */
package com.selrivan;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class AadhaarSecondLinkListener implements View.OnClickListener {

	final JoinDialogRunnable owner;
	
	AadhaarSecondLinkListener(JoinDialogRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.dialog.setContentView(R.layout.alert_dialog_single_btn);
		String textTwo = "To submit your aadhaar please visit the following link  and do the needful as per the instructions available on the UIDAI\u2019s RASF site \n\nhttps://rasf.uidai.gov.in/seeding/User/ResidentSelfSeedingpds.aspx";
		SpannableString spannableStringTwo = new SpannableString(textTwo);
		String urlStringTwo = "https://rasf.uidai.gov.in/seeding/User/ResidentSelfSeedingpds.aspx";
		// The span is measured back from the end, so the text must finish with the exact URL; here
		// the URL follows a space and two line breaks, and the span runs from 136 to 202.
		spannableStringTwo.setSpan(new UrlSpan(owner.owner, urlStringTwo,true),  textTwo.length()-urlStringTwo.length(), textTwo.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		owner.owner.titleView = (TextView) owner.owner.dialog.findViewById(R.id.title);
		owner.owner.titleView.setText(spannableStringTwo);
		owner.owner.titleView.setVisibility(View.VISIBLE);
		// Without LinkMovementMethod the URL would be styled but taps would not reach the span.
		owner.owner.titleView.setMovementMethod(LinkMovementMethod.getInstance());

		owner.owner.okButton = (Button) owner.owner.dialog.findViewById(R.id.btnok1);

		owner.owner.okButton.setOnClickListener(new SecondLinkDismissListener(this));
	}
}
