/*
 * Shows a consumer's distributor and contact details for a DBC registration and sends the
 * registration request over SOAP. onCreate fills the views from the static DistributorDetails and
 * ConsumerDetails values. It also wires the back arrow and order button to listener classes that
 * receive this activity. registerForDbc sends the session's user name, device id and token, and
 * stores the returned reference number and message in fields. refreshUi posts a DbcRefreshRunnable
 * built with this activity on handler. onResume turns a stored logout flag into a one-time
 * confirmation dialog.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;

public class Dbcregistration extends Activity {

    TextView distributorNameView;
    TextView consumerNumberView;
    TextView consumerNameView;
    TextView addressView;
    TextView emailView;
    TextView contactNoView;
    TextView consumerCodeView;
    TextView distributorCodeView;
    TextView distributorNameLabel;
    Button orderButton;
    ImageView backArrow;
    Handler handler;
    DbcRegistrationTask registrationTask;

    /**
     * Returns false only when cancelled was set, and clears it so the next call proceeds.
     * Otherwise it returns true, even when the SOAP call throws, so true does not mean the server
     * answered; the two fields then keep their earlier values.
     */
    public boolean registerForDbc() {
        try {
            if (cancelled == true) {
                cancelled = false;
                return false;
            }
            System.out.println("isCancelled==");
            WebService ws = new WebService();
            String methodName = getString(R.string.METHODDBC);
            // The request names the method from the METHODDBC string resource under the configured
            // Namespace, and the endpoint and RegisterforDBC entries come from
            // ServiceConfig.paths.
            SoapObject soapObj = new SoapObject(ServiceConfig.paths.get("Namespace"), methodName);
            soapObj.addProperty("userName", MainActivity.userName);
            soapObj.addProperty("deviceId", MainActivity.deviceId);
            soapObj.addProperty("token", SessionToken.token);
            SoapObject serverRoot = ws.call(soapObj, ServiceConfig.paths.get("EndPoint"), ServiceConfig.paths.get("RegisterforDBC"));
            // The reply wraps its fields in RegisterforDBCResult. If that child is not a
            // SoapObject, the cast throws and the catch below leaves both fields unchanged.
            serverRoot = (SoapObject) serverRoot.getProperty("RegisterforDBCResult");
            // A missing element and the text anyType{} both become '-', so the screen never shows
            // a blank or that raw text.
            if (serverRoot.getPropertySafely("registrationRefNo") == null)
                registrationRefNo = "-";
            else if (serverRoot.getPropertyAsString("registrationRefNo").equalsIgnoreCase("anyType{}"))
                registrationRefNo = "-";
            else
                registrationRefNo = serverRoot.getPropertyAsString("registrationRefNo");
            if (serverRoot.getPropertySafely("registrationMessage") == null)
                registrationMessage = "-";
            else if (serverRoot.getPropertyAsString("registrationMessage").equalsIgnoreCase("anyType{}"))
                registrationMessage = "-";
            else
                registrationMessage = serverRoot.getPropertyAsString("registrationMessage");
        } catch (Exception e) {
            System.out.println("Soap Object Excpetion = " + e);
        }
        return true;
    }

    /**
     * Both hold '-' until a call returns a non-empty value, and they keep their last values when a
     * call throws.
     */
    String registrationMessage = "-";
    String registrationRefNo = "-";
    /**
     * Checked first in registerForDbc; a true value skips exactly one request and is then reset to
     * false.
     */
    Boolean cancelled = false;
    SharedPreferences prefs;

    public void refreshUi() {
        handler.post(new DbcRefreshRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dbcregistration);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // distributorNameView and distributorNameLabel are both looked up from R.id.disname, so
        // they are the same view and receive the same text twice.
        distributorNameView = (TextView) findViewById(R.id.disname);
        consumerCodeView = (TextView) findViewById(R.id.consumercode1);
        consumerNumberView = (TextView) findViewById(R.id.conno);
        consumerNameView = (TextView) findViewById(R.id.conname);
        addressView = (TextView) findViewById(R.id.address);
        emailView = (TextView) findViewById(R.id.consumer);
        contactNoView = (TextView) findViewById(R.id.contactno);
        distributorCodeView = (TextView) findViewById(R.id.discode);
        distributorNameLabel = (TextView) findViewById(R.id.disname);
        orderButton = (Button) findViewById(R.id.btnorderdbcnow);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new DbcBackArrowListener(this));

        try {
            distributorNameView.setText(DistributorDetails.distributorName);
            String UniqueCustomerId = ConsumerDetails.uniqueConsumerId;
            // Splits the first 16 characters of the consumer id into four groups of four behind a
            // leading '2 '. For example, '1234567890123456' becomes '2 1234 5678 9012 3456'. An id
            // that is null or shorter than 16 characters throws here, and the catch then skips
            // every later setText in this block.
            String ucid1 = UniqueCustomerId.substring(0, 4);
            ucid1 = ucid1 + " ";
            String ucid2 = UniqueCustomerId.substring(4, 8);
            ucid2 = ucid2 + " ";
            String ucid3 = UniqueCustomerId.substring(8, 12);
            ucid3 = ucid3 + " ";
            String ucid4 = UniqueCustomerId.substring(12, 16);
            String spacedUcid = "2 " + ucid1 + ucid2 + ucid3 + ucid4;

            consumerCodeView.setText(spacedUcid);
            consumerNumberView.setText(ConsumerDetails.consumerNumber);
            consumerNameView.setText(ConsumerDetails.consumerName);
            addressView.setText(ConsumerDetails.consumerAddress);
            emailView.setText(ConsumerDetails.consumerEmail);
            contactNoView.setText(ConsumerDetails.consumerPhone1);

            distributorCodeView.setText(DistributorDetails.distributorNumber);
            distributorNameLabel.setText(DistributorDetails.distributorName);
            Log.d("test", "distributor name =>" + distributorNameView.getText());
            // Each content description copies its view's current text, so accessibility services
            // read the shown values; this must follow the setText calls above.
            distributorNameView.setContentDescription(distributorNameView.getText());
            consumerNumberView.setContentDescription(consumerNumberView.getText());
            consumerNameView.setContentDescription(consumerNameView.getText());
            addressView.setContentDescription(addressView.getText());
            emailView.setContentDescription(emailView.getText());
            contactNoView.setContentDescription(contactNoView.getText());
            distributorCodeView.setContentDescription(distributorCodeView.getText());
            distributorNameLabel.setContentDescription(distributorNameLabel.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try, so the order button is wired even when filling the details
        // failed.
        orderButton.setOnClickListener(new DbcOrderButtonListener(this));
    }

    @Override
    public void onResume() {
        // A true logoutTab flag in langPrefs asks for a logout confirmation. The dialog is built
        // on TabGroupActivity.current rather than on this activity.
        prefs = getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
        boolean isLogoutTab = prefs.getBoolean("logoutTab", false);
        if (isLogoutTab == true) {
            System.out.println("home onResume isLogoutTab==" + isLogoutTab);
            AlertDialog.Builder b = new AlertDialog.Builder(TabGroupActivity.current);
            //Alert dialog description
            b.setTitle("");
            b.setMessage("Are you sure want to logout!!");
            b.setPositiveButton("OK", new DbcLogoutOkListener(this));
            b.setNegativeButton("Cancel", new DbcLogoutCancelListener(this));
            b.show();
        }
        // The flag is cleared on every resume, whether or not the dialog showed, so the prompt
        // appears once each time the flag is set. commit writes it synchronously before
        // super.onResume runs.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("logoutTab", false);
        editor.commit();
        super.onResume();
    }
}
