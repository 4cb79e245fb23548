/*
 * Builds the refill history list on screen from parallel arrays held by RefillHistory and TextView
 * arrays held statically by DeliveryState. For each index it writes one order's fields into seven
 * text views and sets a spoken content description on each. It gives them the same bottom padding
 * and text size, then appends them in a fixed order, followed by a divider image, to rowsLayout.
 * The finished column is then attached to refillLayout. It changes views, so it must run on the UI
 * thread.
 */
package com.selrivan;

import android.widget.LinearLayout;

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
            // With zero delivery dates no rows are built, but rowsLayout is still made vertical
            // and attached below.
            for (int i = 0; i < this.history.deliveryDates.length; i++) {
                this.history.rowImages[i].setBackgroundResource(R.drawable.dividers);
                // The visible text uses short labels, while the content description spells them
                // out for screen readers; for example, "Order Ref No. : X" is read as "Order
                // Reference Number : X".
                DeliveryState.refNumberViews[i].setText("Order Ref No. : " + this.history.refNumbers[i]);
                DeliveryState.refNumberViews[i].setContentDescription(("Order Reference Number : " + this.history.refNumbers[i]));
                DeliveryState.orderNumberViews[i].setText("Booking No. : " + this.history.orderNumbers[i]);
                DeliveryState.orderNumberViews[i].setContentDescription(("Booking Number : " + this.history.orderNumbers[i]));
                DeliveryState.orderDateViews[i].setText("Order Date : " + this.history.orderDates[i]);
                DeliveryState.orderDateViews[i].setContentDescription(("Order Date : " + this.history.orderDates[i]));
                DeliveryState.refillIdViews[i].setText("Cash Memo No. : " + this.history.refillIds[i]);
                DeliveryState.refillIdViews[i].setContentDescription(("Cash Memo Number : " + this.history.refillIds[i]));
                DeliveryState.deliveryDateViews[i].setText("Delivery Date : " + this.history.deliveryDates[i]);
                DeliveryState.deliveryDateViews[i].setContentDescription(("Delivery Date : " + this.history.deliveryDates[i]));
                DeliveryState.orderStatusViews[i].setText("Delivery Status : " + this.history.orderStatuses[i]);
                DeliveryState.orderStatusViews[i].setContentDescription(("Delivery Status : " + this.history.orderStatuses[i]));
                DeliveryState.subsidizedViews[i].setText("Subsidized Cylinder : " + this.history.subsidizedStatuses[i]);
                DeliveryState.subsidizedViews[i].setContentDescription(("Subsidized Cylinder : " + this.history.subsidizedStatuses[i]));
                // setPadding takes pixels, so each field gets a 7 px gap below it.
                DeliveryState.deliveryDateViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.refillIdViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.orderDateViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.orderNumberViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.orderStatusViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.refNumberViews[i].setPadding(0, 0, 0, 7);
                DeliveryState.subsidizedViews[i].setPadding(0, 0, 0, 7);
                // setTextSize(float) is in scaled pixels, so the 16 follows the user's font scale.
                DeliveryState.deliveryDateViews[i].setTextSize(16.0f);
                DeliveryState.refillIdViews[i].setTextSize(16.0f);
                DeliveryState.orderDateViews[i].setTextSize(16.0f);
                DeliveryState.orderNumberViews[i].setTextSize(16.0f);
                DeliveryState.orderStatusViews[i].setTextSize(16.0f);
                DeliveryState.refNumberViews[i].setTextSize(16.0f);
                DeliveryState.subsidizedViews[i].setTextSize(16.0f);
                // The order of these calls is the order on screen: reference, booking, order date,
                // cash memo, delivery date, status, subsidized, then the divider. For example, two
                // dates add 16 children.
                this.history.rowsLayout.addView(DeliveryState.refNumberViews[i]);
                this.history.rowsLayout.addView(DeliveryState.orderNumberViews[i]);
                this.history.rowsLayout.addView(DeliveryState.orderDateViews[i]);
                this.history.rowsLayout.addView(DeliveryState.refillIdViews[i]);
                this.history.rowsLayout.addView(DeliveryState.deliveryDateViews[i]);
                this.history.rowsLayout.addView(DeliveryState.orderStatusViews[i]);
                this.history.rowsLayout.addView(DeliveryState.subsidizedViews[i]);
                this.history.rowsLayout.addView(this.history.rowImages[i]);
            }
            // Orientation takes effect at layout time, so setting it after the children were added
            // still stacks them vertically.
            this.history.rowsLayout.setOrientation(LinearLayout.VERTICAL);
            this.history.refillLayout.addView(this.history.rowsLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
