package com.selrivan;

import android.widget.LinearLayout;

/**
 * Fills one block of text rows per refill entry, stacks them in rowsLayout, then attaches
 * rowsLayout to refillLayout.
 */
class RefillHistoryRowsBuilder implements Runnable {
    final RefillHistory history;
    RefillHistoryRowsBuilder(RefillHistory history) {
        this.history = history;
    }

    /**
     * The loop length comes from deliveryDates. Every other history array and each ServiceState
     * view array needs at least that many entries, or an index exception stops the loop partway.
     */
    public void run() {
        try {
            for (int i = 0; i < this.history.deliveryDates.length; i++) {
                // rowImages[i] gets the divider and is added last, so it separates one entry from
                // the next.
                this.history.rowImages[i].setBackgroundResource(R.drawable.dividers);
                ServiceState.labelViews[i].setText("Order Ref No. : " + this.history.refNumbers[i]);
                ServiceState.labelViews[i].setContentDescription(("Order Reference Number : " + this.history.refNumbers[i]));
                ServiceState.timeViews[i].setText("Booking No. : " + this.history.orderNumbers[i]);
                ServiceState.timeViews[i].setContentDescription(("Booking Number : " + this.history.orderNumbers[i]));
                ServiceState.dayViews[i].setText("Order Date : " + this.history.orderDates[i]);
                ServiceState.dayViews[i].setContentDescription(("Order Date : " + this.history.orderDates[i]));
                ServiceState.viewModeViews[i].setText("Cash Memo No. : " + this.history.refillIds[i]);
                ServiceState.viewModeViews[i].setContentDescription(("Cash Memo Number : " + this.history.refillIds[i]));
                ServiceState.editModeViews[i].setText("Delivery Date : " + this.history.deliveryDates[i]);
                ServiceState.editModeViews[i].setContentDescription(("Delivery Date : " + this.history.deliveryDates[i]));
                ServiceState.noteViews[i].setText("Delivery Status : " + this.history.orderStatuses[i]);
                ServiceState.noteViews[i].setContentDescription(("Delivery Status : " + this.history.orderStatuses[i]));
                ServiceState.valueViews[i].setText("Subsidized Cylinder : " + this.history.subsidizedStatuses[i]);
                ServiceState.valueViews[i].setContentDescription(("Subsidized Cylinder : " + this.history.subsidizedStatuses[i]));
                ServiceState.editModeViews[i].setPadding(0, 0, 0, 7);
                ServiceState.viewModeViews[i].setPadding(0, 0, 0, 7);
                ServiceState.dayViews[i].setPadding(0, 0, 0, 7);
                ServiceState.timeViews[i].setPadding(0, 0, 0, 7);
                ServiceState.noteViews[i].setPadding(0, 0, 0, 7);
                ServiceState.labelViews[i].setPadding(0, 0, 0, 7);
                ServiceState.valueViews[i].setPadding(0, 0, 0, 7);
                ServiceState.editModeViews[i].setTextSize(16.0f);
                ServiceState.viewModeViews[i].setTextSize(16.0f);
                ServiceState.dayViews[i].setTextSize(16.0f);
                ServiceState.timeViews[i].setTextSize(16.0f);
                ServiceState.noteViews[i].setTextSize(16.0f);
                ServiceState.labelViews[i].setTextSize(16.0f);
                ServiceState.valueViews[i].setTextSize(16.0f);
                // The add order sets the on-screen order: ref no., booking no., order date, cash
                // memo, delivery date, status, subsidy, divider.
                this.history.rowsLayout.addView(ServiceState.labelViews[i]);
                this.history.rowsLayout.addView(ServiceState.timeViews[i]);
                this.history.rowsLayout.addView(ServiceState.dayViews[i]);
                this.history.rowsLayout.addView(ServiceState.viewModeViews[i]);
                this.history.rowsLayout.addView(ServiceState.editModeViews[i]);
                this.history.rowsLayout.addView(ServiceState.noteViews[i]);
                this.history.rowsLayout.addView(ServiceState.valueViews[i]);
                this.history.rowsLayout.addView(this.history.rowImages[i]);
            }
            // addView throws if a view already has a parent, so running this again on the same
            // views fails before reaching these lines.
            this.history.rowsLayout.setOrientation(LinearLayout.VERTICAL);
            this.history.refillLayout.addView(this.history.rowsLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
