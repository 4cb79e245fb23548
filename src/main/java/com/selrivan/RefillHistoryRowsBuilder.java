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
     * The loop length comes from deliveryDates. Every other history array and each DeliveryState
     * view array needs at least that many entries, or an index exception stops the loop partway.
     */
    public void run() {
        try {
            for (int i = 0; i < this.history.deliveryDates.length; i++) {
                // rowImages[i] gets the divider and is added last, so it separates one entry from
                // the next.
                this.history.rowImages[i].setBackgroundResource(R.drawable.dividers);
                DeliveryState.labelViews[i].setText("Order Ref No. : " + this.history.refNumbers[i]);
                DeliveryState.labelViews[i].setContentDescription(("Order Reference Number : " + this.history.refNumbers[i]));
                DeliveryState.timeViews[i].setText("Booking No. : " + this.history.orderNumbers[i]);
                DeliveryState.timeViews[i].setContentDescription(("Booking Number : " + this.history.orderNumbers[i]));
                DeliveryState.dayViews[i].setText("Order Date : " + this.history.orderDates[i]);
                DeliveryState.dayViews[i].setContentDescription(("Order Date : " + this.history.orderDates[i]));
                DeliveryState.viewModeViews[i].setText("Cash Memo No. : " + this.history.refillIds[i]);
                DeliveryState.viewModeViews[i].setContentDescription(("Cash Memo Number : " + this.history.refillIds[i]));
                DeliveryState.editModeViews[i].setText("Delivery Date : " + this.history.deliveryDates[i]);
                DeliveryState.editModeViews[i].setContentDescription(("Delivery Date : " + this.history.deliveryDates[i]));
                DeliveryState.noteViews[i].setText("Delivery Status : " + this.history.orderStatuses[i]);
                DeliveryState.noteViews[i].setContentDescription(("Delivery Status : " + this.history.orderStatuses[i]));
                DeliveryState.valueViews[i].setText("Subsidized Cylinder : " + this.history.subsidizedStatuses[i]);
                DeliveryState.valueViews[i].setContentDescription(("Subsidized Cylinder : " + this.history.subsidizedStatuses[i]));
                DeliveryState.editModeViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.viewModeViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.dayViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.timeViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.noteViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.labelViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.valueViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.editModeViews[i].setTextSize(16.0f);
                DeliveryState.viewModeViews[i].setTextSize(16.0f);
                DeliveryState.dayViews[i].setTextSize(16.0f);
                DeliveryState.timeViews[i].setTextSize(16.0f);
                DeliveryState.noteViews[i].setTextSize(16.0f);
                DeliveryState.labelViews[i].setTextSize(16.0f);
                DeliveryState.valueViews[i].setTextSize(16.0f);
                // The add order sets the on-screen order: ref no., booking no., order date, cash
                // memo, delivery date, status, subsidy, divider.
                this.history.rowsLayout.addView(DeliveryState.labelViews[i]);
                this.history.rowsLayout.addView(DeliveryState.timeViews[i]);
                this.history.rowsLayout.addView(DeliveryState.dayViews[i]);
                this.history.rowsLayout.addView(DeliveryState.viewModeViews[i]);
                this.history.rowsLayout.addView(DeliveryState.editModeViews[i]);
                this.history.rowsLayout.addView(DeliveryState.noteViews[i]);
                this.history.rowsLayout.addView(DeliveryState.valueViews[i]);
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
