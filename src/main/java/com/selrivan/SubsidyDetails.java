/*
 * Fetches the subsidy transfer record of one refill order over SOAP and publishes it as a single
 * row in the static DetailRows arrays. onCreate reads the consumer id from langPrefs and the order
 * reference from the intent extra orderRefNo. If a network is connected, it resets retryCount,
 * creates a main-looper handler and starts a SubsidyDetailsLoadTask with this activity and
 * TabGroupActivity.current. loadSubsidyDetails fills eight DetailRows columns with '-' for absent,
 * empty or placeholder values and retries itself on errors. DetailRows is also reallocated by
 * PaymentDetails, so whichever screen loaded last owns its contents. onDestroy cancels an
 * unfinished task, and onResume handles the logout prompt.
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

public class SubsidyDetails extends Activity{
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
    String[] achTransactionDates;
    String[] bankIfscCodes;
    String[] paymentTypes;
    String[] beneficiaryAcNos;
    String[] errorTypeCodes;
    String[] bankNames;
    String[] beneficiaryNames;
    String[] subsidyAmounts;
    /**
     * Sent as uniqueConsId, and set in onCreate before the task starts.
     */
    String uniqueConsumerId;
    /**
     * Null when the intent lacks the orderRefNo extra.
     */
    String orderRefNo;
    /**
     * Created only when onCreate finds a connected network, so refreshUi relies on onCreate having
     * taken that branch.
     */
    private Handler handler;
    SubsidyDetailsLoadTask loadTask;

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
    public boolean loadSubsidyDetails() {
        try{
            WebService ws=new WebService();
            String methodName=getString(R.string.METHODGETREFILLSUBSIDYDTLS);
            SoapObject soapObj = new SoapObject(ServiceConfig.paths.get("Namespace"), methodName);
            soapObj.addProperty("userName", MainActivity.userName);
            // The consumer id comes from preferences and may differ from
            // ConsumerDetails.uniqueConsumerId.
            soapObj.addProperty("uniqueConsId", uniqueConsumerId);
            soapObj.addProperty("orderRefNo", orderRefNo);
            soapObj.addProperty("deviceId", MainActivity.deviceId);
            soapObj.addProperty("token", SessionToken.token);
            // The request carries the session user name, the consumer id, the order reference, the
            // device id and the session token. The endpoint and the GetRefillSubsidyDtls entry
            // come from ServiceConfig.paths.
            SoapObject serverRoot= ws.call(soapObj,ServiceConfig.paths.get("EndPoint"),ServiceConfig.paths.get("GetRefillSubsidyDtls"));
            System.out.println("GetRefillSubsidyDtls response := "+ serverRoot.toString());
            // If GetRefillSubsidyDtlsResult is not a SoapObject, the cast throws and control goes
            // to the retry path below.
            serverRoot = (SoapObject) serverRoot.getProperty("GetRefillSubsidyDtlsResult");
            // The reply is read as one flat record, so exactly one row is built; properties are
            // looked up on serverRoot itself, not per index.
            int list = 1;

            // All eight DetailRows column arrays are replaced before any row is filled, so rows
            // left by another screen are dropped even if this load then fails.
            DetailRows.firstColumnViews = new TextView[list];
            DetailRows.secondColumnViews = new TextView[list];
            DetailRows.thirdColumnViews = new TextView[list];
            DetailRows.fourthColumnViews = new TextView[list];
            DetailRows.fifthColumnViews = new TextView[list];
            DetailRows.sixthColumnViews = new TextView[list];
            DetailRows.seventhColumnViews = new TextView[list];
            DetailRows.eighthColumnViews = new TextView[list];

            achTransactionDates = new String[list];
            bankIfscCodes = new String[list];
            paymentTypes = new String[list];
            beneficiaryAcNos = new String[list];
            errorTypeCodes = new String[list];
            bankNames = new String[list];
            beneficiaryNames = new String[list];
            subsidyAmounts = new String[list];
            rowIcons=new ImageView[list];

            DetailRows.firstColumnValues = new String[list];
            DetailRows.secondColumnValues = new String[list];
            DetailRows.thirdColumnValues = new String[list];
            DetailRows.fourthColumnValues = new String[list];
            DetailRows.fifthColumnValues = new String[list];
            DetailRows.sixthColumnValues = new String[list];
            DetailRows.seventhColumnValues = new String[list];
            DetailRows.eighthColumnValues = new String[list];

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
                DetailRows.eighthColumnViews[i] = new TextView(this);
                rowIcons[i] = new ImageView(this);
                DetailRows.rowIcons[i] = new ImageView(this);
                // A missing value, the text anyType{}, or the placeholder date '1-Jan-0001' give
                // '-'. The placeholder has no time part, and a date that also carries a time would
                // not match it.
                if (serverRoot.getPropertySafely("achTransactionDate") == null)
                    achTransactionDates[i] = "-";
                else if (serverRoot.getPropertyAsString("achTransactionDate").equalsIgnoreCase("anyType{}"))
                    achTransactionDates[i] = "-";
                else if (serverRoot.getPropertyAsString("achTransactionDate").equalsIgnoreCase("1-Jan-0001"))
                    achTransactionDates[i] = "-";
                else
                    achTransactionDates[i] = serverRoot.getPropertyAsString("achTransactionDate");
                // Each value is stored in this activity's array and in the matching DetailRows
                // column: 1 ACH date, 2 IFSC code, 3 payment type, 4 account number, 5 error code,
                // 6 bank name, 7 beneficiary name, 8 subsidy amount.
                DetailRows.firstColumnValues[i] = achTransactionDates[i];

                if (serverRoot.getPropertySafely("bankIFSCCode") == null)
                    bankIfscCodes[i] = "-";
                else if (serverRoot.getPropertyAsString("bankIFSCCode").equalsIgnoreCase("anyType{}"))
                    bankIfscCodes[i] = "-";
                else
                    bankIfscCodes[i] = serverRoot.getPropertyAsString("bankIFSCCode");
                DetailRows.secondColumnValues[i] = bankIfscCodes[i];

                if (serverRoot.getPropertySafely("paymentType") == null)
                    paymentTypes[i] = "-";
                else if (serverRoot.getPropertyAsString("paymentType").equalsIgnoreCase("anyType{}"))
                    paymentTypes[i] = "-";
                else
                    paymentTypes[i] = serverRoot.getPropertyAsString("paymentType");
                DetailRows.thirdColumnValues[i] = paymentTypes[i];

                if (serverRoot.getPropertySafely("beneficiaryAcNo") == null)
                    beneficiaryAcNos[i] = "-";
                else if (serverRoot.getPropertyAsString("beneficiaryAcNo").equalsIgnoreCase("anyType{}"))
                    beneficiaryAcNos[i] = "-";
                else
                    beneficiaryAcNos[i] = serverRoot.getPropertyAsString("beneficiaryAcNo");
                DetailRows.fourthColumnValues[i] = beneficiaryAcNos[i];

                // The error type code is shown as received; only a missing value or anyType{}
                // becomes '-'.
                if (serverRoot.getPropertySafely("errorTypeCode") == null)
                    errorTypeCodes[i] = "-";
                else if (serverRoot.getPropertyAsString("errorTypeCode").equalsIgnoreCase("anyType{}"))
                    errorTypeCodes[i] = "-";
                else
                    errorTypeCodes[i] = serverRoot.getPropertyAsString("errorTypeCode");
                DetailRows.fifthColumnValues[i] = errorTypeCodes[i];

                if (serverRoot.getPropertySafely("bankName") == null)
                    bankNames[i] = "-";
                else if (serverRoot.getPropertyAsString("bankName").equalsIgnoreCase("anyType{}"))
                    bankNames[i] = "-";
                else
                    bankNames[i] = serverRoot.getPropertyAsString("bankName");
                DetailRows.sixthColumnValues[i] = bankNames[i];

                if (serverRoot.getPropertySafely("beneficiaryName") == null)
                    beneficiaryNames[i] = "-";
                else if (serverRoot.getPropertyAsString("beneficiaryName").equalsIgnoreCase("anyType{}"))
                    beneficiaryNames[i] = "-";
                else
                    beneficiaryNames[i] = serverRoot.getPropertyAsString("beneficiaryName");
                DetailRows.seventhColumnValues[i] = beneficiaryNames[i];

                // Unlike the payment amounts, a subsidy amount of '0' is kept and shown as '0'.
                if (serverRoot.getPropertySafely("subsidyAmount") == null)
                    subsidyAmounts[i] = "-";
                else if (serverRoot.getPropertyAsString("subsidyAmount").equalsIgnoreCase("anyType{}"))
                    subsidyAmounts[i] = "-";
                else
                    subsidyAmounts[i] = serverRoot.getPropertyAsString("subsidyAmount");
                DetailRows.eighthColumnValues[i] = subsidyAmounts[i];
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
                return loadSubsidyDetails();
            }
            return false;
        }
        return true;
    }

    int retryCount = 0;
    SharedPreferences prefs;

    /**
     * Posts a SubsidyRefreshRunnable built with this activity on the main-looper handler, so its
     * work runs on the UI thread whichever thread calls this.
     */
    public void refreshUi() {
        handler.post(new SubsidyRefreshRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_subsidy_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        refillLayout=(LinearLayout) findViewById(R.id.linearrefill);
        containerLayout = new LinearLayout(this);
        historyTitle = (TextView) findViewById(R.id.txtsubshistory);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new SubsidyBackArrowListener(this));

        try {
            // prefs is assigned here as well as in onResume, because onCreate runs first and needs
            // the stored consumer id.
            prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
            // Preferences take priority. ConsumerDetails.uniqueConsumerId is used only when
            // "myUniqueConsumerId" was never stored.
            uniqueConsumerId = prefs.getString("myUniqueConsumerId", ConsumerDetails.uniqueConsumerId);
            // Read before the task starts, because loadSubsidyDetails sends this value.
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
                loadTask = new SubsidyDetailsLoadTask(this,TabGroupActivity.current);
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
        // it does not set the cancelled field that loadSubsidyDetails checks.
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
            b.setPositiveButton("OK", new SubsidyLogoutOkListener(this));
            b.setNegativeButton("Cancel", new SubsidyLogoutCancelListener(this));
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
