/*
 * Fetches the payment record of one refill order over SOAP and publishes it as a single row in the
 * static DetailRows arrays. onCreate takes the order reference from the intent extra orderRefNo.
 * If a network is connected, it resets retryCount, creates a main-looper handler and starts a
 * PaymentDetailsLoadTask with this activity and TabGroupActivity.current. loadPaymentDetails fills
 * seven DetailRows columns, using '-' for absent, empty or placeholder values, and retries itself
 * on errors. DetailRows is also reallocated by SubsidyDetails, so whichever screen loaded last
 * owns its contents. onDestroy cancels an unfinished task, and onResume handles the logout prompt.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.serialization.SoapObject;

public class PaymentDetails extends Activity{
    TextView historyTitle;
    ImageView backArrow;
    /**
     * Local icons kept alongside DetailRows.rowIcons; both arrays get a new ImageView for each
     * row.
     */
    ImageView[] rowIcons;
    LinearLayout refillLayout;
    LinearLayout containerLayout;
    /**
     * Per-row copies of the values that are also written into the DetailRows column arrays; index
     * i here matches index i there.
     */
    String[] onlinePayDates;
    String[] onlinePayTxnIds;
    String[] onlinePaySources;
    String[] onlinePayTxnRefs;
    String[] onlinePayBankRefNums;
    String[] onlinePayNetAmounts;
    String[] onlinePayDiscountAmounts;
    String[] spareValues;
    /**
     * Null when the intent lacks the orderRefNo extra.
     */
    String orderRefNo;
    /**
     * Created only when onCreate finds a connected network, so refreshUi relies on onCreate having
     * taken that branch.
     */
    private Handler handler;

    PaymentDetailsLoadTask loadTask;

    /**
     * Read only inside the row loop, so a cancel is noticed after the SOAP reply arrives, not
     * during the call.
     */
    Boolean cancelled = false;

    /**
     * Returns false when a pending cancel is found inside the loop, and it clears the flag.
     * On any exception the method calls itself again while retryCount is below 5, so there are at
     * most six attempts in total. It returns false if every attempt failed.
     */
    public boolean loadPaymentDetails() {
        try{
            WebService ws=new WebService();
            String methodName=getString(R.string.METHODGETREFILLPAYMENTDTLS);
            SoapObject soapObj = new SoapObject(ServiceConfig.paths.get("Namespace"), methodName);
            soapObj.addProperty("userName", MainActivity.userName);
            soapObj.addProperty("orderRefNo", orderRefNo);
            soapObj.addProperty("deviceId", MainActivity.deviceId);
            soapObj.addProperty("token", SessionToken.token);
            // The request carries the session user name, the order reference, the device id and
            // the session token. The endpoint and the GetRefillPaymentDtls entry come from
            // ServiceConfig.paths.
            SoapObject serverRoot= ws.call(soapObj,ServiceConfig.paths.get("EndPoint"),ServiceConfig.paths.get("GetRefillPaymentDtls"));
            System.out.println("GetRefillPaymentDtls response := "+ serverRoot.toString());
            // If GetRefillPaymentDtlsResult is not a SoapObject, the cast throws and control goes
            // to the retry path below.
            serverRoot = (SoapObject) serverRoot.getProperty("GetRefillPaymentDtlsResult");
            // The reply is read as one flat record, so exactly one row is built; properties are
            // looked up on serverRoot itself, not per index.
            int list = 1;

            // Every DetailRows column array is replaced before any row is filled, so rows left by
            // another screen are dropped even if this load then fails. The eighth column arrays
            // are not touched here.
            DetailRows.firstColumnViews = new TextView[list];
            DetailRows.secondColumnViews = new TextView[list];
            DetailRows.thirdColumnViews = new TextView[list];
            DetailRows.fourthColumnViews = new TextView[list];
            DetailRows.fifthColumnViews = new TextView[list];
            DetailRows.sixthColumnViews = new TextView[list];
            DetailRows.seventhColumnViews = new TextView[list];

            onlinePayDates = new String[list];
            onlinePayTxnIds = new String[list];
            onlinePaySources = new String[list];
            onlinePayTxnRefs = new String[list];
            onlinePayBankRefNums = new String[list];
            onlinePayNetAmounts = new String[list];
            onlinePayDiscountAmounts = new String[list];
            spareValues = new String[list];
            rowIcons=new ImageView[list];

            DetailRows.firstColumnValues = new String[list];
            DetailRows.secondColumnValues = new String[list];
            DetailRows.thirdColumnValues = new String[list];
            DetailRows.fourthColumnValues = new String[list];
            DetailRows.fifthColumnValues = new String[list];
            DetailRows.sixthColumnValues = new String[list];
            DetailRows.seventhColumnValues = new String[list];

            DetailRows.rowIcons = new ImageView[list];

            for (int i = 0; i < list; ++i) {
                // With one row this check runs once, after the network call. A true flag makes the
                // load return false and resets the flag for the next load.
                if (cancelled == true) {
                    cancelled = false;
                    return false;
                }
                // New views are created with this activity as context for every row and on every
                // attempt.
                DetailRows.firstColumnViews[i] = new TextView(this);
                DetailRows.secondColumnViews[i] = new TextView(this);
                DetailRows.thirdColumnViews[i] = new TextView(this);
                DetailRows.fourthColumnViews[i] = new TextView(this);
                DetailRows.fifthColumnViews[i] = new TextView(this);
                DetailRows.sixthColumnViews[i] = new TextView(this);
                DetailRows.seventhColumnViews[i] = new TextView(this);
                rowIcons[i] = new ImageView(this);
                DetailRows.rowIcons[i] = new ImageView(this);
                // A missing value, the text anyType{}, or the placeholder date '01-Jan-0001 00:00'
                // all give '-', and the comparisons ignore case.
                if (serverRoot.getPropertySafely("onlinePayDate") == null)
                    onlinePayDates[i] = "-";
                else if (serverRoot.getPropertyAsString("onlinePayDate").equalsIgnoreCase("anyType{}"))
                    onlinePayDates[i] = "-";
                else if (serverRoot.getPropertyAsString("onlinePayDate").equalsIgnoreCase("01-Jan-0001 00:00"))
                    onlinePayDates[i] = "-";
                else
                    onlinePayDates[i] = serverRoot.getPropertyAsString("onlinePayDate");
                // Each value is stored in this activity's array and in the matching DetailRows
                // column: 1 date, 2 PG transaction id, 3 source, 4 transaction ref, 5 bank ref, 6
                // net amount, 7 discount.
                DetailRows.firstColumnValues[i] = onlinePayDates[i];

                if (serverRoot.getPropertySafely("onlinePayPGTxnId") == null)
                    onlinePayTxnIds[i] = "-";
                else if (serverRoot.getPropertyAsString("onlinePayPGTxnId").equalsIgnoreCase("anyType{}"))
                    onlinePayTxnIds[i] = "-";
                else
                    onlinePayTxnIds[i] = serverRoot.getPropertyAsString("onlinePayPGTxnId");
                DetailRows.secondColumnValues[i] = onlinePayTxnIds[i];

                if (serverRoot.getPropertySafely("onlinePaySource") == null)
                    onlinePaySources[i] = "-";
                else if (serverRoot.getPropertyAsString("onlinePaySource").equalsIgnoreCase("anyType{}"))
                    onlinePaySources[i] = "-";
                else
                    onlinePaySources[i] = serverRoot.getPropertyAsString("onlinePaySource");
                DetailRows.thirdColumnValues[i] = onlinePaySources[i];

                if (serverRoot.getPropertySafely("onlinePayTxnRef") == null)
                    onlinePayTxnRefs[i] = "-";
                else if (serverRoot.getPropertyAsString("onlinePayTxnRef").equalsIgnoreCase("anyType{}"))
                    onlinePayTxnRefs[i] = "-";
                else
                    onlinePayTxnRefs[i] = serverRoot.getPropertyAsString("onlinePayTxnRef");
                DetailRows.fourthColumnValues[i] = onlinePayTxnRefs[i];

                if (serverRoot.getPropertySafely("onlinePayBankRefNum") == null)
                    onlinePayBankRefNums[i] = "-";
                else if (serverRoot.getPropertyAsString("onlinePayBankRefNum").equalsIgnoreCase("anyType{}"))
                    onlinePayBankRefNums[i] = "-";
                else
                    onlinePayBankRefNums[i] = serverRoot.getPropertyAsString("onlinePayBankRefNum");
                DetailRows.fifthColumnValues[i] = onlinePayBankRefNums[i];

                // A net amount of exactly '0' also becomes '-'. The match is textual, so '0.00'
                // passes through unchanged.
                if (serverRoot.getPropertySafely("onlinePayNetAmt") == null)
                    onlinePayNetAmounts[i] = "-";
                else if (serverRoot.getPropertyAsString("onlinePayNetAmt").equalsIgnoreCase("anyType{}"))
                    onlinePayNetAmounts[i] = "-";
                else if (serverRoot.getPropertyAsString("onlinePayNetAmt").equalsIgnoreCase("0"))
                    onlinePayNetAmounts[i] = "-";
                else
                    onlinePayNetAmounts[i] = serverRoot.getPropertyAsString("onlinePayNetAmt");
                DetailRows.sixthColumnValues[i] = onlinePayNetAmounts[i];

                // The discount uses the same zero rule as the net amount.
                if (serverRoot.getPropertySafely("onlinePayDiscountAmt") == null)
                    onlinePayDiscountAmounts[i] = "-";
                else if (serverRoot.getPropertyAsString("onlinePayDiscountAmt").equalsIgnoreCase("anyType{}"))
                    onlinePayDiscountAmounts[i] = "-";
                else if (serverRoot.getPropertyAsString("onlinePayDiscountAmt").equalsIgnoreCase("0"))
                    onlinePayDiscountAmounts[i] = "-";
                else
                    onlinePayDiscountAmounts[i] = serverRoot.getPropertyAsString("onlinePayDiscountAmt");
                DetailRows.seventhColumnValues[i] = onlinePayDiscountAmounts[i];
            }
        }
        catch (Exception e) {
            System.out.println("Soap Object Excpetion = " + e);
            // retryCount is never reset here, only in onCreate. For example, if a load succeeds on
            // its third attempt, retryCount stays 2, and a later failing call on the same activity
            // gets only three more tries.
            if (retryCount < 5) {
                ++retryCount;
                // The retry's result is returned directly, so the outermost call reports the
                // outcome of the last attempt.
                return loadPaymentDetails();
            }
            return false;
        }
        return true;
    }

    int retryCount = 0;
    SharedPreferences prefs;

    /**
     * Posts a PaymentRefreshRunnable built with this activity on the main-looper handler, so its
     * work runs on the UI thread whichever thread calls this.
     */
    public void refreshUi() {
        handler.post(new PaymentRefreshRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_payment_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        refillLayout=(LinearLayout) findViewById(R.id.linearrefill);
        containerLayout = new LinearLayout(this);
        historyTitle = (TextView) findViewById(R.id.txtpaymenthistory);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new PaymentBackArrowListener(this));

        try {
            // Read before the task starts, because loadPaymentDetails sends this value.
            orderRefNo = getIntent().getStringExtra("orderRefNo");
            ConnectivityManager connecManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connecManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo m3G = connecManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo activeNetwork = connecManager.getActiveNetworkInfo();
            // Any one of the active network, Wi-Fi or mobile being available and connected lets
            // the load start. For example, Wi-Fi off with mobile data connected still proceeds.
            boolean isNetworkAvailable = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
            boolean wifiConnected = mWifi != null && mWifi.isAvailable() && mWifi.isConnected();
            boolean mobileConnected = m3G != null && m3G.isAvailable() && m3G.isConnected();
            if (wifiConnected || isNetworkAvailable || mobileConnected) {
                // retryCount is reset so this load gets its full five retries, and handler is
                // created before execute so it is set before the task starts.
                retryCount = 0;
                loadTask = new PaymentDetailsLoadTask(this,TabGroupActivity.current);
                handler = new Handler(Looper.getMainLooper());
                loadTask.execute();
            } else {
                // When offline, no task starts and handler stays null.
                Toast.makeText(this, "Failed to connect to internet. Check internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Only an unfinished task is cancelled. cancel(true) may interrupt it while running, and
        // it does not set the cancelled field that loadPaymentDetails checks.
        if ((loadTask != null) && !(loadTask.getStatus() == AsyncTask.Status.FINISHED))
            loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // A true logoutTab flag in langPrefs triggers a confirmation dialog built on
        // TabGroupActivity.current rather than on this activity.
        prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
        boolean isLogoutTab = prefs.getBoolean("logoutTab", false);
        if (isLogoutTab == true) {
            System.out.println("home onResume isLogoutTab==" + isLogoutTab);
            AlertDialog.Builder b = new AlertDialog.Builder(TabGroupActivity.current);
            //Alert dialog description
            b.setTitle("");
            b.setMessage("Are you sure want to logout!!");
            b.setPositiveButton("OK", new PaymentLogoutOkListener(this));
            b.setNegativeButton("Cancel", new PaymentLogoutCancelListener(this));
            b.show();
        }
        // The flag is cleared on every resume, so the prompt shows once each time it is set;
        // commit writes it synchronously before super.onResume.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("logoutTab", false);
        editor.commit();
        super.onResume();
    }
}
