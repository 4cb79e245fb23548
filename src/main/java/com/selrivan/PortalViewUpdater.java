/*
 * Runnable that copies values already loaded into TranparencyPortal onto its views, and sets each
 * view's content description to the same text for screen readers. It fills in the refill and
 * subsidy figures, shows or hides the error views depending on whether errorMessage is empty,
 * picks a KYC note from isKycNeeded, and picks an Aadhaar or bank note from aadhaarNo and
 * bankAadhaarNo. Any exception is printed, and the updates after it are skipped.
 */
package com.selrivan;

import android.view.View;

class PortalViewUpdater implements Runnable {
	final TranparencyPortal portal;

	PortalViewUpdater(TranparencyPortal portal){
		this.portal=portal;
	}
	
	public void run() {
		try {

			portal.consumerRefillView.setText(portal.refillsAfter14Sep);
			portal.consumerRefillView.setContentDescription(portal.refillsAfter14Sep);

			// An empty errorMessage hides all three error views. Otherwise only consumerErrorView1
			// gets the text, and the visibility of the views stays as it was.
			if (portal.errorMessage.equalsIgnoreCase("")) {

				portal.consumerErrorView.setVisibility(View.GONE);
				portal.consumerErrorView1.setVisibility(View.GONE);
				portal.consumerErrorView2.setVisibility(View.GONE);

			} else {
				portal.consumerErrorView1.setText(portal.errorMessage);
				portal.consumerErrorView1.setContentDescription(portal.errorMessage);
			}

			portal.consumerSubsidyView.setText(portal.subsidyAmountAvailed);
			portal.consumerSubsidizedView.setText(portal.refillsNonSubsidized);
			portal.consumerSubsidyView.setContentDescription(portal.subsidyAmountAvailed);
			portal.consumerSubsidizedView.setContentDescription(portal.refillsNonSubsidized);

			// The flag is trimmed and compared without case, so " y " counts as Y. A value other
			// than Y or N leaves the KYC views unchanged.
			if (portal.isKycNeeded.trim().equalsIgnoreCase("Y")) {
				portal.consumerKycTextView.setText("Y");
				portal.consumerKycView.setVisibility(View.VISIBLE);
				portal.consumerKycView
						.setText("Please note that your name appeared in multiple connection list. "
								+ "Please submit your KYC immediately to your distributors along with POI/POA documents. "
								+ "Please ignore if already done.");
				portal.consumerKycView
						.setContentDescription("Please note that your name appeared in multiple connection list. "
								+ "Please submit your KYC immediately to your distributors along with POI/POA documents. "
								+ "Please ignore if already done");
			} else if (portal.isKycNeeded.trim().equalsIgnoreCase("N")) {

				portal.consumerKycTextView.setText("N");
				portal.consumerKycView.setVisibility(View.VISIBLE);
				portal.consumerKycView
						.setText("Your name is not appearing in multiple connection list.");
				portal.consumerKycView
						.setContentDescription("Your name is not appearing in multiple connection list");
			}

			// A blank aadhaarNo shows NO with a request to provide the number. Otherwise the bank
			// views become visible. Only the test trims the value, so " 1234 " displays as "YES (
			// 1234 )".
			if (portal.aadhaarNo.trim().equalsIgnoreCase("")) {

				portal.consumerAadhaarView.setVisibility(View.VISIBLE);
				portal.consumerAadhaarNoView.setText("NO");
				portal.consumerAadhaarNoView.setContentDescription("NO");
				portal.consumerAadhaarView
						.setText("Please provide AADHAAR number to LPG Distributor and also to your bank if not provided.");
				portal.consumerAadhaarView
						.setContentDescription("Please provide AADHAAR number to LPG Distributor and also to your bank if not provided");
			} else if (!portal.aadhaarNo.trim().equalsIgnoreCase("")) {
				portal.consumerBankNoView2.setVisibility(View.VISIBLE);
				portal.consumerBankNoView3.setVisibility(View.VISIBLE);
				portal.consumerBankNoView.setVisibility(View.VISIBLE);
				portal.consumerAadhaarView.setVisibility(View.VISIBLE);
				portal.consumerAadhaarNoView.setText("YES (" + portal.aadhaarNo + ")");
				portal.consumerBankNoView.setText(portal.bankAadhaarNo);

				portal.consumerAadhaarNoView.setContentDescription("YES (" + portal.aadhaarNo
						+ ")");
				portal.consumerBankNoView.setContentDescription(portal.bankAadhaarNo);

				// bankAadhaarNo chooses the advice. No asks the user to give Aadhaar to the bank,
				// Yes reports cash transfer compliance, and any other value keeps
				// consumerAadhaarView's previous text.
				if (portal.bankAadhaarNo.trim().equalsIgnoreCase("No")) {
					portal.consumerAadhaarView
							.setText("Please approach your bank immediately and give AADHAAR");
					portal.consumerAadhaarView
							.setContentDescription("Please approach your bank immediately and give AADHAAR");
				} else if (portal.bankAadhaarNo.trim().equalsIgnoreCase("Yes")) {
					portal.consumerAadhaarView.setText("You are Cash Transfer Compliant");
					portal.consumerAadhaarView
							.setContentDescription("You are Cash Transfer Compliant");
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
