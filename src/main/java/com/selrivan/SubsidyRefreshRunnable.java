/*
 * Builds the subsidy transfer list from views the owner has already created. For each transfer
 * index it labels eight text views with their DetailRows values, appends them and a divider view
 * to containerLayout, and finally attaches that container to refillLayout. The count comes from
 * achTransactionDates, so every DetailRows array and rowIcons must hold at least that many
 * entries.
 */
package com.selrivan;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fills one text row per subsidy transfer field, stacks them in containerLayout, then attaches
 * containerLayout to refillLayout.
 */
class SubsidyRefreshRunnable implements Runnable {
	final SubsidyDetails details;

	SubsidyRefreshRunnable(SubsidyDetails details) {
		this.details = details;
	}

	public void run() {
		try {
			// An index past a shorter array throws, and the catch only prints it. The rows added
			// so far stay in containerLayout, which is then never attached.
			for (int i = 0; i < this.details.achTransactionDates.length; i++) {
				TextView[] rows = { DetailRows.firstColumnViews[i], DetailRows.secondColumnViews[i],
						DetailRows.thirdColumnViews[i], DetailRows.fourthColumnViews[i], DetailRows.fifthColumnViews[i],
						DetailRows.sixthColumnViews[i], DetailRows.seventhColumnViews[i], DetailRows.eighthColumnViews[i] };
				String[] texts = { "Transfer Date : " + DetailRows.firstColumnValues[i],
						"Bank IFSC Code : " + DetailRows.secondColumnValues[i],
						"Payment Type : " + DetailRows.thirdColumnValues[i],
						"Beneficiary Account No. : " + DetailRows.fourthColumnValues[i],
						"Error Type : " + DetailRows.fifthColumnValues[i],
						"Bank Name : " + DetailRows.sixthColumnValues[i],
						"Beneficiary Name : " + DetailRows.seventhColumnValues[i],
						"Subsidy Amount : " + DetailRows.eighthColumnValues[i] };
				// rows and texts are parallel arrays of eight, so index j pairs each view with its
				// label.
				for (int j = 0; j < rows.length; j++) {
					rows[j].setText(texts[j]);
					rows[j].setContentDescription(texts[j]);
					rows[j].setPadding(0, 0, 0, 7);
					rows[j].setTextSize(16.0f);
					this.details.containerLayout.addView(rows[j]);
				}
				// The divider goes last, so it separates one entry from the next.
				this.details.rowIcons[i].setBackgroundResource(R.drawable.dividers);
				this.details.containerLayout.addView(this.details.rowIcons[i]);
			}
			this.details.containerLayout.setOrientation(LinearLayout.VERTICAL);
			this.details.refillLayout.addView(this.details.containerLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
