/*
 * Switches the SafetyTips screen to the gas leak tab. It forces the English radio, marks the gas
 * leak button with button_bg2 and shows the scrollLayout2 content.
 */
package com.selrivan;

import android.view.View;

class SafetyTipsGasLeakTabListener implements View.OnClickListener {
    final SafetyTips tips;

    SafetyTipsGasLeakTabListener(SafetyTips tips) {
        this.tips = tips;
    }

    public void onClick(View v) {
        // The flag is cleared before setChecked. If the radio changes, the listener then writes
        // the fixed English resources.
        this.tips.lpgTabSelected = false;
        this.tips.englishRadio.setChecked(true);
        // Exactly one of the three tab buttons gets button_bg2; the other two are reset to
        // button_bg.
        this.tips.generalTipsButton.setBackgroundResource(R.drawable.button_bg);
        this.tips.gasLeakButton.setBackgroundResource(R.drawable.button_bg2);
        this.tips.conservationButton.setBackgroundResource(R.drawable.button_bg);
        // The gas leak tab shows only scrollLayout2; the extra image rows stay hidden.
        this.tips.scrollLayout1.setVisibility(View.GONE);
        this.tips.scrollLayout2.setVisibility(View.VISIBLE);
        this.tips.layoutImgNine.setVisibility(View.GONE);
        this.tips.layoutImgTen.setVisibility(View.GONE);
    }
}
