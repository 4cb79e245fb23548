/*
 * Tests MainActivity's login form. Before each test, the package is installed with a store key
 * already saved, the service list is cleared, MainActivity is built, and the test waits until the
 * Login path is listed again. signIn fills the form, clicks, and returns the intent that sign-in
 * started, or null after a refusal. The tests check the opened frame, that no listed numbers reach
 * the output or logs, the linking dialog, the sign-up link and the refusals.
 */
package com.selrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	@ClassRule
	public static final StubServerRule server = new StubServerRule("signin");

	MainActivity main;

	@Before
	public void openLoginForm() throws Exception {
		Installer.install();
		// Behind the licence check: an earlier, allowed check left its store key.
		SessionToken.token = "c3RvcmUta2V5";
		Ui.prefs().edit().clear().putBoolean("firstTime", false).putBoolean("logout", false)
				.putString("store_key", SessionToken.token).commit();
		// Cleared so the wait below ends only after this MainActivity has fetched the list.
		ServiceConfig.paths.clear();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.waitUntil("the service list", () -> ServiceConfig.paths.containsKey("Login"));
	}

	Intent signIn(String user, String password) throws Exception {
		((EditText) main.findViewById(R.id.username)).setText(user);
		((EditText) main.findViewById(R.id.password)).setText(password);
		// Reset before the click so that a "false" left by an earlier attempt cannot end the wait.
		MainActivity.loginStatus = "";
		main.findViewById(R.id.btnlogin).performClick();
		// Ends on either outcome: a refusal sets loginStatus to "false", while success queues an
		// intent. peek leaves that intent queued for the next line, and getNextStartedActivity
		// returns null after a refusal.
		Ui.waitUntil("the login result", () -> MainActivity.loginStatus.equals("false")
				|| shadowOf(main).peekNextStartedActivity() != null);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void rightPasswordOpensTheTabFrameWithHome() throws Exception {
		Intent next = signIn("ravikumar", "Ravi@1234");
		assertEquals(login.class.getName(), next.getComponent().getClassName());

		// The frame is built by hand from the returned intent; it must have three tabs with home
		// on top of the tab group.
		login frame = Robolectric.buildActivity(login.class, next).setup().get();
		assertEquals(3, login.tabHost.getTabWidget().getTabCount());
		assertTrue(TabGroupActivity.current.getLocalActivityManager().getCurrentActivity() instanceof home);
		assertEquals("RAVI KUMAR SHARMA", ConsumerDetails.consumerName);
	}

	@Test
	public void signingInLogsNoIdentityOrBankNumbers() throws Exception {
		// System.out is swapped for a buffer only during sign-in and is restored in finally, so a
		// failure cannot leave later tests printing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			signIn("ravikumar", "Ravi@1234");
		} finally {
			System.setOut(out);
		}
		StringBuilder logged = new StringBuilder(printed.toString());
		// Robolectric log messages are appended to the printed text, and none of the listed
		// numbers may appear in either.
		ShadowLog.getLogs().forEach(l -> logged.append(l.msg).append('\n'));
		for (String number : new String[] { "234567890123", "30012345678", "SBIN0001234", "411001" }) {
			assertFalse(number, logged.toString().contains(number));
		}
	}

	@Test
	public void identityNotLinkedShowsTheLinkingDialogInTheFrame() throws Exception {
		// The meenadevi account must lead the frame to show a dialog whose title is the
		// aadharToHPCL_NO string.
		Robolectric.buildActivity(login.class, signIn("meenadevi", "Meena@5678")).setup();
		assertTrue(ShadowDialog.getShownDialogs().stream().map(d -> d.findViewById(R.id.title))
				.anyMatch(t -> t != null && ((TextView) t).getText().toString().equals(main.getString(R.string.aadharToHPCL_NO))));
	}

	@Test
	public void signUpLinkOpensTheBrowser() {
		TextView hint = (TextView) main.findViewById(R.id.txtlogin1);
		// The sign-up link is the first clickable span in the hint text, and clicking it must
		// start a VIEW intent for the portal's login page.
		ClickableSpan[] links = ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class);
		links[0].onClick(hint);
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://gaslogin.example/portal/Login.aspx", browser.getDataString());
	}

	@Test
	public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
		signIn("ravikumar", "wrong");
		Ui.waitUntil("the toast", () -> "Incorrect Username or Password".equals(ShadowToast.getTextOfLatestToast()));

		main.findViewById(R.id.btnlogin).performClick();
		((EditText) main.findViewById(R.id.username)).setText("");
		((EditText) main.findViewById(R.id.password)).setText("");
		main.findViewById(R.id.btnlogin).performClick();
		// Empty fields are refused straight away, so the toast is checked without a wait.
		assertEquals("Enter username and password", ShadowToast.getTextOfLatestToast());
		((EditText) main.findViewById(R.id.username)).setText("ravikumar");
		main.findViewById(R.id.btnlogin).performClick();
		// With only the user name filled in, the message names the missing password.
		assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
	}
}
