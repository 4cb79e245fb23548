/*
 * Covers screens reached inside the home tab group rather than by a started Intent: connection
 * registration, payment and subsidy details for an order, updating the registered mobile with an
 * OTP, the sign-up OTP screen, forgot password and two plain forms. startInGroup puts a screen on
 * top of TabGroupActivity.current as home's buttons do. nextDialog compares against the alert that
 * was latest before an action to pick out the new one. rows flattens a layout into its texts in
 * order, and server.output() supplies what the server printed, such as the OTP.
 */
package com.selrivan;

import static com.selrivan.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens no Intent starts, each started as the host would start it. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
	@ClassRule
	public static final StubServerRule server = new StubServerRule("other");

	/** Starts a screen in the home tab group, as home's buttons do, and returns it once on top. */
	static Activity startInGroup(Class<? extends Activity> screen, String orderRefNo) throws Exception {
		// The orderRefNo extra is null for screens that need no order; the payment and subsidy
		// tests pass RF1000001.
		Intent intent = new Intent(TabGroupActivity.current, screen).putExtra("orderRefNo", orderRefNo);
		TabGroupActivity.current.startTab(screen.getSimpleName(), intent);
		// Returns only once Session.top() is an instance of the screen, so callers can read its
		// views straight away.
		Ui.waitUntil(screen.getSimpleName(), () -> screen.isInstance(Session.top()));
		return Session.top();
	}


	/** Waits for a new alert dialog (not the progress dialog) and returns its message. */
	static String nextDialog(AlertDialog before) throws Exception {
		// The dialog is compared by identity with the one that was latest before the action, so an
		// old dialog is never returned; progress dialogs are skipped because ProgressDialog is
		// also an AlertDialog.
		Ui.waitUntil("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Walks the layout depth first, descending into nested groups and keeping the text of every
	 * TextView leaf in child order; other views are skipped. Buttons and EditTexts count too,
	 * since they are TextViews. A group holding a row group with two TextViews and then one
	 * TextView gives those three texts in that order.
	 */
	static List<String> rows(ViewGroup group) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof ViewGroup) {
				out.addAll(rows((ViewGroup) v));
			} else if (v instanceof TextView) {
				out.add(((TextView) v).getText().toString());
			}
		}
		return out;
	}

	@Test
	public void dbcRegistrationShowsTheDetailsAndRegisters() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		Activity dbc = startInGroup(Dbcregistration.class, null);
		assertEquals("SHREE GANESH GAS AGENCY", text(dbc, R.id.disname));
		assertEquals("41012345", text(dbc, R.id.discode));
		assertEquals("2 7100 0000 1234 5678", text(dbc, R.id.consumercode1));
		assertEquals("RAVI KUMAR SHARMA", text(dbc, R.id.conname));
		assertEquals("9876543210", text(dbc, R.id.contactno));

		// Remembered before the click so that nextDialog returns the dialog opened by the
		// registration answer, not one shown earlier.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		dbc.findViewById(R.id.btnorderdbcnow).performClick();
		String shown = nextDialog(before);
		assertTrue(shown, shown.startsWith("Registration Ref No. : DBC700001\n"));
		assertTrue(shown, shown.contains("registered with SHREE GANESH GAS AGENCY"));
	}

	@Test
	public void paymentDetailsShowTheOrdersOnlinePayment() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		PaymentDetails payment = (PaymentDetails) startInGroup(PaymentDetails.class, "RF1000001");
		// The rows appear after the screen is on top, so the test waits for the first child before
		// reading them.
		Ui.waitUntil("the payment rows", () -> payment.refillLayout.getChildCount() > 0);
		List<String> rows = rows(payment.refillLayout);
		// Seven texts in all; row 4 is counted but its text is not checked.
		assertEquals(7, rows.size());
		assertEquals("Payment Date : 02-Jun-2025 10:00", rows.get(0));
		assertEquals("PG Transaction Id : PG20250602550101", rows.get(1));
		assertEquals("Payment Source : Net Banking", rows.get(2));
		assertEquals("Transaction Ref No. : RF1000001", rows.get(3));
		assertEquals("Net Amount : 898.00", rows.get(5));
		assertEquals("Discount Amount : 5.00", rows.get(6));
	}

	@Test
	public void subsidyDetailsShowTheOrdersTransfer() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		SubsidyDetails subsidy = (SubsidyDetails) startInGroup(SubsidyDetails.class, "RF1000001");
		Ui.waitUntil("the subsidy rows", () -> subsidy.refillLayout.getChildCount() > 0);
		List<String> rows = rows(subsidy.refillLayout);
		// Eight texts in all; rows 3 and 5 are counted but their text is not checked.
		assertEquals(8, rows.size());
		assertEquals("Transfer Date : 6-Jun-2025", rows.get(0));
		assertEquals("Bank IFSC Code : SBIN0001234", rows.get(1));
		assertEquals("Payment Type : Aadhaar (APB)", rows.get(2));
		assertEquals("Error Type : -", rows.get(4));
		assertEquals("Beneficiary Name : RAVI KUMAR SHARMA", rows.get(6));
		assertEquals("Subsidy Amount : 200.00", rows.get(7));
	}

	@Test
	public void updateRegisteredMobileWithTheOtpTheServerSent() throws Exception {
		Session.open("meenadevi", "Meena@5678");
		Activity update = startInGroup(UpdateRegisteredMobile.class, null);
		EditText mobile = (EditText) update.findViewById(R.id.newmobile);
		AlertDialog before;
		// Five digits and eleven digits both break the ten-digit rule, so each click must show the
		// same alert.
		for (String wrong : new String[] { "12345", "98765432101" }) {
			mobile.setText(wrong);
			before = ShadowAlertDialog.getLatestAlertDialog();
			update.findViewById(R.id.btnupdatemobile).performClick();
			assertEquals("Please enter a valid 10 digit mobile number.", nextDialog(before));
		}

		mobile.setText("9000000001");
		update.findViewById(R.id.btnupdatemobile).performClick();
		// A valid number moves the group to the OTP screen; the code is taken from the server's
		// output, where it follows "OTP for <user> to <number>: " as six digits.
		Ui.waitUntil("the OTP screen", () -> Session.top() instanceof VerifyOTPRMNUpdate);
		Activity verify = Session.top();
		assertEquals("New Registered Mobile No. : 9000000001", text(verify, R.id.tvconsname));
		Matcher sms = Pattern.compile("OTP for meenadevi to 9000000001: (\\d{6})").matcher(server.output());
		assertTrue(server.output(), sms.find());
		String otp = sms.group(1);

		EditText otpInput = (EditText) verify.findViewById(R.id.otp);
		// Builds a wrong code of the same length by changing only the first digit, 1 to 2 and
		// anything else to 1; 482913 becomes 182913.
		otpInput.setText((otp.charAt(0) == '1' ? "2" : "1") + otp.substring(1));
		before = ShadowAlertDialog.getLatestAlertDialog();
		verify.findViewById(R.id.btnverifyOtp).performClick();
		assertEquals("Wrong OTP. Please try again.", nextDialog(before));

		otpInput.setText(otp);
		before = ShadowAlertDialog.getLatestAlertDialog();
		verify.findViewById(R.id.btnverifyOtp).performClick();
		assertEquals("Your registered mobile number is now 9000000001.", nextDialog(before));

		// Opening the session again reloads the consumer from the server, which must now report
		// the new number.
		Session.open("meenadevi", "Meena@5678");
		assertEquals("9000000001", ConsumerDetails.consumerPhone1);

		// Unreachable server: the earlier step's answer is not shown again.
		update = startInGroup(UpdateRegisteredMobile.class, null);
		// The screen is opened first, and the service is taken down only for the update click.
		Ui.serviceDown();
		((EditText) update.findViewById(R.id.newmobile)).setText("9000000002");
		update.findViewById(R.id.btnupdatemobile).performClick();
		Ui.progressClosed();
		// Once the progress dialog has closed, the group must still show the update screen and not
		// the OTP screen.
		assertTrue(Session.top() instanceof UpdateRegisteredMobile);
	}

	@Test
	public void signUpOtpSetsAPasswordThatSignsIn() throws Exception {
		Installer.install();
		// Sets the token and store key as an allowed licence check would leave them, along with
		// the name and id the sign-up form saved.
		SessionToken.token = "c3RvcmUta2V5";
		Ui.prefs().edit().clear().putBoolean("firstTime", false).putBoolean("logout", false)
				.putString("store_key", SessionToken.token).putString("consumerNameSignUp", "ANIL PATIL")
				.putString("uniqueConsumerIdSignUp", "7100000034567890").commit();
		// Cleared so the wait below ends only after this MainActivity has loaded the service list
		// again.
		ServiceConfig.paths.clear();
		Robolectric.buildActivity(MainActivity.class).setup();
		Ui.waitUntil("the service list", () -> ServiceConfig.paths.containsKey("RegMobileVerifyOTP"));
		// The sign-up form left the mobile as the user name.
		MainActivity.userName = "9988776655";
		VerifyOtpActivity verify = Robolectric.buildActivity(VerifyOtpActivity.class).setup().get();
		// Each word of the saved name ANIL PATIL keeps its first two letters and the rest become
		// stars, so ANIL shows as AN** and PATIL as PA***.
		assertEquals("Welcome,  AN** PA***", text(verify, R.id.tvconsname));
		verify.otpInput.setText("482913");

		// Each row holds the new password, the confirmation and the expected alert: eight letters
		// with no digit, then two passwords that differ only in their last character.
		String[][] refused = { { "abcdefgh", "abcdefgh", "Password must have at least 8 characters with letters and digits." },
				{ "Anil2025x", "Anil2025y", "New Password and Confirm Password do not match." } };
		for (String[] c : refused) {
			verify.newPasswordInput.setText(c[0]);
			verify.confirmPasswordInput.setText(c[1]);
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			verify.verifyButton.performClick();
			assertEquals(c[2], nextDialog(before));
		}

		verify.newPasswordInput.setText("Anil2025x");
		verify.confirmPasswordInput.setText("Anil2025x");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		verify.verifyButton.performClick();
		assertTrue(nextDialog(before).startsWith("Your registration is complete."));

		// Signing in with the mobile as the user name and the new password must load the consumer
		// whose name the sign-up saved.
		Session.open("9988776655", "Anil2025x");
		assertEquals("ANIL PATIL", ConsumerDetails.consumerName);
	}

	@Test
	public void forgotPasswordChecksTheAddressAndTheOtherFormsShow() throws Exception {
		ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
		String[][] cases = { { "", "Please Enter Email" }, { "ravi.kumar.mail.com", "Enter Valid Email Address" },
				{ "ravi@mail.example", "Enter Valid Email Address" } };
		for (String[] c : cases) {
			forgot.emailField.setText(c[0]);
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			forgot.sendButton.performClick();
			assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(c[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}

		// Register and ChangePassword are only checked to inflate a single root view into the
		// content frame.
		for (Class<? extends Activity> form : List.of(Register.class, ChangePassword.class)) {
			Activity shown = Robolectric.buildActivity(form).setup().get();
			assertTrue(form.getSimpleName(), ((ViewGroup) shown.findViewById(android.R.id.content)).getChildCount() == 1);
		}
	}
}
