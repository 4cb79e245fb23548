/*
 * Switches SafetyTips to the LPG tab. It forces English, marks the tab as selected, and restyles
 * the three tab buttons so only conservationButton gets button_bg2. It shows the first scroll area
 * with image rows nine and ten, loads the ten lpg images, and applies the English LPG text.
 */
package com.selrivan;

import android.view.View;

class SafetyTipsLpgTabListener implements View.OnClickListener {
    final SafetyTips tips;

    SafetyTipsLpgTabListener(SafetyTips tips) {
        this.tips = tips;
    }

    public void onClick(View v) {
        // This runs before lpgTabSelected is set. If the radio was Hindi, the listener first writes
        // the fixed English resources.
        this.tips.englishRadio.setChecked(true);
        // From here on, a language change goes through applyLanguage instead of the fixed
        // resources.
        this.tips.lpgTabSelected = true;
        this.tips.generalTipsButton.setBackgroundResource(R.drawable.button_bg);
        this.tips.gasLeakButton.setBackgroundResource(R.drawable.button_bg);
        this.tips.conservationButton.setBackgroundResource(R.drawable.button_bg2);
        this.tips.scrollLayout1.setVisibility(View.VISIBLE);
        // The second scroll area is hidden, so only scrollLayout1 with its ten images shows.
        this.tips.scrollLayout2.setVisibility(View.GONE);
        this.tips.layoutImgNine.setVisibility(View.VISIBLE);
        this.tips.layoutImgTen.setVisibility(View.VISIBLE);
        this.tips.imgOne.setImageResource(R.drawable.lpg1);
        this.tips.imgTwo.setImageResource(R.drawable.lpg2);
        this.tips.imgThree.setImageResource(R.drawable.lpg3);
        this.tips.imgFour.setImageResource(R.drawable.lpg4);
        this.tips.imgFive.setImageResource(R.drawable.lpg5);
        this.tips.imgSix.setImageResource(R.drawable.lpg6);
        this.tips.imgSeven.setImageResource(R.drawable.lpg7);
        this.tips.imgEight.setImageResource(R.drawable.lpg8);
        this.tips.imgNine.setImageResource(R.drawable.lpg9);
        this.tips.imgTen.setImageResource(R.drawable.lpg10);
        // If English was already checked, setChecked above caused no change and no listener call,
        // so this call sets the LPG text in every case.
        this.tips.applyLanguage(true);
    }
}
