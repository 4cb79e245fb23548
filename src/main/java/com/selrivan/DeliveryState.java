package com.selrivan;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Static fields shared by the preferred delivery, refill history and surrender screens and by the
 * page navigation. Values outlive any one activity and keep whatever was written last.
 */
public class DeliveryState {
    /**
     * Click listeners set this to the page they just opened, for example "myprofile".
     */
    static String currentPage = "";
    static String pageBuffer = "";
    static String surrenderInProgress;
    static String registrationDate;
    static String detailText;
    static String timeSlotCode;
    static String dayCode;
    static String editEnabled;
    static String activeFlag;
    static ArrayList dayItems;
    static String[] refNumbers;
    static String[] orderStatuses;
    static String[] subsidizedStatuses;
    static String[] refillIds;
    static String[] orderNumbers;
    static String[] orderDates;
    static String[] deliveryDates;
    static ArrayList timeOptions;
    static String[] surrenderReasons;
    static TextView[] subsidizedViews;
    static TextView[] refNumberViews;
    static TextView[] orderStatusViews;
    static TextView[] orderNumberViews;
    static TextView[] orderDateViews;
    static TextView[] refillIdViews;
    static TextView[] deliveryDateViews;
    static ImageView[] iconViews;
    static RadioButton[] radioButtons;
    static int[] surrenderReasonIds;
}
