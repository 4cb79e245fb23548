/*
 * Signs in through Session.open and drives the tabs of the login frame: the profile tab's consumer
 * and distributor fields, the logout tab's confirm dialog, and home's button for another app. Each
 * test opens its own session, while one class rule serves all of them. nextStarted() pops the
 * application-wide queue of started intents, so every call consumes one entry, and callers rely on
 * that order.
 */
package com.selrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {
	@ClassRule
	public static final StubServerRule server = new StubServerRule("frame");

	/**
	 * Takes the oldest started intent off the application's queue and returns null once the queue
	 * is empty.
	 */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void profileTabShowsTheConsumerAndTheDistributor() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		// Tab 1 is the profile tab; Session.top() then reads whichever activity
		// TabGroupActivity.current shows.
		login.tabHost.setCurrentTab(1);
		profile page = (profile) Session.top();
		assertEquals("7012345", ((TextView) page.findViewById(R.id.profileconno)).getText().toString());
		assertEquals("Pune", ((TextView) page.findViewById(R.id.profilecity)).getText().toString());
		assertEquals("9876543210", ((TextView) page.findViewById(R.id.profilemobile)).getText().toString());
		assertEquals("Yes", ((TextView) page.findViewById(R.id.profileaadharlinkedlpg)).getText().toString());
		assertEquals("SHREE GANESH GAS AGENCY", ((TextView) page.findViewById(R.id.profiledisname)).getText().toString());
	}

	@Test
	public void logoutTabCancelReturnsAndOkClearsTheSession() throws Exception {
		login frame = Session.open("ravikumar", "Ravi@1234");
		login.tabHost.setCurrentTab(2);
		// Tab 2 shows a logout confirm dialog rather than a screen; its negative button must bring
		// the frame back to tab 0 without logging out.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Ui.waitUntil("the tab that was showing", () -> login.tabHost.getCurrentTab() == 0);

		login.tabHost.setCurrentTab(2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.waitUntil("the logout", frame::isFinishing);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(Ui.prefs().contains("uname"));
		assertTrue(Ui.prefs().getBoolean("logout", false));
	}

	@Test
	public void otherAppButtonStartsTheAppOrItsStorePage() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		home home = (home) Session.top();
		// Discards the intent queued while the session opened, so the next read is the one the
		// button starts.
		nextStarted();
		home.findViewById(R.id.btnmyhpclapp).performClick();
		// While the other app is not installed, the button falls back to a store page whose id
		// query parameter names that app's package.
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("market://details?id="));

		String other = store.getData().getQueryParameter("id");
		// Installs that package with a launcher activity and an ACTION_MAIN / CATEGORY_LAUNCHER
		// filter, so the package manager can resolve a launch intent; the second click must then
		// start the app itself instead of the store page.
		PackageInfo installed = new PackageInfo();
		installed.packageName = other;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(other);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName(other, other + ".Main"));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
				new ComponentName(other, other + ".Main"), new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
		home.findViewById(R.id.btnmyhpclapp).performClick();
		assertEquals(other, nextStarted().getComponent().getPackageName());
	}
}
