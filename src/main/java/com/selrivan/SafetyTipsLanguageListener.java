/*
 * Switches the fourteen safety-tip text views of SafetyTips between English and Hindi when the
 * language radio group changes. Both radios are checked in turn, English first and then Hindi. On
 * the LPG tab the work goes to applyLanguage; otherwise the texts come from matching resource
 * strings, eight general safety tips followed by six gas leak tips. If neither radio is checked,
 * nothing changes.
 */
package com.selrivan;

import android.widget.RadioGroup;

class SafetyTipsLanguageListener implements RadioGroup.OnCheckedChangeListener {
    final SafetyTips tips;
    SafetyTipsLanguageListener(SafetyTips tips) {
        this.tips = tips;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When lpgTabSelected is true, as the LPG tab leaves it, the text comes from applyLanguage:
        // true for English, false for Hindi. The fixed resources are used otherwise.
        if (this.tips.englishRadio.isChecked()) {
            // lpgTabSelected is set to true by SafetyTipsLpgTabListener.
            if (this.tips.lpgTabSelected) {
                this.tips.applyLanguage(true);
            } else {
                // tipText1 to tipText8 receive the general tips txtsafety1 to txtsafety8, one to
                // one and in order.
                this.tips.tipText1.setText(this.tips.getResources().getString(R.string.txtsafety1));
                this.tips.tipText2.setText(this.tips.getResources().getString(R.string.txtsafety2));
                this.tips.tipText3.setText(this.tips.getResources().getString(R.string.txtsafety3));
                this.tips.tipText4.setText(this.tips.getResources().getString(R.string.txtsafety4));
                this.tips.tipText5.setText(this.tips.getResources().getString(R.string.txtsafety5));
                this.tips.tipText6.setText(this.tips.getResources().getString(R.string.txtsafety6));
                this.tips.tipText7.setText(this.tips.getResources().getString(R.string.txtsafety7));
                this.tips.tipText8.setText(this.tips.getResources().getString(R.string.txtsafety8));
                // tipText9 to tipText14 receive the gas leak tips txtgasleak1 to txtgasleak6, so
                // tipText9 pairs with txtgasleak1.
                this.tips.tipText9.setText(this.tips.getResources().getString(R.string.txtgasleak1));
                this.tips.tipText10.setText(this.tips.getResources().getString(R.string.txtgasleak2));
                this.tips.tipText11.setText(this.tips.getResources().getString(R.string.txtgasleak3));
                this.tips.tipText12.setText(this.tips.getResources().getString(R.string.txtgasleak4));
                this.tips.tipText13.setText(this.tips.getResources().getString(R.string.txtgasleak5));
                this.tips.tipText14.setText(this.tips.getResources().getString(R.string.txtgasleak6));
            }
        }
        // This is not an else: if both radios report checked, the Hindi texts written last are the
        // ones shown.
        if (this.tips.hindiRadio.isChecked()) {
            if (this.tips.lpgTabSelected) {
                this.tips.applyLanguage(false);
                // The return skips the resource writes below, since applyLanguage has already set
                // the LPG text.
                return;
            }
            // Same fourteen views in the same order as the English block, using the hindi_ keys;
            // for example, on the general tab with Hindi checked, tipText9 shows
            // hindi_txtgasleak1.
            this.tips.tipText1.setText(this.tips.getResources().getString(R.string.hindi_txtsafety1));
            this.tips.tipText2.setText(this.tips.getResources().getString(R.string.hindi_txtsafety2));
            this.tips.tipText3.setText(this.tips.getResources().getString(R.string.hindi_txtsafety3));
            this.tips.tipText4.setText(this.tips.getResources().getString(R.string.hindi_txtsafety4));
            this.tips.tipText5.setText(this.tips.getResources().getString(R.string.hindi_txtsafety5));
            this.tips.tipText6.setText(this.tips.getResources().getString(R.string.hindi_txtsafety6));
            this.tips.tipText7.setText(this.tips.getResources().getString(R.string.hindi_txtsafety7));
            this.tips.tipText8.setText(this.tips.getResources().getString(R.string.hindi_txtsafety8));
            this.tips.tipText9.setText(this.tips.getResources().getString(R.string.hindi_txtgasleak1));
            this.tips.tipText10.setText(this.tips.getResources().getString(R.string.hindi_txtgasleak2));
            this.tips.tipText11.setText(this.tips.getResources().getString(R.string.hindi_txtgasleak3));
            this.tips.tipText12.setText(this.tips.getResources().getString(R.string.hindi_txtgasleak4));
            this.tips.tipText13.setText(this.tips.getResources().getString(R.string.hindi_txtgasleak5));
            this.tips.tipText14.setText(this.tips.getResources().getString(R.string.hindi_txtgasleak6));
        }
    }
}
