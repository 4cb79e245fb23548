package com.selrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
		ServiceConfig.paths.clear();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.waitUntil("the service list", () -> ServiceConfig.paths.containsKey("Login"));
	}

	Intent signIn(String user, String password) throws Exception {
		((EditText) main.findViewById(R.id.username)).setText(user);
		((EditText) main.findViewById(R.id.password)).setText(password);
		MainActivity.loginStatus = "";
		main.findViewById(R.id.btnlogin).performClick();
		Ui.waitUntil("the login answer", () -> MainActivity.loginStatus.length() > 0);
		Ui.waitUntil("the login result shown", () -> true);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void rightPasswordOpensTheTabFrameWithHome() throws Exception {
		Intent next = signIn("ravikumar", "Ravi@1234");
		assertEquals(login.class.getName(), next.getComponent().getClassName());

		login frame = Robolectric.buildActivity(login.class, next).setup().get();
		assertEquals(3, login.tabHost.getTabWidget().getTabCount());
		assertTrue(TabGroupActivity.current.getLocalActivityManager().getCurrentActivity() instanceof home);
		assertEquals("RAVI KUMAR SHARMA", ConsumerDetails.consumerName);
	}

	@Test
	public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
		signIn("ravikumar", "wrong");
		Ui.waitUntil("the toast", () -> "Incorrect Username or Password".equals(ShadowToast.getTextOfLatestToast()));

		main.findViewById(R.id.btnlogin).performClick();
		((EditText) main.findViewById(R.id.username)).setText("");
		((EditText) main.findViewById(R.id.password)).setText("");
		main.findViewById(R.id.btnlogin).performClick();
		assertEquals("Enter username and password", ShadowToast.getTextOfLatestToast());
		((EditText) main.findViewById(R.id.username)).setText("ravikumar");
		main.findViewById(R.id.btnlogin).performClick();
		assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
	}
}
