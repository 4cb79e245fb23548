/*
 * Starts MainActivity on a freshly installed package with no token and no saved store key. It
 * checks that the login form shows, that the licence check logged a refusal under the "pavel" tag,
 * and that neither a token nor a store key was kept.
 */
package com.selrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

	@Test
	public void firstStartShowsLoginAndTheRefusedLicenceGivesNoToken() throws Exception {
		Installer.install();
		// SessionToken.token is a static field, so it is cleared here in case an earlier test in
		// the same process set it.
		SessionToken.token = "";
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work posted to the main looper during setup, so anything queued there has run
		// before the form and log are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.findViewById(R.id.username) instanceof EditText);
		assertTrue(activity.findViewById(R.id.password) instanceof EditText);
		assertEquals("Login", ((Button) activity.findViewById(R.id.btnlogin)).getText().toString());
		assertTrue(ShadowLog.getLogsForTag("pavel").stream().anyMatch(l -> l.msg.startsWith("dontAllow")));
		assertEquals("", SessionToken.token);
		assertFalse(activity.getSharedPreferences("langPrefs", Context.MODE_PRIVATE).contains("store_key"));
	}
}
