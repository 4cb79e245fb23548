/*
 * Sends a click on the customer-name screen's back control to that activity's onBackPressed.
 */
package com.selrivan;

import android.view.View;

class ScrollOfHonourNameBackListener implements View.OnClickListener{
    final ScrollOfHonourCustomerName name;

    ScrollOfHonourNameBackListener(ScrollOfHonourCustomerName name) {
        this.name = name;
    }

    public void onClick(View v) {
        this.name.onBackPressed();
    }
}
