package com.selrivan;

import static com.selrivan.Session.open;
import static com.selrivan.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubsidyBankJobsTest {
	/** A fresh server per test: the opt-out and the saved bank details change its state. */
	@Rule
	public final StubServerRule server = new StubServerRule("subsidybank");

	/**
	 * The seeding dialogs end their title with this link, and tapping it must start an intent
	 * whose data is exactly this string.
	 */
	static final String SEEDING_LINK = "https://rasf.uidai.gov.in/seeding/User/ResidentSelfSeedingpds.aspx";

	/**
	 * Looks the view up on the given screen and hands it to the overload below.
	 */
	static <T extends Activity> T click(Activity on, int view, Class<T> screen) throws Exception {
		return click(on.findViewById(view), screen);
	}

	/**
	 * Tapping and waiting are left to Session.press, which yields the screen of the requested
	 * class.
	 */
	static <T extends Activity> T click(View view, Class<T> screen) throws Exception {
		return Session.press(view, screen);
	}

	/** Waits for a shown dialog (not the progress one) whose title starts with the text. */
	static Dialog dialog(String startsWith) throws Exception {
		// Progress dialogs are skipped because a spinner is shown first and stays the latest
		// dialog until the answer arrives. The empty prefix that submitJoin passes matches any
		// title.
		Ui.waitUntil("dialog " + startsWith, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && !(d instanceof ProgressDialog)
					&& title(d).startsWith(startsWith);
		});
		// Nothing runs between the passing check and this call, so this is the dialog the check
		// accepted.
		return ShadowDialog.getLatestDialog();
	}

	static String title(Dialog d) {
		// The app's dialogs put their whole message in this view, which is why the tests match
		// long sentences against the title.
		return ((TextView) d.findViewById(R.id.title)).getText().toString();
	}

	static void press(Dialog d, int button) throws Exception {
		d.findViewById(button).performClick();
		// A condition that is already true still idles the main looper once, so whatever the click
		// posted runs before the test goes on.
		Ui.waitUntil("the click handled", () -> true);
	}

	/** The last activity started outside the tab frame. */
	static Intent started() {
		// Drains the queue of started intents and keeps only the last, so a later call sees only
		// intents started after this one. Gives null when nothing was started.
		Intent last = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			last = i;
		}
		return last;
	}

	/** Taps the link in a dialog's title. */
	static void tapLink(Dialog d) {
		// Fires the first ClickableSpan in the title, with the title view as the clicked widget. A
		// title without a span would throw.
		TextView title = (TextView) d.findViewById(R.id.title);
		((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class)[0].onClick(title);
	}

	static Dialog submitJoin(String user, String password) throws Exception {
		// Signs in again on every call, so one test can walk several consumers through the same
		// screen.
		Session.open(user, password);
		JoinPAHAL join = open(R.id.join_pahal, JoinPAHAL.class);
		join.findViewById(R.id.submit).performClick();
		// An empty prefix accepts the first non-progress dialog, whatever seeding status the
		// server reported.
		return dialog("");
	}

	/** From home: the subsidy button, the give-up link, named or not, and Confirm. */
	static String giveUpSubsidy(boolean named) throws Exception {
		OptoutofSubsidy optOut = open(R.id.btnsubsidy, OptoutofSubsidy.class);
		ExerciseSubsidy exercise = click(optOut, R.id.txtExerciseSubsidy, ExerciseSubsidy.class);
		// img1 is the named choice, which the server logs as "scroll of honour Y"; img2 is the
		// unnamed one, logged as N.
		exercise.findViewById(named ? R.id.img1 : R.id.img2).performClick();
		// Empties the started-intent queue so that the wait below sees only the page the
		// confirmation opens.
		started();
		exercise.findViewById(R.id.btnConform).performClick();
		// A one-slot array lets the lambda hand the intent out, since a captured local must be
		// effectively final.
		Intent[] page = new Intent[1];
		Ui.waitUntil("a scroll of honour", () -> (page[0] = started()) != null);
		// Returning the class name lets the tests tell the named page from the unnamed one.
		return page[0].getComponent().getClassName();
	}

	@Test
	public void givingUpTheSubsidyIsRecordedAndTheSubsidyButtonThenLeadsOn() throws Exception {
		// ravikumar takes the subsidy. After giving it up, the server's ShowOptOutOption answers N
		// for him, so the same subsidy button then leads to SubsidyNextPage instead of the opt-out
		// page.
		Session.open("ravikumar", "Ravi@1234");
		home home = (home) Session.top();
		assertEquals(ScrollofHonour.class.getName(), giveUpSubsidy(false));
		assertTrue(server.output().contains("gave up subsidy, scroll of honour N"));
		home.findViewById(R.id.btnsubsidy).performClick();
		Ui.waitUntil("the next page", () -> Session.top() instanceof SubsidyNextPage);

		// The opt-out is kept per consumer, so a second consumer on the same server can still give
		// up the subsidy and covers the named variant.
		Session.open("meenadevi", "Meena@5678");
		assertEquals(ScrollOfHonourCustomerName.class.getName(), giveUpSubsidy(true));
		assertTrue(server.output().contains("gave up subsidy, scroll of honour Y"));
	}

	@Test
	public void subsidyButtonWithTheServerUnreachableSaysSoAfterAnEarlierAnswer() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		home home = (home) Session.top();
		// A first successful visit to the opt-out screen comes before the endpoint is pointed at a
		// closed port, so the second tap takes the failure path after an earlier answer.
		open(R.id.btnsubsidy, OptoutofSubsidy.class);
		Ui.serviceDown();
		home.findViewById(R.id.btnsubsidy).performClick();
		// The loading dialog is kept so the test can assert that the failed call dismissed it.
		Dialog loading = ShadowDialog.getLatestDialog();
		Ui.waitUntil("the busy toast", () -> "Server busy try again later..".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loading.isShowing());
	}

	@Test
	public void submitShowsTheDialogForTheBankSeedingStatus() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		JoinPAHAL join = open(R.id.join_pahal, JoinPAHAL.class);
		// With the service down, submitting raises only the progress dialog; the progress dialog
		// still being the latest dialog after it closes shows that no status dialog followed.
		Ui.serviceDown();
		join.findViewById(R.id.submit).performClick();
		Ui.progressClosed();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

		// Each consumer below has a different seeding status on the server, giving in turn the
		// seeded-with-Aadhaar, bank-linked, Aadhaar-not-linked-to-bank, no-Aadhaar and rejected
		// dialogs.
		Dialog joined = submitJoin("ravikumar", "Ravi@1234");
		assertTrue(title(joined).contains("submitted your Aadhaar no 234567890123 and the same is also seeded with Bank State Bank of India"));
		press(joined, R.id.btnok1);
		assertTrue(Session.top() instanceof home);

		Dialog bankLinked = submitJoin("sunitarao", "Sunita@123");
		assertTrue(title(bankLinked).contains("linked to your bank a/c no.11223344556 in Canara Bank Bank"));
		// In the bank-linked case, OK does not close the dialog; its title then ends with the
		// seeding link, which the tap opens.
		press(bankLinked, R.id.btnok1);
		assertTrue(title(bankLinked).endsWith(SEEDING_LINK));
		tapLink(bankLinked);
		assertEquals(SEEDING_LINK, started().getDataString());

		Dialog notSeeded = submitJoin("kavitajoshi", "Kavita@123");
		assertTrue(title(notSeeded).contains("linked to your Aadhaar No 345678901234   but the same is not linked to your bank account"));
		press(notSeeded, R.id.btnok1);
		// Here OK closes the dialog and leaves the app on JoinPAHAL.
		assertTrue(!notSeeded.isShowing() && Session.top() instanceof JoinPAHAL);

		Dialog notSubmitted = submitJoin("meenadevi", "Meena@5678");
		assertTrue(title(notSubmitted).startsWith("You have not yet submitted your AADHAAR number"));
		// After OK the dialog still shows a link, and the tap opens the seeding page.
		press(notSubmitted, R.id.btnok1);
		tapLink(notSubmitted);
		assertEquals(SEEDING_LINK, started().getDataString());

		Dialog rejected = submitJoin("prakashnair", "Prakash@123");
		// The rejected status gives a fixed title and nothing further is pressed.
		assertEquals("Non CTC , Bank details rejected", title(rejected));
	}

	/** meenadevi has no identity number: No, a reason, Next and Yes open the bank form. */
	static BankDetail bankForm() throws Exception {
		// btnok2 answers No in the submit dialog, which leads to the reason screen checked next.
		press(submitJoin("meenadevi", "Meena@5678"), R.id.btnok2);
		JoinPAHAL join = (JoinPAHAL) Session.top();
		assertEquals(join.getString(R.string.noaadharreason), text(join, R.id.txttitle));
		// Next without a chosen option must raise the select-options dialog; it is dismissed
		// before q2 is chosen.
		join.findViewById(R.id.nxt_btn).performClick();
		press(dialog("Please select options first."), R.id.btnok1);
		// q2 is the reason the server later logs as "no Aadhaar: 2", which the save test checks.
		join.findViewById(R.id.q2).performClick();
		join.findViewById(R.id.nxt_btn).performClick();
		Dialog offer = dialog("Do you wish to Provide your Bank Account Information");
		// btnok1 is Yes in the offer dialog.
		return click(offer.findViewById(R.id.btnok1), BankDetail.class);
	}


	/**
	 * Sets the text directly, without key events.
	 */
	static void type(Activity on, int field, String text) {
		((EditText) on.findViewById(field)).setText(text);
	}

	/**
	 * The button must answer with a dialog whose title starts with the message; dismissing that
	 * dialog lets the next step begin without it.
	 */
	static void expect(Activity on, int button, String message) throws Exception {
		on.findViewById(button).performClick();
		press(dialog(message), R.id.btnok1);
	}

	@Test
	public void withoutAnIdentityNumberTheBankFormChecksWhatIsEntered() throws Exception {
		BankDetail form = bankForm();
		// Checks run in this order: IFSC present, confirmation present, both equal. Submit refuses
		// until a validation has succeeded.
		expect(form, R.id.btn_valid, "Please enter IFSC code first.");
		type(form, R.id.edt_ifsccode, "BARB0SITABU");
		expect(form, R.id.btn_valid, "Please enter confirm IFSC code first.");
		type(form, R.id.edt_confirm_ifsccode, "BARB0SITABX");
		expect(form, R.id.btn_valid, "Please enter both IFSC code and confirm IFSC code same, both are different.");
		expect(form, R.id.btn_submit, "Please first validate your IFSC code.");

		// A lower-case confirmation counts as equal to the upper-case code, and validation then
		// fills bank and branch from the server's IFSC table, which it looks up in upper case.
		type(form, R.id.edt_confirm_ifsccode, "barb0sitabu");
		form.findViewById(R.id.btn_valid).performClick();
		Ui.waitUntil("the bank", () -> form.bankBranchField.getText().toString().equals("Bank of Baroda"));
		assertEquals("Sitabuldi, Nagpur", form.branchNameField.getText().toString());
		// After a successful validation, submit moves on to the holder's details, starting with
		// the first name.
		expect(form, R.id.btn_submit, "Please fill first name.");
		type(form, R.id.edt_fname, "Meena");
		type(form, R.id.edt_lastname, "Devi");
		type(form, R.id.edt_bankaccno, "45670100012345");
		type(form, R.id.edt_rebankaccno, "45670100012346");
		expect(form, R.id.btn_submit, "Please fill both bank account number and confirm bank account number same.");
		// Changing the IFSC after validation makes submit demand validation again.
		type(form, R.id.edt_ifsccode, "BARB0SITABV");
		expect(form, R.id.btn_submit, "Please first validate your IFSC code.");
	}

	@Test
	public void reviewedBankDetailsAreSavedAndTheStatusIsThenUnderVerification() throws Exception {
		// Everything is filled in before validating, with matching account numbers and a mobile
		// number that fits the server's pattern of 10 digits starting with 6 to 9.
		BankDetail form = bankForm();
		type(form, R.id.edt_fname, "Meena");
		type(form, R.id.edt_lastname, "Devi");
		type(form, R.id.edt_bankaccno, "45670100012345");
		type(form, R.id.edt_rebankaccno, "45670100012345");
		type(form, R.id.edt_ifsccode, "BARB0SITABU");
		type(form, R.id.edt_confirm_ifsccode, "BARB0SITABU");
		type(form, R.id.edt_phone_no, "9123456780");
		form.findViewById(R.id.btn_valid).performClick();
		Ui.waitUntil("the bank", () -> form.bankBranchField.length() > 0);
		Conumer_BankDetails review = click(form, R.id.btn_submit, Conumer_BankDetails.class);
		// The review screen shows names and the bank upper-cased.
		assertEquals("MEENA", text(review, R.id.firstName1));
		assertEquals("BANK OF BARODA", text(review, R.id.txtbankname1));
		assertEquals("45670100012345", text(review, R.id.banck_acc_no1));

		// Confirming switches the same screen to the declaration instead of opening a new one.
		review.findViewById(R.id.btn_cnfm_consumer).performClick();
		assertEquals("Declaration", text(review, R.id.txttitle));
		review.findViewById(R.id.btn_cnfm_declaration).performClick();
		press(dialog(review.getString(R.string.success_save_detail_msg)), R.id.btnok1);
		// BD900001 is the first reference a fresh server hands out, since its counter starts at
		// 900001. This depends on the rule giving each test its own server.
		assertEquals("BD900001", text(review, R.id.txt_requestNo1));
		assertTrue(server.output().contains("(no Aadhaar: 2)"));
		// Home here leads back to the login screen, started outside the tab frame.
		review.findViewById(R.id.btn_home).performClick();
		assertEquals(login.class.getName(), started().getComponent().getClassName());

		assertEquals("Non CTC , Bank details under verification.", title(submitJoin("meenadevi", "Meena@5678")));
	}

	@Test
	public void profilePageShowsTheConsumerAndTheDistributor() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		ProfilePage page = open(R.id.btnprofile, ProfilePage.class);
		MyProfile mine = click(page, R.id.myprofile, MyProfile.class);
		assertEquals("2 7100 0000 1234 5678", text(mine, R.id.consumer_id_txt));
		assertEquals("RAVI KUMAR SHARMA", text(mine, R.id.consumer_name_txt));
		assertEquals("Yes", text(mine, R.id.profileaadharlinkedbank));
		assertEquals("30012345678", text(mine, R.id.profileaccountno));
		// After the back arrow, the distributor button is looked up on whatever screen is on top,
		// which must be the profile page again for it to be found.
		mine.findViewById(R.id.back_arrow).performClick();
		MyDistributorProfile distributor = click(Session.top(), R.id.distributor_profile, MyDistributorProfile.class);
		assertEquals("SHREE GANESH GAS AGENCY", text(distributor, R.id.profiledisname));
		assertEquals("02026123456", text(distributor, R.id.profilediscontactno));
	}
}
