/*
 * Sends a click on the ScrollofHonour back control to that activity's onBackPressed.
 */
package com.selrivan;

import android.view.View;

class ScrollOfHonourBackListener implements View.OnClickListener {
    final ScrollofHonour honour;

    ScrollOfHonourBackListener(ScrollofHonour honour) {
        this.honour = honour;
    }

    public void onClick(View arg0) {
        this.honour.onBackPressed();
    }
}
