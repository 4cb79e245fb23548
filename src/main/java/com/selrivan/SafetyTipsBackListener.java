/*
 * Sends a click on the SafetyTips back control to the activity's onBackPressed.
 */
package com.selrivan;

import android.view.View;

class SafetyTipsBackListener implements View.OnClickListener {
    final SafetyTips tips;
    SafetyTipsBackListener(SafetyTips tips) {
        this.tips = tips;
    }

    public void onClick(View v) {
        this.tips.onBackPressed();
    }
}
