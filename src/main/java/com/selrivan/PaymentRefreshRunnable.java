/*
 * Reads DetailRows' static view and value arrays and details.rowIcons at each index below
 * onlinePayDates.length. With two payments it adds fourteen text rows and two dividers: seven
 * fields and a divider for the first payment, then the same for the second.
 */
package com.selrivan;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fills one text row per payment field, stacks them in containerLayout, then attaches
 * containerLayout to refillLayout.
 */
class PaymentRefreshRunnable implements Runnable {
	final PaymentDetails details;

	PaymentRefreshRunnable(PaymentDetails details) {
		this.details = details;
	}

	public void run() {
		try {
			// onlinePayDates sets only the count; the texts come from the DetailRows value arrays
			// at the same index.
			for (int i = 0; i < this.details.onlinePayDates.length; i++) {
				// rows and texts are paired by position, so a new field needs an entry at the same
				// place in both arrays.
				TextView[] rows = { DetailRows.firstColumnViews[i], DetailRows.secondColumnViews[i],
						DetailRows.thirdColumnViews[i], DetailRows.fourthColumnViews[i], DetailRows.fifthColumnViews[i],
						DetailRows.sixthColumnViews[i], DetailRows.seventhColumnViews[i] };
				String[] texts = { "Payment Date : " + DetailRows.firstColumnValues[i],
						"PG Transaction Id : " + DetailRows.secondColumnValues[i],
						"Payment Source : " + DetailRows.thirdColumnValues[i],
						"Transaction Ref No. : " + DetailRows.fourthColumnValues[i],
						"Bank Ref No. : " + DetailRows.fifthColumnValues[i],
						"Net Amount : " + DetailRows.sixthColumnValues[i],
						"Discount Amount : " + DetailRows.seventhColumnValues[i] };
				for (int j = 0; j < rows.length; j++) {
					rows[j].setText(texts[j]);
					rows[j].setContentDescription(texts[j]);
					rows[j].setPadding(0, 0, 0, 7);
					rows[j].setTextSize(16.0f);
					// A view can have only one parent, so addView throws if these views were
					// already added; the catch below then ends the loop.
					this.details.containerLayout.addView(rows[j]);
				}
				// The divider goes last, so it separates one entry from the next.
				this.details.rowIcons[i].setBackgroundResource(R.drawable.dividers);
				this.details.containerLayout.addView(this.details.rowIcons[i]);
			}
			// Orientation set after the adds still applies, because layout happens later.
			this.details.containerLayout.setOrientation(LinearLayout.VERTICAL);
			this.details.refillLayout.addView(this.details.containerLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
