/*
 * Runs in three steps. First the language radio and flag are set. Next come the tab buttons and
 * visible layouts. Last come the eight image views and eight text views inside scrollLayout1.
 * Unlike the gas leak listener, it clears lpgTabSelected after setChecked rather than before.
 */
package com.selrivan;

import android.view.View;

/**
 * General tips tab: highlights its button, shows scrollLayout1, hides images nine and ten, and
 * restores the safe_tips images and English texts.
 */
class SafetyTipsGeneralTabListener implements View.OnClickListener {
    final SafetyTips tips;
    SafetyTipsGeneralTabListener(SafetyTips tips) {
        this.tips = tips;
    }

    public void onClick(View v) {
        // This runs before lpgTabSelected is cleared. If the radio was Hindi, the listener sees the
        // old flag value and may call applyLanguage(true). The texts below then overwrite the
        // first eight.
        this.tips.englishRadio.setChecked(true);
        this.tips.lpgTabSelected = false;
        // button_bg2 marks the selected tab; gas leak here, and conservation a few lines below,
        // get button_bg.
        this.tips.generalTipsButton.setBackgroundResource(R.drawable.button_bg2);
        this.tips.gasLeakButton.setBackgroundResource(R.drawable.button_bg);
        // This is the reverse of the gas leak listener: scrollLayout2 is hidden and scrollLayout1
        // is shown. Image rows nine and ten stay hidden on both tabs.
        this.tips.scrollLayout2.setVisibility(View.GONE);
        this.tips.scrollLayout1.setVisibility(View.VISIBLE);
        this.tips.layoutImgNine.setVisibility(View.GONE);
        this.tips.layoutImgTen.setVisibility(View.GONE);
        this.tips.conservationButton.setBackgroundResource(R.drawable.button_bg);
        // The LPG tab puts its own images into these same views, so they are reset here.
        this.tips.imgOne.setImageResource(R.drawable.safe_tips01);
        this.tips.imgTwo.setImageResource(R.drawable.safe_tips02);
        this.tips.imgThree.setImageResource(R.drawable.safe_tips03);
        this.tips.imgFour.setImageResource(R.drawable.safe_tips04);
        this.tips.imgFive.setImageResource(R.drawable.safe_tips05);
        this.tips.imgSix.setImageResource(R.drawable.safe_tips06);
        this.tips.imgSeven.setImageResource(R.drawable.safe_tips07);
        this.tips.imgEight.setImageResource(R.drawable.safe_tips08);
        // Only tipText1–8 are set here; tipText9–14 keep whatever they last showed.
        this.tips.tipText1.setText(this.tips.getResources().getString(R.string.txtsafety1));
        this.tips.tipText2.setText(this.tips.getResources().getString(R.string.txtsafety2));
        this.tips.tipText3.setText(this.tips.getResources().getString(R.string.txtsafety3));
        this.tips.tipText4.setText(this.tips.getResources().getString(R.string.txtsafety4));
        this.tips.tipText5.setText(this.tips.getResources().getString(R.string.txtsafety5));
        this.tips.tipText6.setText(this.tips.getResources().getString(R.string.txtsafety6));
        this.tips.tipText7.setText(this.tips.getResources().getString(R.string.txtsafety7));
        this.tips.tipText8.setText(this.tips.getResources().getString(R.string.txtsafety8));
    }
}
