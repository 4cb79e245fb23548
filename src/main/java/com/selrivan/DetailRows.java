/*
 * Holds parallel arrays indexed by entry: for entry i, each column's view array holds a TextView
 * and the matching value array holds its text.
 */
package com.selrivan;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Static columns of the payment and subsidy detail rows. Each load replaces them, so they hold
 * whichever screen loaded last.
 */
public class DetailRows {
    /**
     * PaymentRefreshRunnable reads the first seven view and value arrays at every index below
     * onlinePayDates.length, so each must have at least that many entries.
     */
    static TextView[] firstColumnViews;
    static TextView[] secondColumnViews;
    static TextView[] thirdColumnViews;
    static TextView[] fourthColumnViews;
    static TextView[] fifthColumnViews;
    static TextView[] sixthColumnViews;
    static TextView[] seventhColumnViews;
    static TextView[] eighthColumnViews;
    static String[] firstColumnValues;
    static String[] secondColumnValues;
    static String[] thirdColumnValues;
    static String[] fourthColumnValues;
    static String[] fifthColumnValues;
    static String[] sixthColumnValues;
    static String[] seventhColumnValues;
    static String[] eighthColumnValues;
    static ImageView[] rowIcons;
}
