/*
 * Runs the signed-in home screen as a three-tab activity and drives startup. Without a session
 * token, checkTokenSaved opens an encrypted preference store keyed by getSignatureSha1 and starts
 * licenseChecker. When that store's extradata changes, saveStoreKey turns it into
 * SessionToken.token and calls fetchServerData, which is also called directly when a token already
 * exists. fetchServiceInfo loads ServiceConfig over SOAP, and loginUser uses it to log in and
 * cache consumer and distributor details in langPrefs, which onCreate restores on later launches.
 * The selected tab and child page survive recreation through onSaveInstanceState.
 */
package com.selrivan;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;

/**
 * Passed as a listener to the encrypted store in checkTokenSaved, and reacts in
 * onSharedPreferenceChanged when the extradata key changes; also implements com.b.a.a.a.b for a
 * and asBinder below.
 */
public class login extends TabActivity implements SharedPreferences.OnSharedPreferenceChangeListener, com.b.a.a.a.b {
    /**
     * Static so other screens can reach the tab host; reassigned on every onCreate.
     */
    public static TabHost tabHost;

    /**
     * Static login state shared with other classes; loginUser refreshes userName and password from
     * langPrefs on each call, and loginStatus holds the last LoginStatus text from the server.
     */
    public static String userName = "";
    public static String password = "";
    public static String deviceId = "";
    public static String loginStatus = "";
    public static String cachedValue = "";
    TabWidget tabWidget;
    SharedPreferences preferences;
    SoapObject serviceResult;
    com.b.a.a.a.h licenseChecker;
    com.b.a.a.a.l licenseCallback;
    public String storeKey;
    public String shaKey;
    SigningCertHasher tokenManager;
    Dialog alertDialog;
    private Button retryButton;
    private Button closeButton;
    private TextView titleView;
    PreloadTask serverTask;
    private EncryptedPreferences preferenceStore;
    /**
     * Cancel flag read by loginUser before sending and after caching; a check that finds it true
     * clears it and makes loginUser return false.
     */
    Boolean stopRequested = false;
    Handler uiHandler;
    Handler mainHandler = new Handler();
    /**
     * Set true only in fetchServiceInfo's catch; nothing in this class sets it back to false.
     */
    Boolean serviceError =  false;

    // function to customize tab bar

    private View createTabIndicator(String tabName, int icon) {

        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tabs, null);
        ImageView imageView = (ImageView) tabIndicator.findViewById(R.id.TabImageView);
        // The tab shows only an icon, so the tab name goes into the content description for screen
        // readers.
        imageView.setContentDescription(tabName);
        imageView.setImageResource(icon);
        return tabIndicator;

    }

    private void initUiHandler() {
        this.uiHandler = new LoginMessageHandler(this);
    }

    /**
     * Posts LoginServerToast through runOnUiThread, so it works whichever thread calls it; any
     * exception is only logged.
     */
    private void warnIfNoLoginStatus() {
        try {
            if (login.loginStatus.length() == 0) {
                runOnUiThread(new LoginServerToast(this));
            }
        }
        catch (Exception e) {
            MyApplication.logException(e);
        }
    }

    private void checkTokenSaved() {
        Log.d("test", "checkIsTokenSaved");
        // The string from getSignatureSha1 serves both as the key of the encrypted my_preferences
        // store and as an argument to licenseChecker below, so both depend on the same value.
        this.tokenManager = new SigningCertHasher(this);
        this.shaKey = this.tokenManager.getSignatureSha1();
        this.preferenceStore = new EncryptedPreferences(this, "my_preferences", this.shaKey, true, this);
        login.deviceId = Settings.Secure.getString(getBaseContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);

        this.licenseCallback = new CallPermissionListener(this);

        this.licenseChecker = new com.b.a.a.a.h(this, this, new com.b.a.a.a.s(),
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnLmt8EhpRpW4sTojx+vOpRgh31+8ArayB6TB+yTF699eTj57nuzaA0+qHNBo+CMfk3HoEdMlvDw87XdV4zk0BD5vP10yoBVAieDZZAJCIdQIl6KDvLKyZcoJLixCck8kDLELhP4YCcm6k1b3hNfP+H7NVySQkg5GMb0e/wDMmoYXCSYhKJdVK2/5W9KRFYLy+yvCX50VUACVE8Bk020BMjNjfIYCkk05dfeALvXsj8A+vRh48o2GRR7ayx/FP0hUbTMXputzKrlRScU/tKVdjO64hAPdjmmcIwAqBqmgq7d7T2dyYUhbfK+G/B2CourrVbDrbssfcy+KsH7SFwhNowIDAQAB",
                this.shaKey, this);

        if (this.licenseChecker != null && this.licenseCallback != null) {
            this.setProgressBarIndeterminate(true);
            this.licenseChecker.a(this.licenseCallback);
        }
    }

    /**
     * Callback from com.b.a.a.a.b; it only logs its string arguments and ignores response, so it
     * never changes the flow.
     */
    @Override
    public void a(int response, String signatureData, String signature) {
        Log.d("sheeba", "Signature : " + signature + "\n\nSignatureData : " + signatureData);
    }

    /**
     * Sends a GETSERVICE SOAP request with deviceId and SessionToken.token to ENDPOINT_MAIN and
     * hands the GetServiceResult child to ServiceConfig.loadConfig. Returns true even on failure;
     * callers must read serviceError to tell the difference.
     */
    @SuppressWarnings({"static-access"})
    public boolean fetchServiceInfo() {
        // Clears the cancel flag, so a stop requested before this call does not abort the next
        // loginUser.
        this.stopRequested = false;
        try {
            WebService svcObj = new WebService();
            SoapObject request = new SoapObject(getString(R.string.NAMESPACE), getString(R.string.GETSERVICE));

            Log.d("sheeba", "request SEQUNECE => " + request.toString());
            request.addProperty("deviceId", deviceId);
            request.addProperty("token", SessionToken.token);
            Log.d("sheeba", "SEQUNECE request=> " + request.getName());

            SoapObject response = svcObj.call(request, getString(R.string.ENDPOINT_MAIN), getString(R.string.SOAPACTIONGETSERVICE));
            Log.d("sheeba", "respose=> " + response.toString());

            // A GetServiceResult that is not a SoapObject fails this cast and ends in the catch,
            // setting serviceError.
            this.serviceResult = (SoapObject) response.getProperty("GetServiceResult");
            Log.d("sheeba", "getServiceResult" + this.serviceResult);

            ServiceConfig serviceConfig = new ServiceConfig();
            serviceConfig.loadConfig(this.serviceResult);
        } catch (Exception e) {
            System.out.println("Soap Object Excpetion = " + e);
            this.serviceError = true;
            return true;
        }

        return true;
    }

    /**
     * Overrides a method of com.b.a.a.a.b and always returns null.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * Logs in over SOAP using the Namespace, EndPoint and Login entries of ServiceConfig.paths, so
     * those must be loaded first, and needs this.preferences set as onCreate does. Only a
     * LoginStatus of "true" in any case, e.g. "TRUE", fills and caches ConsumerDetails and
     * DistributorDetails; any other status, an exception or a stop request returns false.
     */
    @SuppressWarnings({"static-access"})
    public boolean loginUser() {
        System.out.println("request===get Message list");

        try {
            // First cancel check: a stop requested beforehand skips the network request and
            // consumes the flag.
            if (this.stopRequested) {
                this.stopRequested = false;
                return false;
            }

            WebService svcObj = new WebService();
            Log.d("sheeba", "on click => ");

            SoapObject request = new SoapObject(ServiceConfig.paths.get("Namespace"), getString(R.string.METHODLOGIN));
            // Values stored under uname and pword win; the MainActivity statics apply only when a
            // key is absent.
            login.userName = this.preferences.getString("uname",
                    MainActivity.userName);
            login.password = this.preferences.getString("pword",
                    MainActivity.password);
            request.addProperty("userName", userName);
            request.addProperty("pwd", password);
            request.addProperty("deviceId", deviceId);
            request.addProperty("token", SessionToken.token);

            Log.d("sheeba", "on click => " + request.getName());
            System.out.println("request===" + request.getName());

            SoapObject response = svcObj.call(request, ServiceConfig.paths.get("EndPoint"),
                    ServiceConfig.paths.get("Login"));

            Log.d("sheeba", "namespace==" + ServiceConfig.paths.get("Namespace"));
            Log.d("sheeba", "EndPoint==" + ServiceConfig.paths.get("EndPoint"));
            Log.d("sheeba", "Login==" + ServiceConfig.paths.get("Login"));
            Log.d("sheeba", "METHODLOGIN==" + getString(R.string.METHODLOGIN));

            SoapObject loginResult = (SoapObject) response.getProperty("LoginResult");
            // Stored in the static field before the test, so other classes see the last status
            // even when login fails.
            loginStatus = loginResult.getPropertyAsString("LoginStatus");
            if (loginStatus.equalsIgnoreCase("true")) {
                Log.d("sheeba", loginStatus);
                ConsumerDetails con = new ConsumerDetails();
                con.loadConsumerDetails(loginResult);

                DistributorDetails dis = new DistributorDetails();
                dis.loadDistributorDetails(loginResult);
            } else {
                return false;
            }

            // Writes go to langPrefs, the file onCreate reads back; these key names, including the
            // distributer spellings, must match those reads exactly.
            this.preferences = getSharedPreferences("langPrefs", MODE_PRIVATE);

            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putString("consumeraddress", ConsumerDetails.consumerAddress);
            editor.putString("consumercontact", ConsumerDetails.consumerContactType);
            editor.putString("consumeremail", ConsumerDetails.consumerEmail);
            editor.putString("consumername", ConsumerDetails.consumerName);
            editor.putString("consumerno", ConsumerDetails.consumerNumber);
            editor.putString("consumerphn1", ConsumerDetails.consumerPhone1);
            editor.putString("consumerphn2", ConsumerDetails.consumerPhone2);
            editor.putString("userid", ConsumerDetails.userId);

            editor.putString("distributeraddress", DistributorDetails.distributorAddress);
            editor.putString("distributercity", DistributorDetails.distributorCity);
            editor.putString("distributercontact", DistributorDetails.distributorContact);
            editor.putString("distributeremail", DistributorDetails.distributorEmail);
            editor.putString("distributername", DistributorDetails.distributorName);
            editor.putString("distributerno", DistributorDetails.distributorNumber);
            // commit writes synchronously, so the cached details are stored before the second
            // cancel check.
            editor.commit();

            // Second cancel check: a stop requested during the request still returns false, though
            // the details are already cached.
            if (this.stopRequested) {
                this.stopRequested = false;
                return false;
            }
        } catch (Exception e) {
            System.out.println("Soap Object Excpetion = " + e);


            return false;

        }

        this.warnIfNoLoginStatus();
        return true;
    }

    /**
     * Encodes the trimmed extradata with MyApplication.encodeExtraData, makes it
     * SessionToken.token and saves it as store_key even when empty; only a non-empty key goes on
     * to fetchServerData.
     */
    public void saveStoreKey() {
        storeKey = MyApplication.encodeExtraData(this.preferenceStore.getValue("extradata").trim());
        SessionToken.token = storeKey;
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("store_key", SessionToken.token);
        editor.commit();
        if (this.storeKey != null && this.storeKey.length() > 0) {
            Log.d("anush", "Store Key saved");
            fetchServerData();
        }
        else
            Log.e("anush","Store Key null: ");
    }

    /**
     * With a network it starts a new PreloadTask, kept in serverTask; without one it shows the
     * retry dialog, so nothing is sent offline.
     */
    public void fetchServerData(){
        if (MyApplication.isNetworkAvailable(this)) {
            System.out.println();
            serverTask = new PreloadTask(this, this);
            serverTask.execute();
        }
        else
            showRetryDialog();
    }

    /**
     * Builds a fresh full-screen borderless dialog on each call; Retry and Close go to
     * LoginRetryListener and LoginCancelListener. alertDialog, titleView and retryButton are
     * shared with the Aadhaar dialog in onCreate, so the dialog built last owns them.
     */
    public void showRetryDialog(){
        alertDialog = new Dialog(login.this, R.style.Dialog_No_Border);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        alertDialog.setContentView(R.layout.alert_dialog_double_btn);

        titleView =  (TextView) alertDialog.findViewById(R.id.title);
        titleView.setText("Server not responding, Please try again.");

        retryButton = (Button) alertDialog.findViewById(R.id.btnok1);
        retryButton.setText("Retry");
        retryButton.setOnClickListener(new LoginRetryListener(this));

        closeButton = (Button) alertDialog.findViewById(R.id.btnok2);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new LoginCancelListener(this));
        alertDialog.show();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    /**
     * Order matters: preferences and deviceId are set before the token step because the methods it
     * leads to read them, and the tabs are added before a saved child page is reopened and its tab
     * reselected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login);

        // Must be assigned here, before checkTokenSaved or fetchServerData, because saveStoreKey
        // and loginUser use this field.
        this.preferences = getSharedPreferences("langPrefs",  MODE_PRIVATE);

        login.deviceId = Settings.Secure
                .getString(getBaseContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);

        initUiHandler();

        try {

            // With no token yet, the token comes through the encrypted store; otherwise server
            // data loads at once. Failures are only logged, so the tabs are still built.
            if (SessionToken.token.equalsIgnoreCase("")) {
                checkTokenSaved();
            } else
                fetchServerData();
        } catch (Exception e) {
            MyApplication.logException(e);
        }

        // logout defaults to true, so a first run restores nothing; the write below sets it false,
        // so later launches restore the cached details unless it is set back to true.
        if (!preferences.getBoolean("logout", true)) {
            MainActivity.deviceId = Settings.Secure
                    .getString(getBaseContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);

            System.out.println("android_id==" + MainActivity.deviceId);

            this.preferences = getSharedPreferences("langPrefs",
                    MODE_PRIVATE);

            // Each read falls back to the current static value, so a missing key leaves that field
            // unchanged.
            MainActivity.userName = this.preferences.getString("uname",
                    MainActivity.userName);
            MainActivity.password = this.preferences.getString("pword",
                    MainActivity.password);


            ConsumerDetails.consumerAddress = this.preferences.getString("consumeraddress", ConsumerDetails.consumerAddress);
            ConsumerDetails.consumerContactType = this.preferences.getString("consumercontact", ConsumerDetails.consumerContactType);
            ConsumerDetails.consumerEmail = this.preferences.getString("consumeremail", ConsumerDetails.consumerEmail);
            ConsumerDetails.consumerName = this.preferences.getString("consumername", ConsumerDetails.consumerName);
            ConsumerDetails.consumerNumber = this.preferences.getString("consumerno", ConsumerDetails.consumerNumber);
            ConsumerDetails.consumerPhone1 = this.preferences.getString("consumerphn1", ConsumerDetails.consumerPhone1);
            ConsumerDetails.consumerPhone2 = this.preferences.getString("consumerphn2", ConsumerDetails.consumerPhone2);
            ConsumerDetails.userId = this.preferences.getString("userid", ConsumerDetails.userId);


            DistributorDetails.distributorAddress = this.preferences.getString("distributeraddress", DistributorDetails.distributorAddress);
            DistributorDetails.distributorCity = this.preferences.getString("distributercity", DistributorDetails.distributorCity);
            DistributorDetails.distributorContact = this.preferences.getString("distributercontact", DistributorDetails.distributorContact);
            DistributorDetails.distributorEmail = this.preferences.getString("distributeremail", DistributorDetails.distributorEmail);
            DistributorDetails.distributorName = this.preferences.getString("distributername", DistributorDetails.distributorName);
            DistributorDetails.distributorNumber = this.preferences.getString("distributerno", DistributorDetails.distributorNumber);
        }

        this.preferences = getSharedPreferences("langPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = this.preferences.edit();
        editor2.putBoolean("logout", false);
        editor2.commit();

        String currentTabTag = null;
        if (savedInstanceState != null) {
            currentTabTag = savedInstanceState.getString("currentTab");
            System.out.println("tabtag" + currentTabTag);
        }

        login.tabHost = (TabHost) findViewById(android.R.id.tabhost);
        this.tabWidget = (TabWidget) findViewById(android.R.id.tabs);


        // getTabHost supplies the host that the three tabs are added to, replacing the value found
        // by id just above.
        login.tabHost = getTabHost();

        // onSaveInstanceState stores these tags and setCurrentTabByTag expects them, so renaming
        // them breaks reselecting the saved tab.
        TabHost.TabSpec spec1 = login.tabHost.newTabSpec("tid1");
        TabHost.TabSpec spec2 = login.tabHost.newTabSpec("tid2");
        TabHost.TabSpec spec3 = login.tabHost.newTabSpec("tid3");

        String tab1Name = "Home";
        String tab2Name = "Profile";
        String tab3Name = "Logout";


        // Home and Profile host TabGroup1Activity and TabGroup2Activity; the Logout tab runs the
        // logout activity, which asks for confirmation on every resume.
        spec1.setIndicator(createTabIndicator(tab1Name, R.drawable.iconhome))
                .setContent(new Intent(this, TabGroup1Activity.class));
        spec2.setIndicator(createTabIndicator(tab2Name, R.drawable.iconprofile))
                .setContent(new Intent(this, TabGroup2Activity.class));
        spec3.setIndicator(createTabIndicator(tab3Name, R.drawable.iconlogout))
                .setContent(new Intent(this, logout.class));


        login.tabHost.addTab(spec1);
        login.tabHost.addTab(spec2);
        login.tabHost.addTab(spec3);


        // Shown when the LPG link is "false", or the bank link is "false" while the LPG link is
        // "true". LPG "true" with bank "false" shows aadharToHPCL_YES; LPG "false" shows
        // aadharToHPCL_NO whatever the bank flag. The dialog is built on TabGroupActivity.current.
        if (ConsumerDetails.aadhaarLinkedToLpg.equalsIgnoreCase("false") ||
                (ConsumerDetails.aadhaarLinkedToBank.equalsIgnoreCase("false") &&
                        ConsumerDetails.aadhaarLinkedToLpg.equalsIgnoreCase("true"))) {
            // custom dialog
            alertDialog = new Dialog(TabGroupActivity.current, R.style.Dialog_No_Border);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            alertDialog.setContentView(R.layout.alert_dialog_single_btn);

            titleView = (TextView) alertDialog.findViewById(R.id.title);
            Log.d("sheeba", "aadhaarlinkedtolpg==" + ConsumerDetails.aadhaarLinkedToLpg);
            Log.d("sheeba", "aadhaarlinkedtobank==" + ConsumerDetails.aadhaarLinkedToBank);

            if (ConsumerDetails.aadhaarLinkedToLpg.equalsIgnoreCase("false")) {
                titleView.setText(getResources().getString(R.string.aadharToHPCL_NO));
            } else if (ConsumerDetails.aadhaarLinkedToBank.equalsIgnoreCase("false") &&
                    ConsumerDetails.aadhaarLinkedToLpg.equalsIgnoreCase("true")) {
                titleView.setText(getResources().getString(R.string.aadharToHPCL_YES));
            }

            retryButton = (Button) alertDialog.findViewById(R.id.btnok1);
            retryButton.setOnClickListener(new LoginDismissListener(this));
            alertDialog.show();
        }

        // Reopens the page saved as currentChild: a matching name sets DeliveryState.currentPage
        // and starts its activity under a fixed tag, e.g. "refill" starts RefillHistory as
        // RefillOrderHistory. An unknown name opens nothing, and the saved tab is reselected
        // either way.
        if (savedInstanceState != null) {
            String currentTabName = savedInstanceState.getString("currentChild");
            System.out.println("savedInstanceState login==" + savedInstanceState);
            if (currentTabName.equalsIgnoreCase("lpg")) {
                DeliveryState.currentPage = "lpg";
                Intent intent = new Intent(TabGroupActivity.current, LpgRefill.class);
                TabGroupActivity.current.startTab("LPGRefillOrder", intent);
            }
            if (currentTabName.equalsIgnoreCase("refill")) {
                DeliveryState.currentPage = "refill";
                Intent intent = new Intent(TabGroupActivity.current, RefillHistory.class);
                TabGroupActivity.current.startTab("RefillOrderHistory", intent);
            }
            if (currentTabName.equalsIgnoreCase("log")) {
                DeliveryState.currentPage = "log";
                Intent intent = new Intent(TabGroupActivity.current, LogComplaint.class);
                TabGroupActivity.current.startTab("LogaComplaint", intent);

            }
            if (currentTabName.equalsIgnoreCase("surrender")) {

                DeliveryState.currentPage = "surrender";
                Intent intent = new Intent(TabGroupActivity.current, SurrenderConnection.class);
                TabGroupActivity.current.startTab("SurrenderConnection", intent);

            }
            if (currentTabName.equalsIgnoreCase("rate")) {
                DeliveryState.currentPage = "rate";
                Intent intent = new Intent(TabGroupActivity.current, Rating.class);
                TabGroupActivity.current.startTab("Rating", intent);
            }
            if (currentTabName.equalsIgnoreCase("time")) {
                DeliveryState.currentPage = "time";
                Intent intent = new Intent(TabGroupActivity.current, PreferredTimeDelivery.class);
                TabGroupActivity.current.startTab("PreferredTimeDelivery", intent);
            }
            if (currentTabName.equalsIgnoreCase("track")) {
                DeliveryState.currentPage = "track";
                Intent intent = new Intent(TabGroupActivity.current, TranparencyPortal.class);
                TabGroupActivity.current.startTab("TranparencyPortal", intent);
            }
            if (currentTabName.equalsIgnoreCase("subsidy")) {
                DeliveryState.currentPage = "subsidy";
                Intent intent = new Intent(TabGroupActivity.current, OptoutofSubsidy.class);
                TabGroupActivity.current.startTab("OptoutofSubsidy", intent);
            }

            login.tabHost.setCurrentTabByTag(currentTabTag);
        }


    }


    /**
     * Saves the selected tab tag and DeliveryState.currentPage under the currentTab and
     * currentChild keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putString("currentTab", login.tabHost.getCurrentTabTag());
        savedInstanceState.putString("currentChild", DeliveryState.currentPage);

    }

    /**
     * Only the extradata key, matched ignoring case, is acted on; a null or empty value is
     * skipped, so a later change can still complete the token step through saveStoreKey.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d("test", "onSharedPreferenceChanged");
        if (key.equalsIgnoreCase("extradata")) {
            String extraData = this.preferenceStore.getValue("extradata");
            if (extraData != null && extraData.length() > 0) {
                Log.d("anush", "extradata found");
                saveStoreKey();
            }
        }
    }
}
