/*
 * Sends a click on the SubsidyNextPage back control to that activity's onBackPressed.
 */
package com.selrivan;

import android.view.View;

class SubsidyNextPageBackListener implements View.OnClickListener {
    final SubsidyNextPage page;

    SubsidyNextPageBackListener(SubsidyNextPage page) {
        this.page = page;
    }

    public void onClick(View v) {
        this.page.onBackPressed();
    }
}
