/*
 * Drives the complaint, emergency, mechanic, safety-tip and surrender screens under Robolectric
 * against a StubServerRule server. Each test signs in through Session, opens a screen by its home
 * button, clicks views by id, and waits with Ui.waitUntil for asynchronous results. The alert and
 * confirm helpers read or answer the latest dialog. The methods run in name order, so a later test
 * may rely on requests an earlier one left on the server.
 */
package com.selrivan;

import static com.selrivan.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Complaint, emergency, safety-tip and surrender jobs from their home buttons. The server keeps its
 * state for the class: the emergency test reads meenadevi's mechanic refusal before her surrender.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ComplaintJobsTest {
	/**
	 * As a ClassRule, one server loaded with the "complaints" data serves every test in the class.
	 * Tests call server.after and server.before themselves to make it unreachable and then restore
	 * it.
	 */
	@ClassRule
	public static final StubServerRule server = new StubServerRule("complaints");

	/** Signs in, clicks a home button and waits for the screen it opens. */
	static <T extends Activity> T open(String user, String password, int button, Class<T> screen) throws Exception {
		Session.open(user, password);
		return Session.open(button, screen);
	}

	/** The message of the alert dialog on screen, or null. */
	static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as none, so an alert the test has already closed cannot
		// satisfy a later wait.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Clicks Yes on the latest yes/no dialog (custom_dialog). */
	static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Looks up btnyes on the latest dialog of any kind; if no dialog has been shown,
		// getLatestDialog returns null and this throws.
		dialog.findViewById(R.id.btnyes).performClick();
	}


	@Test
	public void logComplaintPostsTheTypedMessageAndShowsTheComplaintNumber() throws Exception {
		LogComplaint screen = open("ravikumar", "Ravi@1234", R.id.btnlog, LogComplaint.class);
		Spinner types = (Spinner) screen.findViewById(R.id.edtsubjectcontact);
		EditText message = (EditText) screen.findViewById(R.id.edtmessagecontact);
		// With no type chosen, submit fails the first check before the message is looked at.
		screen.findViewById(R.id.btnsubmitcontact).performClick();
		assertEquals("Please Select Complaint Type", alert());

		// Position 17 of the type spinner is the underweight-cylinder entry, as the wait below
		// confirms through screen.subject.
		types.setSelection(17);
		Ui.waitUntil("the type chosen", () -> "Supply of underweight cylinders".equals(screen.subject));
		screen.findViewById(R.id.btnsubmitcontact).performClick();
		assertEquals("Please Enter Message", alert());

		message.setText("Cylinder delivered was 2 kg short");
		screen.findViewById(R.id.btnsubmitcontact).performClick();
		// Submit only opens the yes/no dialog; the complaint is sent after confirm clicks Yes.
		confirm();
		Ui.waitUntil("the complaint number", () -> "Your complaint number is 5001".equals(alert()));
		// A successful submit resets the spinner to its first entry.
		assertEquals(0, types.getSelectedItemPosition());
		// The server's output records the number, type and message, which proves what was posted.
		assertTrue(server.output().contains("complaint 5001 [Supply of underweight cylinders] Cylinder delivered was 2 kg short"));
	}

	@Test
	public void logComplaintRecreatedKeepsItsTypesAndAnUnreachableFormShowsTheError() throws Exception {
		open("ravikumar", "Ravi@1234", R.id.btnlog, LogComplaint.class);
		// A second instance is built and recreated directly, to check that the 22 complaint types
		// survive a configuration change.
		LogComplaint screen = Robolectric.buildActivity(LogComplaint.class).setup().recreate().get();
		Spinner types = (Spinner) screen.findViewById(R.id.edtsubjectcontact);
		assertEquals(22, types.getCount());
		// Position 6 is the loss-of-equipment entry.
		types.setSelection(6);
		Ui.waitUntil("the type chosen", () -> "Loss of equipment".equals(screen.subject));
		((EditText) screen.findViewById(R.id.edtmessagecontact)).setText("Regulator not returned");
		// The server is unreachable for this submit only; the finally restores it, because later
		// tests share it.
		server.after();
		try {
			screen.findViewById(R.id.btnsubmitcontact).performClick();
			confirm();
			Ui.waitUntil("the error", () -> "Error!! Please Try Again Later.".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			server.before();
		}
	}

	@Test
	public void emergencyRowShowsTheDistributorAndMechanicRowShowsTheServersRefusal() throws Exception {
		EmergencyAndMechanicServices services = open("meenadevi", "Meena@5678", R.id.btnmechanicalcomplain,
				EmergencyAndMechanicServices.class);
		// For the second user the server refuses mechanic service, and its reason arrives as an
		// alert.
		services.findViewById(R.id.rl_mechanicservice).performClick();
		Ui.waitUntil("the refusal", () -> "Mechanic service can be requested once a refill has been delivered to you."
				.equals(alert()));
		// Closing the refusal first means alert() returns null again before the next step.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		services.findViewById(R.id.rl_emergencyCall).performClick();
		// Session.top is the foreground activity; the emergency row opens EmergencyCallService
		// rather than a dialog.
		Ui.waitUntil("the contact screen", () -> Session.top() instanceof EmergencyCallService);
		Activity contact = Session.top();
		// The four fields show the distributor's name, emergency number, mobile and email exactly
		// as the server sent them.
		assertEquals("VIDARBHA GAS SERVICE", text(contact, R.id.txtdisname));
		assertEquals("07122534567", text(contact, R.id.txtemergencycontact));
		assertEquals("41023456", text(contact, R.id.txtdismobile));
		assertEquals("vidarbha.gas@mail.example", text(contact, R.id.txtdisemail));
	}

	@Test
	public void mechanicComplaintRegistersTheChosenTypeAndShowsTheServersMessage() throws Exception {
		EmergencyAndMechanicServices services = open("ravikumar", "Ravi@1234", R.id.btnmechanicalcomplain,
				EmergencyAndMechanicServices.class);
		services.findViewById(R.id.rl_mechanicservice).performClick();
		Ui.waitUntil("the mechanic complaint screen", () -> Session.top() instanceof MechanicComplaint);
		MechanicComplaint screen = (MechanicComplaint) Session.top();
		Spinner types = (Spinner) screen.findViewById(R.id.complaint_spinner);
		// The types arrive asynchronously, so the test waits until five entries are in the
		// spinner.
		Ui.waitUntil("the complaint types", () -> types.getCount() == 5);

		screen.findViewById(R.id.btnsubmit).performClick();
		// An empty description is rejected with a toast before anything is sent.
		assertEquals("Please enter description", ShadowToast.getTextOfLatestToast());

		// Position 1 carries the type code REGL, read back from screen.selectedTypeCode.
		types.setSelection(1);
		Ui.waitUntil("the type chosen", () -> "REGL".equals(screen.selectedTypeCode));
		((EditText) screen.findViewById(R.id.edt_complainText)).setText("Regulator hisses when opened");
		// EndPoint is saved before Ui.serviceDown and put back afterwards, so that the second
		// submit reaches the server.
		String endPoint = ServiceConfig.paths.get("EndPoint");
		Ui.serviceDown();
		screen.findViewById(R.id.btnsubmit).performClick();
		Ui.progressClosed();
		// With the service down, the progress dialog closes and the form stays on screen for a
		// retry.
		assertTrue(screen.findViewById(R.id.main_layout).isShown());
		ServiceConfig.paths.put("EndPoint", endPoint);
		screen.findViewById(R.id.btnsubmit).performClick();
		TextView message = (TextView) screen.findViewById(R.id.txt_message);
		Ui.waitUntil("the server's message", () -> message.isShown());
		// The server's reply names the type text, the distributor and the request number, and it
		// is compared in full.
		assertEquals("Your mechanic service request (Regulator not working) is registered with "
				+ "SHREE GANESH GAS AGENCY. Request No. MS100001.", message.getText().toString());
	}

	@Test
	public void safetyTipsTabsShowTheirTipsInEnglishOrHindi() throws Exception {
		SafetyTips tips = open("ravikumar", "Ravi@1234", R.id.btnsafety, SafetyTips.class);
		// Each tab button fills a shared set of text views; the hindi button switches the same
		// views to their Hindi strings.
		tips.findViewById(R.id.btn_safety).performClick();
		assertEquals(tips.getString(R.string.txtsafety1), text(tips, R.id.txt1));
		tips.findViewById(R.id.hindi).performClick();
		assertEquals(tips.getString(R.string.hindi_txtsafety8), text(tips, R.id.txt8));

		tips.findViewById(R.id.btn_caseofleak).performClick();
		assertTrue(tips.findViewById(R.id.txt9).isShown());
		assertEquals(tips.getString(R.string.txtgasleak1), text(tips, R.id.txt9));
		tips.findViewById(R.id.hindi).performClick();
		assertEquals(tips.getString(R.string.hindi_txtgasleak6), text(tips, R.id.txt14));

		tips.findViewById(R.id.btn_conservationtips).performClick();
		assertTrue(tips.findViewById(R.id.txt_10).isShown());
		// The conservation tab reuses txt1 for its first tip, so that view holds different text on
		// each tab.
		assertEquals(tips.getString(R.string.eng_txtlpg0), text(tips, R.id.txt1));
		tips.findViewById(R.id.hindi).performClick();
		assertEquals(tips.getString(R.string.hind_txtlpg9), text(tips, R.id.txt_10));
		// Every character must be in the Devanagari block, U+0900 to U+097F, or be a space or one
		// of the listed punctuation marks, so an English fallback fails.
		assertTrue(text(tips, R.id.txt_10).matches("[\\u0900-\\u097F ,.;:]+"));
	}

	@Test
	public void surrenderRecreatedKeepsItsReasonsAndAnUnreachableServiceLeavesTheForm() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		// Built directly after sign-in instead of through the home button; the six reasons load
		// asynchronously.
		ActivityController<SurrenderConnection> first = Robolectric.buildActivity(SurrenderConnection.class).setup();
		Ui.waitUntil("the reasons", () -> first.get().reasonGroup.getChildCount() == 6);
		// recreate rebuilds the activity, and the new instance must still show all six reasons.
		SurrenderConnection screen = first.recreate().get();
		assertEquals(6, screen.reasonGroup.getChildCount());
		// Chooses the first reason and answers no to both questions, which fills the form
		// completely.
		screen.reasonGroup.getChildAt(0).performClick();
		screen.findViewById(R.id.no1).performClick();
		screen.findViewById(R.id.no2).performClick();
		// With the service down, the confirmed submit closes its progress dialog and leaves no
		// alert, so the form remains.
		Ui.serviceDown();
		screen.findViewById(R.id.submit).performClick();
		confirm();
		Ui.progressClosed();
		assertEquals(null, alert());
	}

	@Test
	public void surrenderSendsTheAnswersAndReasonThenShowsThePendingRequest() throws Exception {
		SurrenderConnection screen = open("meenadevi", "Meena@5678", R.id.btnsurrender, SurrenderConnection.class);
		Ui.waitUntil("the reasons", () -> screen.reasonGroup.getChildCount() == 6);
		// The second reason is the switch to piped gas, which the server logs as reason 2.
		assertEquals("Switching to piped natural gas (PNG)", ((RadioButton) screen.reasonGroup.getChildAt(1)).getText());
		screen.reasonGroup.getChildAt(1).performClick();
		screen.findViewById(R.id.no1).performClick();
		// Only the first question is answered, so after confirm the screen reports empty fields.
		screen.findViewById(R.id.submit).performClick();
		confirm();
		Ui.waitUntil("the empty-field message", () -> "Please Fill Empty Fields!!".equals(alert()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// Answering yes to the second question completes the form.
		screen.findViewById(R.id.yes2).performClick();
		screen.findViewById(R.id.submit).performClick();
		confirm();
		Ui.waitUntil("the reference number", () -> "TV300001".equals(alert()));
		// The log pairs originalSV=N with the no1 click and cylinder/regulator=Y with the yes2
		// click.
		assertTrue(server.output().contains("surrender TV300001 reason 2 (Switching to piped natural gas (PNG)) originalSV=N cylinder/regulator=Y"));
		// Closing the reference alert returns the app to home.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		Ui.waitUntil("home", () -> Session.top() instanceof home);
		// The server now holds a pending request for this user, so opening surrender again only
		// shows the pending message.
		Session.top().findViewById(R.id.btnsurrender).performClick();
		Ui.waitUntil("the pending message", () -> "there is already a surrender connection request pending.".equals(alert()));
	}
}
